/*
 * Shows one notice in detail. The reading figures and non-reader names come from the launching
 * Intent, while the sender, date, title, body, images, appendix and class come from the server.
 * initView copies the Intent extras into fields, sets view texts and visibility from them, wires
 * the toggle for the non-reader names and then calls netdate. netdate picks the request by the
 * type extra, and for class notices by whether the user is a parent, then fills the views on the
 * main thread. Tapping an image hands the whole image list to startImagePagerActivity.
 */
package com.rennomex.yunxiao.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rennomex.yunxiao.Api.net.hrbapi.ApiException4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxApi4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxService4Hrb;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.BaseActivity;
import com.rennomex.yunxiao.db.beannew.NoticeDetailsReqModel;
import com.rennomex.yunxiao.db.beannew.NoticeDetailsRespModel;
import com.rennomex.yunxiao.utils.CustomDialog;
import com.rennomex.yunxiao.utils.SpfUtils;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.view.GrapeGridview;
import com.rennomex.yunxiao.view.ImageShowAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 消息详情
 */
public class InformTheDetailsNewAct extends BaseActivity {

    @Bind(R.id.issued_num_details)
    TextView issued_num_details;
    @Bind(R.id.unread_num_details)
    TextView unread_num_details;
    @Bind(R.id.issued_chakan_tv_details)
    TextView issued_chakan_tv_details;
    @Bind(R.id.issued_down_img_details)
    ImageView issued_down_img_details;
    @Bind(R.id.issued_unRed_name_details)
    TextView issued_unRed_name_details;
    @Bind(R.id.notice_details_lin)
    LinearLayout notice_details_lin;
    @Bind(R.id.inform_item_name)
    TextView inform_item_name;
    @Bind(R.id.inform_item_time)
    TextView inform_item_time;
    @Bind(R.id.inform_item_title)
    TextView inform_item_title;
    @Bind(R.id.inform_fujian_img)
    TextView inform_fujian_img;
    @Bind(R.id.inform_item_grid)
    GrapeGridview inform_item_grid;
    @Bind(R.id.inform_item_content)
    TextView informItemContent;
    @Bind(R.id.tv_sendclass)
    TextView tv_sendclass;
    @Bind(R.id.tv_weidu_name)
    TextView tv_weidu_name;
    @Bind(R.id.lin_sendclass)
    LinearLayout lin_sendclass;
    private ImageShowAdapter imgAdapter;
    private String isreadnum;
    private String unreadnum;
    private String unreadname;
    private YxApi4Hrb yxService;
    private String msgid;
    private String type;
    private String teacher;
    /**
     * Replaced in initView by the Intent's list, which is null when the students extra is absent.
     * It is only sent along in the parent class-notice request.
     */
    private List<String> students;

