/*
 * Lets the user apply to link a student, with a ParRelationHandFragment and a
 * ParRelationCodeFragment stacked in one container and toggled by a segmented control. initView
 * reads the school id from the intent. It then either reuses fragments the FragmentManager
 * restored under the tags "hand" and "code" or creates and adds new ones, and hands the school id
 * to both. The right title button asks for confirmation before finishing. Back opens
 * RelationSchoolAct with isFromMy set and then finishes.
 */
package com.rennomex.yunxiao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.BaseActivity;
import com.rennomex.yunxiao.fragment.association.ParRelationCodeFragment;
import com.rennomex.yunxiao.fragment.association.ParRelationHandFragment;
import com.rennomex.yunxiao.utils.CustomDialog;

import info.hoang8f.android.segmented.SegmentedGroup;

public class StudentAssociationAct extends BaseActivity implements RadioGroup.OnCheckedChangeListener, View.OnTouchListener {

    @Bind(R.id.fl_content_student_associat)
    FrameLayout fl_content_student_associat;
    @Bind(R.id.student_associat_attend_segmented)
    SegmentedGroup student_associat_attend_segmented;
    private FragmentManager fm;
    private FragmentTransaction ft;
    ParRelationHandFragment handAssociation;
    ParRelationCodeFragment codeAssociation;
    private String schoolId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_association);
    }

    @Override
    protected void initView() {
        super.initView();
        ButterKnife.bind(this);
        if (getIntent() != null) {
            schoolId = getIntent().getStringExtra("schoolId");
        }
        setTitle("申请关联学生");
        setbtn_rightTxtRes("取消申请");
        fm = getSupportFragmentManager();
        ft = fm.beginTransaction();
        codeAssociation = (ParRelationCodeFragment) fm.findFragmentByTag("code");
        handAssociation = (ParRelationHandFragment) fm.findFragmentByTag("hand");
        // Both fragments must be found by tag to be reused; otherwise fresh instances are made and
        // added, which avoids stacking duplicates in the container after the activity is
        // recreated.
        boolean restored = codeAssociation != null && handAssociation != null;
        if (!restored) {
            codeAssociation = new ParRelationCodeFragment();
            handAssociation = new ParRelationHandFragment();
        }
        // Runs for restored and new fragments alike, so both carry the school id from the current
        // intent, which is null if the extra is absent.
        codeAssociation.setSchoolId(schoolId);
        handAssociation.setSchoolId(schoolId);
        if (!restored) {
            // Neither fragment is hidden here; code is added after hand, so it is drawn on top
            // until the segmented control changes.
            ft.add(R.id.fl_content_student_associat, handAssociation, "hand").add(R.id.fl_content_student_associat, codeAssociation, "code").commit();
        }
        student_associat_attend_segmented.setOnCheckedChangeListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // A committed transaction cannot be committed again, so each switch starts a new one; ids
        // other than the two buttons leave the fragments as they are.
        ft = fm.beginTransaction();
        switch (checkedId) {
            case R.id.student_associat_code:
                ft.hide(handAssociation).show(codeAssociation).commit();
                break;
            case R.id.student_associat_hand:
                ft.hide(codeAssociation).show(handAssociation).commit();
                break;
            default:
                break;
        }
    }

    @Override
    protected void rightOnClick() {
        super.rightOnClick();
        new CustomDialog.Builder(this)
                .setMessage("是否取消申请")
                .setNegativeButton("取消", (dialog1, which) -> dialog1.dismiss())
                .setPositiveButton("确定", (dialog1, which) -> {
                    finish();
                    dialog1.dismiss();
                }).show();
    }

    @Override
    protected void backOnClick() {
        Intent intent=new Intent(StudentAssociationAct.this, RelationSchoolAct.class);
        intent.putExtra("isFromMy",true);
        startActivity(intent);
        finish();
    }
}
