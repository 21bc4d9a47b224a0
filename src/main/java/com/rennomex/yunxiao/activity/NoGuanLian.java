/*
 * Screen whose title and right-hand button text depend on the isFromMy extra. Tapping the
 * underlined phone text opens a dialog that can open the dialer with that number. The right-hand
 * button either returns result 1004 with marks "ToLoginPage" to the caller and finishes, or
 * records an analytics event, calls exitExceptCurrent and starts MainActivity.
 */
package com.rennomex.yunxiao.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rennomex.yunxiao.MyApplication;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.Base2Activity;
import com.rennomex.yunxiao.utils.CustomDialog;
import com.umeng.analytics.MobclickAgent;

public class NoGuanLian extends Base2Activity {
    @Bind(R.id.phone)
     TextView phone;
    /**
     * Stays false when the intent has no isFromMy extra.
     */
    private boolean isFromMy = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_guan_lian);
        ButterKnife.bind(this);
        if (getIntent()!=null) {
            isFromMy = getIntent().getBooleanExtra("isFromMy", false);
        }
        if(isFromMy){
            setTitle(R.string.shenqingguanlian);
            setbtn_rightTxtRes(R.string.quxiaoguanlian);
        }else {
            setTitle(R.string.my_wsxx);
            setbtn_rightTxtRes(R.string.my_tgws);
        }

        phone.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // The number is read once from the layout's text here, and that value is the one the
        // dialog later uses.
        String phoneNumber = phone.getText().toString();
        phone.setOnClickListener(v -> new CustomDialog.Builder(this)
                .setMessage(phoneNumber).setType(3)
                .setNegativeButton(
                        "取消",
                        (dialog, which) -> dialog.dismiss()).setPositiveButton("呼叫",
                (dialog, which) -> {
                    // ACTION_DIAL only fills in the dialer; the user still has to place the call.
                    Intent intent =  new Intent(Intent.ACTION_DIAL,
                            Uri.parse("tel:" + phoneNumber));
                    startActivity(intent);
                    dialog.dismiss();
                })
                .show());
    }

    @Override
    protected void rightOnClick() {
        super.rightOnClick();
        if(isFromMy){
            Intent intent = new Intent();
            intent.putExtra("marks", "ToLoginPage");
            // Result code 1004, with marks set to "ToLoginPage", is what the calling screen
            // receives.
            setResult(1004, intent);
            finish();

        }else {
            MobclickAgent.onEvent(this, "jumpComplete");
            // This activity is not finished here; MainActivity is started on top of it after
            // exitExceptCurrent.
            MyApplication.getInstance().exitExceptCurrent();
            Intent intent = new Intent(NoGuanLian.this, MainActivity.class);
            startActivity(intent);
        }
    }

}
