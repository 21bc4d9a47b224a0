/*
 * Lets the user pick one of two options and hands the pick back to the caller as an activity
 * result. The options are either the assignment kind or, in submission mode, the submission
 * method. The intent extras set the starting mode and selection. Tapping a row updates type and
 * moves the check image. Pressing the right title button returns type under a result code chosen
 * from the launch flags, then closes the screen.
 */
package com.rennomex.yunxiao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * 作业类目Activity
 */
public class AssignmentTypeAct extends BaseActivity {
    @Bind(R.id.img_tong_zhi)
    ImageView imgTongZhi;
    @Bind(R.id.rl_tong_zhi)
    RelativeLayout rlTongZhi;
    @Bind(R.id.img_shi_ti)
    ImageView imgShiTi;
    @Bind(R.id.rl_shi_ti)
    RelativeLayout rlShiTi;
    @Bind(R.id.tv_tong_zhi)
    TextView tvTongZhi;
    @Bind(R.id.tv_shi_ti)
    TextView tvShiTi;
    /**
     * Both flags are read once in onCreate and are used only in iniBack to pick the result code.
     */
    private boolean isFromAssigment = false;
    private boolean selectionSubmissions = false;//作业提交方式
    /**
     * 0 means the first row and 1 the second, and the value goes back as assigmentType. Any other
     * extra value, say 5, shows the first row as checked but is still returned as 5 unless the
     * user taps a row.
     */
    private int type;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assignment_type);
        ButterKnife.bind(this);
        isFromAssigment = getIntent().getBooleanExtra("fromAssigment",false);
        selectionSubmissions = getIntent().getBooleanExtra("SelectionSubmissions",false);
        type =  getIntent().getIntExtra("type",0);
        if(type == 1){
            imgTongZhi.setVisibility(View.INVISIBLE);
            imgShiTi.setVisibility(View.VISIBLE);
        }else{
            imgTongZhi.setVisibility(View.VISIBLE);
            imgShiTi.setVisibility(View.INVISIBLE);
        }
        // The right button gets its confirm label here. The same two rows are reused in both modes
        // with different texts, so the ids and the type values 0 and 1 do not depend on the mode.
        setbtn_rightTxtRes("确定");
        if(selectionSubmissions){
            setTitle("作业提交方式");
            tvTongZhi.setText("在线作答作业");
            tvShiTi.setText("仅为通知，无需在线作答");
        }else{
            setTitle("选择作业类型");
            tvTongZhi.setText("通知类作业");
            tvShiTi.setText("试题类作业");
        }
    }

    @Override
    protected void initView() {
        super.initView();
        ButterKnife.bind(this);
    }


    @OnClick({R.id.rl_tong_zhi, R.id.rl_shi_ti})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_tong_zhi:
                type = 0;
                imgTongZhi.setVisibility(View.VISIBLE);
                imgShiTi.setVisibility(View.INVISIBLE);
                // An analytics event is logged for each tap, including a tap on the row that is
                // already selected.
                MobclickAgent.onEvent(this,"teClassTask_noticeTask");
                break;
            case R.id.rl_shi_ti:
                MobclickAgent.onEvent(this,"teClassTask_questionTask");
                type = 1;
                imgTongZhi.setVisibility(View.INVISIBLE);
                imgShiTi.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected void rightOnClick() {
        super.rightOnClick();
        iniBack();
    }
    /**
     * Result codes are chosen as follows. Submission mode always gives 1002, whatever
     * fromAssigment says. Otherwise fromAssigment gives 1001. Otherwise the code is 1003, plus an
     * assigmentName text that matches type. For example, with both flags false and type 1, the
     * result is 1003 carrying the question-type name.
     */
    private void iniBack(){
        Intent intent = new Intent();
        intent.putExtra("assigmentType", type);
        if(selectionSubmissions){
            setResult(1002,intent);
        }else{
            if(isFromAssigment){
                setResult(1001,intent);
            }else{
                if(type==1)intent.putExtra("assigmentName","试题类作业");
                else intent.putExtra("assigmentName","通知类作业");
                setResult(1003,intent);
            }
        }

        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
