/*
 * Shows a two-button menu and finishes with a result code chosen by the tapped button. It echoes
 * the caller's "position" and "itemPosition" extras back so the caller knows which item to act on.
 */
package com.rennomex.yunxiao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.BaseFragmentActivity;

/**
 * 点自己的评论时弹出的菜单：复制、删除。以 SplendidMomentAct.RESULT_CODE_COPY / RESULT_CODE_DELETE
 * 返回，并带回调用方给的 position 和 itemPosition
 */
public class ContextMenu extends BaseFragmentActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.context_menu);
        findViewById(R.id.copy_context_menu).setOnClickListener(this);
        findViewById(R.id.delete_context_menu).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent data = new Intent();
        // An extra the caller did not send comes back as -1.
        data.putExtra("position", getIntent().getIntExtra("position", -1));
        data.putExtra("itemPosition", getIntent().getIntExtra("itemPosition", -1));
        if (v.getId() == R.id.copy_context_menu) {
            setResult(SplendidMomentAct.RESULT_CODE_COPY, data);
        } else {
            // Listeners are set on only two views, so any click that is not copy comes from the
            // delete button.
            setResult(SplendidMomentAct.RESULT_CODE_DELETE, data);
        }
        finish();
    }
}
