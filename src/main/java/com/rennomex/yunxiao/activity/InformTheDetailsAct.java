/*
 * Shows one notice in full: sender, time, title, body, image grid, attachment name and target
 * class, plus optional read statistics. initView reads everything from the launching Intent, sets
 * up the read-count panel and its expand toggle, then calls netdate. netdate picks a request by
 * the notice type and, for class notices, by whether the user is a parent. It fetches the details
 * off the main thread and fills the bound views on the main thread. Tapping an image opens a pager
 * at that image, and tapping the attachment only shows a dialog.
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
 * The Intent values are kept in the String fields below. They decide both which request is sent
 * and which parts of the layout are shown.
 */
public class InformTheDetailsAct extends BaseActivity {
    /**
     * Compared against "edu", "school" and "class" to choose the request, and against "school" and
     * "class" to choose the analytics event.
     */
    private String type;
    private String msgid;
    private String isreadnum;
    private String unreadnum;
    private String unreadname;
    /**
     * Sent as the student ids in the parent request for class notices. It holds whatever list the
     * Intent carried under the key "students".
     */
    private List<String> students;
    private String teacher;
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
    /**
     * Created in initView and used only by netdate, so initView must run first.
     */
    private YxApi4Hrb yxService;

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
    private ImageShowAdapter imgAdapter;
    @Bind(R.id.lin_sendclass)
    LinearLayout lin_sendclass;

    /**
     * Only the layout is set here. The views are bound and filled later, in initView.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inform_the_details);

    }


    /**
     * The binding must come first, because every later step writes to the bound views.
     */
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
        // Replaces the empty list created just above. If the Intent has no "students" extra, this
        // becomes null.
        students = getIntent().getStringArrayListExtra("students");
        teacher = getIntent().getStringExtra("teacher");
        // Any non-empty "isRead" extra sets result code 1002 for the caller; the value itself is
        // never examined.
        String isRead = getIntent().getStringExtra("isRead");
        if (!StringUtils.isEmpty(isRead)) {
            setResult(1002);
        }
        // The send-class row changes visibility only when a teacher value was passed: it is hidden
        // for parents and shown for everyone else. With no teacher value, the layout's own setting
        // remains.
        if (! StringUtils.isEmpty(teacher)){

            if (SpfUtils.isParents(this)){
                lin_sendclass.setVisibility(View.GONE);
            }else {
                lin_sendclass.setVisibility(View.VISIBLE);
            }
        }
        // The read-count panel appears only when a read count was passed. For example, isreadnum
        // "30" and unreadnum "0" give "已发至30人, " and "未读人数0人", and the toggle and arrow are
        // hidden. The check is an exact string match, so "00" would still show the toggle.
        if (!StringUtils.isEmpty(isreadnum)) {
            notice_details_lin.setVisibility(View.VISIBLE);
            issued_num_details.setText("已发至" + isreadnum + "人, ");
            unread_num_details.setText("未读人数" + unreadnum + "人");
            if (StringUtils.isEquals(unreadnum, "0")) {
                issued_chakan_tv_details.setVisibility(View.GONE);
                issued_down_img_details.setVisibility(View.GONE);
            } else {
                issued_down_img_details.setVisibility(View.VISIBLE);
                issued_chakan_tv_details.setVisibility(View.VISIBLE);
                issued_unRed_name_details.setText(unreadname);
            }

        } else {
            notice_details_lin.setVisibility(View.GONE);
        }
        // Each tap flips the unread-names view between visible and gone, swapping the arrow to the
        // up or down drawable to match. It also logs an analytics event for school and class
        // notices only.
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
        // The request starts only after every view above has been set up.
        netdate();
    }

    /**
     * Builds one request Observable from the type. The switch on a String needs a non-null type.
     * Any value other than the three cases leaves the Observable null, so nothing is requested.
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
                // Parents send a request model carrying the message id and the student list.
                // Teachers send only the message id.
                if (SpfUtils.isParents(this)) {
                    NoticeDetailsReqModel model = new NoticeDetailsReqModel();
                    model.setMsgid(msgid);
                    model.setStudentId(students);
                    observable = yxService.getClassNoticeDetails4Parent(model);
                } else {
                    observable = yxService.getClassNoticeDetails4Teacher(msgid);
                }
                break;
        }
        if (observable != null) {
            // The network call runs on the io scheduler, and results are delivered on the Android
            // main thread so the view updates are done on the UI thread.
            observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(schoolNoticeDetailsRespModel -> {
                        inform_item_name.setText(schoolNoticeDetailsRespModel.getUserNick());
                        inform_item_time.setText(schoolNoticeDetailsRespModel.getDate());
                        inform_item_title.setText(schoolNoticeDetailsRespModel.getTitle());
                        // The image grid is shown only when the image list is non-null and
                        // non-empty; otherwise it is hidden.
                        if (schoolNoticeDetailsRespModel.getImageList() != null && schoolNoticeDetailsRespModel.getImageList().size() > 0) {
                            inform_item_grid.setVisibility(View.VISIBLE);
                            imgAdapter = new ImageShowAdapter(this, schoolNoticeDetailsRespModel.getImageList());
                            inform_item_grid.setAdapter(imgAdapter);
                            inform_item_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // Converts the image list to an array on each tap and passes
                                    // it, with the tapped position, to the pager.
                                    String[] arr = schoolNoticeDetailsRespModel.getImageList().toArray(new String[0]);
                                    startImagePagerActivity(position, arr);
                                }
                            });
                        } else {
                            inform_item_grid.setVisibility(View.GONE);
                        }


                        // A non-blank attachment name is shown, and tapping it opens a dialog
                        // telling the user to view it on the web. A blank name hides the view.
                        if (!StringUtils.isBlank(schoolNoticeDetailsRespModel.getAppendix())) {
                            inform_fujian_img.setVisibility(View.VISIBLE);
                            inform_fujian_img.setText(schoolNoticeDetailsRespModel.getAppendix());
                            inform_fujian_img.setOnClickListener(v -> {
                                        new CustomDialog.Builder(this).setTitle("提示")
                                                .setMessage("请到网页查看")
                                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                    }
                                                }).show();
                                    }
                            );
                        } else {
                            inform_fujian_img.setVisibility(View.GONE);
                        }

                        tv_sendclass.setText("发送班级: "+schoolNoticeDetailsRespModel.getClassName());

                        informItemContent.setText(schoolNoticeDetailsRespModel.getContent());

                    }, throwable -> {
                        // Every request error, network or otherwise, is passed to the shared
                        // exception handler with this activity as context.
                        ApiException4Hrb.exceptionHandler(this, throwable);
                    });
        }
    }

    /**
     * The pager reads the URLs from "image_urls" and the starting index from "image_index". The
     * new-task flag is set on the Intent before it is started.
     */
    private void startImagePagerActivity(int position, String[] imageUrls) {
        Intent intent = new Intent(this, ImagePagerActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("image_urls", imageUrls);
        intent.putExtra("image_index", position);
        startActivity(intent);
    }

    /**
     * Does nothing beyond the base class; the bound views are not unbound here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
