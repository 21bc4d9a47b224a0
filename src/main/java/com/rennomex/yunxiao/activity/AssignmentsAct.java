/*
 * Hosts assignment publishing. A notice fragment and a question fragment share fl_content, and
 * only one is shown at a time. Each fragment reports its inputs through a ContactInterface
 * callback, which stores them here, shows the fragment matching the reported type and, for
 * questions, toggles the publish button. Publishing checks the stored fields for the active type
 * and, when they are complete, opens AssignmentSettingAct. A 1001 reply from that screen makes
 * this one return 1005 and finish. The back button and the back key both ask for confirmation
 * first.
 */
package com.rennomex.yunxiao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.Base2Activity;
import com.rennomex.yunxiao.fragment.onlinework.AssignmentShiTiFragment;
import com.rennomex.yunxiao.fragment.onlinework.AssignmentTongZhiFragment;
import com.rennomex.yunxiao.model.StAssignRespModel;
import com.rennomex.yunxiao.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.RequestBody;

/**
 * 作业布置Activity
 */
public class AssignmentsAct extends Base2Activity {
    /**
     * 0 means notice and any other value means question. It starts from the intent extra and is
     * then overwritten by each fragment callback.
     */
    private int assigmentType; //作业类型
    private AssignmentShiTiFragment mShiTiFragment;
    private AssignmentTongZhiFragment mTongZhiFragment;
    private FragmentTransaction transaction;
    @Bind(R.id.fl_content)
    FrameLayout flContent;
    //通知类
    public static LinkedHashMap<String, RequestBody> mMap = null;
    private String mDes;
    /**
     * Publishing a notice needs a value above 0. jump maps it to signMethod as true for any value
     * except 2, so 1 gives true and 2 gives false.
     */
    private int mIfNeedSub;
    private String tzTitle;//作业标题

