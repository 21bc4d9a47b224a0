/*
 * Chat settings screen with one action: after the user confirms a dialog, it returns the position
 * it was started with to the caller and finishes. The dialog text comes from the intent's msg
 * extra, and the position comes from its position extra, which defaults to -1.
 */
package com.rennomex.yunxiao.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.BaseActivity;
import com.rennomex.yunxiao.utils.CustomDialog;

public class ChatSettingAct extends BaseActivity {
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_chat_setting);
        setTitle("\u804a\u5929\u8bbe\u7f6e");

        TextView clear = (TextView) findViewById(R.id.clear_history_chat_setting);
        // -1 means no position was passed; it is still returned in the result but not written to
        // ChatActivity.
        position = getIntent().getIntExtra("position", -1);

        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CustomDialog.Builder(ChatSettingAct.this)
                        .setTitle("\u63d0\u793a")
                        .setMessage(
                                getIntent().getStringExtra("msg"))
                        .setPositiveButton("\u786e\u5b9a",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        dialog.dismiss();
                                        // The result carries position even when it is -1, so the
                                        // caller has to check it.
                                        setResult(Activity.RESULT_OK, new Intent()
                                                .putExtra("position", position));
                                        if (position != -1) {

                                            // resendPos is a static field, so the value outlives
                                            // this activity.
                                            ChatActivity.resendPos = position;
                                        }
                                        // finish comes after setResult so the caller receives
                                        // RESULT_OK with the position.
                                        finish();
                                    }
                                }).setNegativeButton("\u53d6\u6d88", new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Cancel only closes the dialog; no result is set and the
                                        // screen stays open.
                                        dialog.dismiss();
                                    }
                                }).show();


            }
        });

    }
}
