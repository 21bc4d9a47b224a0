/*
 * Lets a parent link a child at the chosen school, either by verification code or by filling in
 * details by hand. Both input pages are created in initView, given the schoolId extra and kept
 * attached, and the segmented control switches which one is shown. The isFromMy extra decides the
 * title, the cancel button text and what cancelling does.
 */
package com.rennomex.yunxiao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.Base2Activity;
import com.rennomex.yunxiao.fragment.association.ParRelationCodeFragment;
import com.rennomex.yunxiao.fragment.association.ParRelationHandFragment;

import info.hoang8f.android.segmented.SegmentedGroup;

/**
 * 家长完善信息：在所选学校（extras schoolId、schoolName）下关联孩子，验证码关联或手动填写，
 * 分段按钮在两个页面间切换。提交成功后由 ParPerfectSucessAct 接着走。
 */
public class ParPerfectInfoNewAct extends Base2Activity implements RadioGroup.OnCheckedChangeListener {

    private ParRelationCodeFragment codeFragment;
    private ParRelationHandFragment handFragment;
    private boolean isFromMy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_par_perfect_info_new);
    }

    @Override
    protected void initView() {
        super.initView();
        // Defaults to false when the extra is absent, which gives the "完善信息" title and a cancel
        // action that only runs the base handler.
        isFromMy = getIntent().getBooleanExtra("isFromMy", false);
        String schoolId = getIntent().getStringExtra("schoolId");
        TextView tvSchoolName = (TextView) findViewById(R.id.tv_school_name);
        tvSchoolName.setText(String.valueOf(getIntent().getStringExtra("schoolName")));
        if (isFromMy) {
            setTitle("添加孩子");
            setbtn_rightTxtRes("    取消");
        } else {
            setTitle("完善信息");
            setbtn_rightTxtResWhite("取消申请");
        }

        codeFragment = new ParRelationCodeFragment();
        handFragment = new ParRelationHandFragment();
        // 两种关联都提交到这所学校
        codeFragment.setSchoolId(schoolId);
        handFragment.setSchoolId(schoolId);
        // replace clears the container and puts the code page in it; the hand page is added
        // hidden. Both stay attached, so switching tabs only hides and shows them and keeps
        // whatever each page already holds.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_content_par_perfect, codeFragment)
                .add(R.id.fl_content_par_perfect, handFragment)
                .hide(handFragment)
                .commit();
        SegmentedGroup segmented = (SegmentedGroup) findViewById(R.id.par_perfect_segmented);
        // The initial check is made before the listener is set, so it does not run
        // onCheckedChanged and start a redundant transaction.
        segmented.check(R.id.par_perfect_code);
        segmented.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Only the hand button shows the hand page; any other checked id falls back to the code
        // page.
        if (checkedId == R.id.par_perfect_hand) {
            ft.hide(codeFragment).show(handFragment).commit();
        } else {
            ft.hide(handFragment).show(codeFragment).commit();
        }
    }

    @Override
    protected void rightOnClick() {
        // The base handler always runs first; the result and finish below are added only for the
        // isFromMy case.
        super.rightOnClick();
        // 从“我的”进来时取消会一并关闭选学校的界面
        if (isFromMy) {
            Intent intent = new Intent();
            intent.putExtra("marks", "ToLoginPage");
            setResult(1004, intent);
            finish();
        }
    }
}
