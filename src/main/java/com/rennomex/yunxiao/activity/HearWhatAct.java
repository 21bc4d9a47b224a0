/*
 * Form where the user picks a category, describes what they want to hear, and posts it as
 * feedback. On creation a wheel-picker panel is added to ll, and the category list is loaded from
 * the server into it. Tapping the category label shows the panel, and its confirm button copies
 * the selected name to the label and its id to planType. Submitting checks that a category and a
 * description are present, posts both, and closes the screen on success.
 */
package com.rennomex.yunxiao.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rennomex.yunxiao.Api.net.apiv3.ApiException;
import com.rennomex.yunxiao.Api.net.apiv3.YxApi;
import com.rennomex.yunxiao.Api.net.apiv3.YxService;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.BaseActivity;
import com.rennomex.yunxiao.fragment.ChooseStyleModel;
import com.rennomex.yunxiao.model.InterestReqModel;
import com.rennomex.yunxiao.utils.SelectorUtils;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.utils.ToastUtils;
import com.rennomex.yunxiao.view.LoadingDialog;
import com.rennomex.yunxiao.view.wheelview.WheelView;
import com.rennomex.yunxiao.view.wheelview.adapter.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 想听什么
 */
public class HearWhatAct extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.choosestyle)
    TextView choosestyle;
    @Bind(R.id.ed_miaoshu)
    EditText ed_miaoshu;
    @Bind(R.id.tijiao)
    Button tijiao;
    @Bind(R.id.ll)
    LinearLayout ll;
    private LoadingDialog dialog;
    YxApi service;
    String planType;
    View view;
    private LoadingDialog dialog1;
    private LayoutInflater inflater = null;
    private WheelView wheelView;
    private List<ChooseStyleModel> list;
    private String[] styleIds;
    private String[] styleNames;
    private InputMethodManager inputMethodManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hear_what);
        inputMethodManager = (InputMethodManager) getApplicationContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
//		控件绑定
        ButterKnife.bind(this);
//		标题初始化
        setTitle("想听什么");
        service = YxService.createYxService();
//		绑定事件
        choosestyle.setOnClickListener(this);
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
//		设置提交按钮的颜色事件
        Drawable normal = SelectorUtils.createRoundDrawable(getResources().getColor(R.color.orange), 0, 80);
        Drawable pr = SelectorUtils.createRoundDrawable(getResources().getColor(R.color.orange_bt), 0, 80);
        tijiao.setBackgroundDrawable(SelectorUtils.createSelector(normal, pr, pr));
        tijiao.setOnClickListener(this);
//		弹窗初始化
        dialog = new LoadingDialog(this, "正在提交...");
        dialog.setCancelable(true);
        dialog1 = new LoadingDialog(this, "正在加载数据...");
        dialog1.setCancelable(true);
        // getDataPick starts the category request, so the loading dialog appears as the screen
        // opens and the wheel is filled when the response arrives.
        ll.addView(getDataPick());

    }

    //    	滚轮控制器
    private View getDataPick() {
        view = inflater.inflate(R.layout.choose_schoolstyle, null);
        wheelView = (WheelView) view.findViewById(R.id.schoolstyle);
        TextView wheel_title = (TextView) view.findViewById(R.id.wheel_title);
        wheel_title.setText("选择类别");
        wheel_title.setTextColor(getResources().getColor(R.color.black));
        dialog1.show();
        netChooseStyle();
        Button bt = (Button) view.findViewById(R.id.set);
        bt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Finds the list index equal to the wheel's current position. styleNames and
                // styleIds run parallel to list, so the same index gives both the label and the
                // id. Before the list has loaded, list is null, nothing is chosen and the panel
                // just closes.
                for (int i = 0; list != null && i < list.size(); i++) {
                    String currentItem = String.valueOf(wheelView.getCurrentItem());
                    if (StringUtils.isEquals(String.valueOf(i), currentItem)) {
                        choosestyle.setText(styleNames[i]);
                        planType = styleIds[i];
                    }
                }
                choosestyle.setTextColor(getResources().getColor(R.color.orange_bt));
                ll.setVisibility(View.GONE);
            }
        });
        Button cancel = (Button) view.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ll.setVisibility(View.GONE);
            }
        });
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.choosestyle:
                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                ll.setVisibility(View.VISIBLE);
                break;
            case R.id.tijiao:
                // Submission needs a chosen category, meaning the label no longer reads 选择类别, and
                // a non-blank description. Otherwise only a toast is shown.
                if (StringUtils.isEquals("选择类别", choosestyle.getText().toString()) || StringUtils.isBlank(ed_miaoshu.getText().toString())) {
                    ToastUtils.show(this, "请选择类别或者你想听的内容");
                } else {
                    dialog.show();
                    netTiJiao();
                }
            default:
                break;
        }
    }

    //网络数据请求
    private void netTiJiao() {
        // Sends the description as the note and the chosen category id as planType.
        InterestReqModel interestReqModel = new InterestReqModel();
        interestReqModel.setNote(ed_miaoshu.getText().toString());
        interestReqModel.setPlanType(planType);
        dialog.show();
        // The request runs on an IO thread, and msgOrError turns the response into its message or
        // an error. The callbacks run on the main thread: success shows the message and finishes
        // the activity, while failure goes to ApiException.exceptionHandler. Both paths dismiss
        // the dialog.
        service.postFeedback(interestReqModel)
                .subscribeOn(Schedulers.io())
                .flatMap(YxService::msgOrError)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    dialog.dismiss();
                    ToastUtils.show(this, s);
                    finish();
                }, throwable -> {
                    dialog.dismiss();
                    ApiException.exceptionHandler(this, throwable);
                });
    }

    private void netChooseStyle() {
        service.getChooseStyle()
                .subscribeOn(Schedulers.io())
                .flatMap(YxService::flatResult)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(chooseStyleModels -> {
                    // Rebuilds list and the two parallel arrays from the response, so wheel row i,
                    // styleNames[i] and styleIds[i] all describe the same category. For example,
                    // confirming with row 2 selected sets planType to styleIds[2].
                    list = new ArrayList<>();
                    list.addAll(chooseStyleModels);
                    styleNames = new String[list.size()];
                    styleIds = new String[list.size()];
                    for (int i = 0; i < list.size(); i++) {
                        styleNames[i] = list.get(i).getTag();
                        styleIds[i] = list.get(i).getId();
                    }
                    ArrayWheelAdapter adapter = new ArrayWheelAdapter(
                            getApplication(), styleNames);
                    wheelView.setViewAdapter(adapter);
                    // The wheel stops at the ends rather than wrapping, and it shows five rows at
                    // a time.
                    wheelView.setCyclic(false);
                    wheelView.setVisibleItems(5);
                    dialog1.dismiss();
                }, throwable -> {
                    dialog1.dismiss();
                    ApiException.exceptionHandler(this, throwable);
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ll.setVisibility(View.GONE);
    }
}
