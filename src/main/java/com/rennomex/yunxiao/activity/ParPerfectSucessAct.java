/*
 * Shown after a parent's link request succeeds. The finish button, the title back button and the
 * system back key all lead to toPrepareData, so the user cannot return to the submitted form.
 */
package com.rennomex.yunxiao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.rennomex.yunxiao.MyApplication;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.Base2Activity;

/**
 * 家长关联信息提交成功。“完成”关闭之前的界面，重新下载用户的学校、班级和孩子（PrepareDataNewAct）后进入首页。
 */
public class ParPerfectSucessAct extends Base2Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_par_perfect_sucess);
        setTitle("完善信息");
        hidebtn_right();
        findViewById(R.id.btn_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toPrepareData();
            }
        });
    }

    @Override
    public void onBackPressed() {
        backOnClick();
    }

    @Override
    protected void backOnClick() {
        toPrepareData();
    }

    private void toPrepareData() {
        // Other screens are closed before PrepareDataNewAct starts, so it opens as the only screen
        // left apart from this one, which then finishes itself.
        MyApplication.getInstance().exitExceptCurrent();
        startActivity(new Intent(this, PrepareDataNewAct.class));
        overridePendingTransition(R.anim.into_left, R.anim.out_left);
        finish();
    }
}