    /**
     * Only sets the layout. ButterKnife.bind in initView depends on it, since every bound view is
     * a required lookup.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_inform_the_details_new);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        yxService = YxService4Hrb.createYxService4Yw();
        students = new ArrayList<String>();
        type = getIntent().getStringExtra("type");
        msgid = getIntent().getStringExtra("msgid");
        setTitle(getIntent().getStringExtra("title"));
        isreadnum = getIntent().getStringExtra("isreadnum");
        unreadnum = getIntent().getStringExtra("unreadnum");
        unreadname = getIntent().getStringExtra("unreadname");
        students = getIntent().getStringArrayListExtra("students");
        teacher = getIntent().getStringExtra("teacher");
        // Any non-empty isRead extra sets the result code to 1002 for the caller; an absent or
        // empty extra leaves the result untouched.
        String isRead = getIntent().getStringExtra("isRead");
        if(!StringUtils.isEmpty(isRead)) {
            setResult(1002);
        }
        // lin_sendclass changes only when a teacher extra is present: it is hidden for parents and
        // shown otherwise. With no teacher extra it keeps the visibility set in the layout.
        if(!StringUtils.isEmpty(teacher)){
            if(SpfUtils.isParents(this)){
                lin_sendclass.setVisibility(View.GONE);
            }else{
                lin_sendclass.setVisibility(View.VISIBLE);
            }
        }

        // notice_details_lin is hidden in both branches. The count texts are filled only when
        // isreadnum is present; for example, isreadnum "30" and unreadnum "4" put 30 and 4 into
        // the two texts.
        if (!StringUtils.isEmpty(isreadnum)) {
            notice_details_lin.setVisibility(View.GONE);
            issued_num_details.setText("已发至"+isreadnum+"人, ");
            unread_num_details.setText("未读人数"+unreadnum+"人");

            // unreadnum is compared as text, so only the exact string "0" hides the toggle arrow,
            // the toggle text and the non-reader line. Any other value shows them, filled with
            // unreadname.
            if (!StringUtils.isEquals(unreadnum, "0")) {
                issued_down_img_details.setVisibility(View.VISIBLE);
                issued_chakan_tv_details.setVisibility(View.VISIBLE);
                issued_unRed_name_details.setText(unreadname);
                tv_weidu_name.setVisibility(View.VISIBLE);
                tv_weidu_name.setText("未读："+unreadname);
            } else {
                issued_chakan_tv_details.setVisibility(View.GONE);
                issued_down_img_details.setVisibility(View.GONE);
                tv_weidu_name.setVisibility(View.GONE);
            }
        } else {
            notice_details_lin.setVisibility(View.GONE);
        }

        // Each tap logs an analytics event for school or class notices, and nothing for other
        // types. It then flips the non-reader list between shown and hidden and swaps the arrow
        // drawable to match. Which way the first tap goes depends on that list's initial
        // visibility in the layout.
        issued_chakan_tv_details.setOnClickListener(v -> {
            if (StringUtils.isEquals(type, "school")) {
                MobclickAgent.onEvent(this, "new_school_notification_readDetal_examine");
            } else if (StringUtils.isEquals(type, "class")) {
                MobclickAgent.onEvent(this, "new_class_notification_readDetal_examine");
            }
            if (issued_unRed_name_details.getVisibility() == View.VISIBLE) {
                issued_unRed_name_details.setVisibility(View.GONE);
                issued_down_img_details.setBackgroundResource(R.drawable.up_orage);
            } else {
                issued_down_img_details.setBackgroundResource(R.drawable.down_orage);
                issued_unRed_name_details.setVisibility(View.VISIBLE);
            }
        });
        netdate();
    }


    /**
     * type must be non-null here, since switching on a null String throws. A type other than edu,
     * school or class leaves observable null, so no request is made and the server-filled views
     * keep their layout content.
     */
    private void netdate() {

        Observable<NoticeDetailsRespModel> observable = null;
        switch (type) {
            case "edu":
                observable = yxService.getEducationNoticeDetails(msgid);
                break;
            case "school":
                observable = yxService.getIssuerNoticeDetails(msgid);
                break;
            case "class":
                // Parents send a request body holding the message id and the students list from
                // the Intent; teachers ask by message id alone.
                if(SpfUtils.isParents(this)) {
                    NoticeDetailsReqModel reqModel = new NoticeDetailsReqModel();
                    reqModel.setMsgid(msgid);
                    reqModel.setStudentId(students);
                    observable = yxService.getClassNoticeDetails4Parent(reqModel);
                }else{
                    observable = yxService.getClassNoticeDetails4Teacher(msgid);
                }
                break;
        }

        if (observable != null) {
            // The request runs on the io scheduler and the result is delivered on the main thread,
            // which the subscriber needs because it writes to views. Failures go to
            // ApiException4Hrb.exceptionHandler with this activity.
            observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(schoolNoticeDetailsRespModel -> {
                        inform_item_name.setText(schoolNoticeDetailsRespModel.getUserNick());
                        inform_item_time.setText(schoolNoticeDetailsRespModel.getDate());
                        inform_item_title.setText(schoolNoticeDetailsRespModel.getTitle());
                        // The grid is shown only for a non-null, non-empty image list. The click
                        // listener turns the list into an array at tap time and opens the pager at
                        // the tapped index, so position 2 of five URLs opens the third image.
                        if (schoolNoticeDetailsRespModel.getImageList() != null && schoolNoticeDetailsRespModel.getImageList().size() > 0) {
                            inform_item_grid.setVisibility(View.VISIBLE);
                            imgAdapter = new ImageShowAdapter(this, schoolNoticeDetailsRespModel.getImageList());
                            inform_item_grid.setAdapter(imgAdapter);
                            inform_item_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    String[] arr = schoolNoticeDetailsRespModel.getImageList().toArray(new String[0]);
                                    startImagePagerActivity(position,arr);
                                }
                            });
                        }else {
                            inform_item_grid.setVisibility(View.GONE);
                        }
                        // A blank appendix hides its text view. Otherwise the view shows the
                        // appendix text, and tapping it only opens a dialog whose single button
                        // dismisses it.
                        if (!StringUtils.isBlank(schoolNoticeDetailsRespModel.getAppendix())) {
                            inform_fujian_img.setVisibility(View.VISIBLE);
                            inform_fujian_img.setText(schoolNoticeDetailsRespModel.getAppendix());
                            inform_fujian_img.setOnClickListener(v1 ->
                                    new CustomDialog.Builder(this).setTitle("提示")
                                            .setMessage("请到网页查看")
                                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            }).show()
                            );
                        }else {
                            inform_fujian_img.setVisibility(View.GONE);
                        }
                        tv_sendclass.setText("发送班级: "+schoolNoticeDetailsRespModel.getClassName());
                        informItemContent.setText(schoolNoticeDetailsRespModel.getContent());
                    }, throwable -> ApiException4Hrb.exceptionHandler(this,throwable));
        }

    }



    /**
     * Opens ImagePagerActivity in a new task, passing the full URL array under image_urls and the
     * starting index under image_index.
     */
    private void startImagePagerActivity(int position, String[] urls) {
        Intent intent = new Intent(this, ImagePagerActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("image_urls", urls);
        intent.putExtra("image_index", position);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