    //试题类
    private String stTitle;
    private List<StAssignRespModel.QuesIdListBean> quesIdList = new ArrayList<>();
    /**
     * Starts at 0, so the first click always passes the 1000 ms check in rightOnClick.
     */
    private long lastClickTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assignments);
        setTitle("布置作业");
    }

    @Override
    protected void initView() {
        super.initView();
        ButterKnife.bind(this);
        // Fragments are looked up by tag so that ones restored after recreation are reused. Only
        // fragments not yet added are added, so none sits in the container twice.
        mShiTiFragment = (AssignmentShiTiFragment) getSupportFragmentManager().findFragmentByTag("shiTi");
        if (mShiTiFragment == null) {
            mShiTiFragment = new AssignmentShiTiFragment();
        }
        mTongZhiFragment = (AssignmentTongZhiFragment) getSupportFragmentManager().findFragmentByTag("tongZhi");
        if (mTongZhiFragment == null) {
            mTongZhiFragment = new AssignmentTongZhiFragment();
        }
        transaction = getSupportFragmentManager().beginTransaction();
        if (!mShiTiFragment.isAdded()) {
            transaction.add(R.id.fl_content, mShiTiFragment, "shiTi");
        }
        if (!mTongZhiFragment.isAdded()) {
            transaction.add(R.id.fl_content, mTongZhiFragment, "tongZhi");
        }
        assigmentType = this.getIntent().getIntExtra("assigmentType", 0);

        setbtn_rightTxtRes("发布作业");
        // The publish button stays for notices. For questions it is hidden until the question
        // callback reports a title and a non-empty list.
        if (assigmentType == 0) {
            transaction.hide(mShiTiFragment).show(mTongZhiFragment).commit();
        } else {
            hidebtn_right();
            transaction.hide(mTongZhiFragment).show(mShiTiFragment).commit();

        }

        mShiTiFragment.setCallBackST(new ContactInterface() {
            @Override
            public void callBackByWork(int assigmentType2, LinkedHashMap<String, RequestBody> map, int ifNeedSub, String title, String des, List<StAssignRespModel.QuesIdListBean> quesList) {
                // Only the title, the list and the type are stored. The map, ifNeedSub and
                // description arguments are ignored, so tzTitle and mDes keep whatever the notice
                // side last set.
                mMap = null;
                stTitle = title;
                quesIdList = quesList;
                assigmentType = assigmentType2;
                // A committed transaction cannot be reused, so each switch starts a new one.
                transaction = getSupportFragmentManager().beginTransaction();
                if (assigmentType == 0) {
                    transaction.hide(mShiTiFragment).show(mTongZhiFragment).commit();
                } else {
                    transaction.hide(mTongZhiFragment).show(mShiTiFragment).commit();
                }
                // For the question type, the publish button is shown only when the title is
                // non-empty and the list is non-null and non-empty.
                if(assigmentType == 1 && (StringUtils.isEmpty(stTitle) || quesIdList==null || quesIdList.size()<=0)){
                    hidebtn_right();
                }else{
                    showbtn_right();
                }
            }
        });
        mTongZhiFragment.setCallBackTZ(new ContactInterface() {
            @Override
            public void callBackByWork(int assigmentType2, LinkedHashMap<String, RequestBody> map, int ifNeedSub, String title, String des, List<StAssignRespModel.QuesIdListBean> quesList) {
                // All notice inputs are stored. Unlike the question callback, this one never
                // changes the publish button's visibility.
                mMap = map;
                mIfNeedSub = ifNeedSub;
                tzTitle = title;
                mDes = des;
                assigmentType = assigmentType2;
                transaction = getSupportFragmentManager().beginTransaction();
                if (assigmentType == 0) {
                    transaction.hide(mShiTiFragment).show(mTongZhiFragment).commit();
                } else {
                    transaction.hide(mTongZhiFragment).show(mShiTiFragment).commit();
                }
            }
        });
    }

    @Override
    protected void rightOnClick() {
        super.rightOnClick();
        // Clicks within 1000 ms of the last accepted one are ignored. If a click is accepted at
        // 5000, a click at 5800 is dropped and one at 6001 passes. An accepted click that only
        // shows the incomplete prompt still resets the timer.
        long currentTime = Calendar.getInstance().getTimeInMillis();
        if (currentTime - lastClickTime > 1000) {
            lastClickTime = currentTime;

            if (assigmentType == 1) {
                if (StringUtils.isEmpty(stTitle) || quesIdList == null || quesIdList.size() <= 0) {
                    showPopwindow("请您完善作业信息后再发布", 0);
                } else {
                    jump();
                }
            } else {
                // A notice needs a title, a description and mIfNeedSub above 0. With the default
                // mIfNeedSub of 0, the prompt is shown instead of jump.
                if (StringUtils.isEmpty(tzTitle) || StringUtils.isEmpty(mDes) || (mIfNeedSub <= 0)) {
                    showPopwindow("请您完善作业信息后再发布", 0);
                } else {
                    jump();
                }
            }
        }
    }

    private void jump() {
        Intent intents = new Intent(AssignmentsAct.this, AssignmentSettingAct.class);
        // All fields are sent whatever the type, so the extras for the inactive type carry
        // whatever was last stored, or null.
        intents.putExtra("quesIdList", (Serializable) quesIdList);
        intents.putExtra("signType", assigmentType);
        intents.putExtra("tzTitle", tzTitle);
        intents.putExtra("stTitle", stTitle);
        intents.putExtra("signContent", mDes);
        intents.putExtra("signMethod", mIfNeedSub!=2);
        // This request code matches the check in onActivityResult.
        startActivityForResult(intents, 1001);
        overridePendingTransition(R.anim.into_left, R.anim.out_left);
    }

    /**
     * With type 1 the popup is the exit confirmation: its extra button dismisses the popup and
     * finishes the activity, and close is relabelled to continue. With type 0 it is a plain
     * prompt, dismissed by tapping the message or close.
     */
    private void showPopwindow(String content, final int type) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_assignment_set, null);
        final PopupWindow popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        TextView top = (TextView) contentView.findViewById(R.id.pop_tv_assignment_top);
        TextView close = (TextView) contentView.findViewById(R.id.pop_tv_assignment_close);
        if (type == 1){
            contentView.findViewById(R.id.pop_ll_assignment).setVisibility(View.VISIBLE);
            TextView sure = (TextView) contentView.findViewById(R.id.pop_tv_assignment_sure);
            sure.setText("退出");
            sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow.dismiss();
                    finish();
                }
            });
            close.setText("继续布置作业");
        }else {
            top.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow.dismiss();
                }
            });
            close.setText("取消");
        }
        top.setText(content);
        popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * 回调接口
     */
    public interface ContactInterface {
        /**
         * 布置作业中的回调方法
         */
        void callBackByWork(int signType, LinkedHashMap<String, RequestBody> map, int b, String string1, String string2, List<StAssignRespModel.QuesIdListBean> quesIdList);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and the result code must be 1001. Only then does 1005 go up to the
        // screen that started this one.
        if(requestCode==1001&&resultCode==1001){
            setResult(1005);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    protected void backOnClick() {
        // The back button and the back key lead to the same exit confirmation, type 1.
        showPopwindow("您退出将导致已设置的作业数据丢失", 1);
    }
    /**
     * 点击返回键弹窗退出提示框
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the activity closes only through the popup's
        // exit button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showPopwindow("您退出将导致已设置的作业数据丢失", 1);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
