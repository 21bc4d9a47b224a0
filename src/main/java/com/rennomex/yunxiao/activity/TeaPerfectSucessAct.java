/*
 * Last screen of a teacher's profile completion. The finish button and the back key both go
 * through backOnClick, which closes the screen with result code 1004 and a "marks" extra set to
 * "ToLoginPage".
 */
package com.rennomex.yunxiao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.Base2Activity;

/**
 * 老师的入校申请已提交，等待学校审核。“完成”返回 1004 和 marks "ToLoginPage"，
 * TeaPerfectInfoNewAct 及其前面的完善信息界面依次关闭。
 */
public class TeaPerfectSucessAct extends Base2Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tea_perfect_sucess);
        setTitle("完善信息");
        hidebtn_right();
        findViewById(R.id.btn_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backOnClick();
            }
        });
    }

    /**
     * Sending the back key through backOnClick gives the caller the same 1004 result as the button
     * instead of a plain cancel.
     */
    @Override
    public void onBackPressed() {
        backOnClick();
    }

    @Override
    protected void backOnClick() {
        Intent intent = new Intent();
        intent.putExtra("marks", "ToLoginPage");
        setResult(1004, intent);
        finish();
    }
}
