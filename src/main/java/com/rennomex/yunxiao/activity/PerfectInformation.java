/*
 * Lets the user choose a parent or teacher role and opens RelationSchoolNewAct for that role,
 * expecting a result. Clicks are dispatched by view id, not by field, so R.id.bt_parent and
 * R.id.tv_parent send user_type 1, and the teacher ids send 2. A result with request 1001, code
 * 1004 and marks "ToLoginPage" closes this screen. The skip button clears the other activities and
 * opens MainActivity.
 */
package com.rennomex.yunxiao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rennomex.yunxiao.MyApplication;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.Base2Activity;
import com.umeng.analytics.MobclickAgent;

/**
 * 完善信息：选择家长或老师身份
 */
public class PerfectInformation extends Base2Activity implements View.OnClickListener {


    @Bind(R.id.bt_parent)
    Button bt_teacher;//家长

    @Bind(R.id.bt_teacher)
    Button bt_parent;//老师

    @Bind(R.id.tv_teacher)
    TextView tv_teacher;

    @Bind(R.id.tv_parent)
    TextView tv_parent;
    @Bind(R.id.LL_relation_info)
    LinearLayout LLRelationInfo;

    Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_perfect_information);
        ButterKnife.bind(this);
        // Listeners are set here because the view binder attaches none for this screen.
        bt_teacher.setOnClickListener(this);
        bt_parent.setOnClickListener(this);
        tv_teacher.setOnClickListener(this);
        tv_parent.setOnClickListener(this);
        LLRelationInfo.setVisibility(View.VISIBLE);
        setTitle(R.string.my_wsxx);
        // The leading spaces are part of the label text.
        setbtn_rightTxtRes("    跳过");

    }

    @Override
    protected void rightOnClick() {
        super.rightOnClick();
        // exitExceptCurrent keeps this activity open; it is not finished here.
        MyApplication.getInstance().exitExceptCurrent();
        intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // The four registered views each match a case, so user_type is always set for them.
        intent = new Intent(this, RelationSchoolNewAct.class);
        switch (v.getId()) {
            case R.id.bt_parent:
            case R.id.tv_parent:
                MobclickAgent.onEvent(this, "iParent");
                intent.putExtra("user_type", "1");
                break;
            case R.id.bt_teacher:
            case R.id.tv_teacher:
                MobclickAgent.onEvent(this, "iTeacher");
                intent.putExtra("user_type", "2");
                break;
            default:
                break;
        }
        startActivityForResult(intent, 1001);
        // The slide animation applies to the transition just started.
        overridePendingTransition(R.anim.into_left, R.anim.out_left);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001 && resultCode == 1004) {
            // String.valueOf turns a missing marks extra into "null", so equals is never called on
            // null.
            if (String.valueOf(data.getStringExtra("marks")).equals("ToLoginPage")) {
                finish();
            }
        }
    }
}
