/*
 * Shows one course's details screen: header fields, a flattened chapter and lesson list, and
 * buttons that lead to login, sharing, a trial player, the full player, a member-centre web page
 * or a coin purchase overlay. onCreate reads the course id, type and access flags from the
 * launching Intent and calls netData. For type "2", netData first asks the server whether the
 * course is sold for coins. netDate then loads the details, fills the views, builds tryList and
 * posts the chapters to handlerListView, which flattens them into chapterList for the adapter.
 * Click handlers and onActivityResult read and update the shared flags isFree, isUserVip and vips
 * and the model kept in intentList; players use request code 1002 and the member page 1111.
 */
package com.rennomex.yunxiao.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rennomex.yunxiao.Api.net.hrbapi.YxApi4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxService4Hrb;
import com.rennomex.yunxiao.Config;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.Base3Activity;
import com.rennomex.yunxiao.model.KeChengXiangQingReqModel;
import com.rennomex.yunxiao.model.KeChengXiangQingRespModel;
import com.rennomex.yunxiao.model.TopicOrderVReqModel;
import com.rennomex.yunxiao.utils.CustomDialog;
import com.rennomex.yunxiao.utils.GlideUtils;
import com.rennomex.yunxiao.utils.ImageUtils;
import com.rennomex.yunxiao.utils.LogAssociationUtils;
import com.rennomex.yunxiao.utils.NetworkUtils;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;
import com.rennomex.yunxiao.utils.SpfUpdateUtils;
import com.rennomex.yunxiao.utils.ToastUtils;
import com.rennomex.yunxiao.view.GrapeListview;
import com.rennomex.yunxiao.view.LoadingDialog;
import com.rennomex.yunxiao.view.LoadingImageView;
import com.rennomex.yunxiao.view.RoundImageView;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The activity is its own click listener; onClick dispatches on the id of each wired view.
 */
public class CourseDetailsNewAct extends Base3Activity implements View.OnClickListener {
    @Bind(R.id.face_my_fragment)
    RoundImageView faceImage;
    @Bind(R.id.tv_kcxq_mingcheng)
    TextView tvKcxqMingcheng;
    @Bind(R.id.tv_kcxq_show)
    TextView tvKcxqShow;
    @Bind(R.id.tv_kcxq_zongkeshi)
    TextView tvKcxqZongkeshi;
    @Bind(R.id.tv_kcxq_fenshuperson)
    TextView tvKcxqFenshuperson;
    @Bind(R.id.tv_kcxq_gongxian)
    TextView tvKcxqGongxian;
    @Bind(R.id.tv_kcxq_jianjie)
    TextView tvKcxqJianjie;
    @Bind(R.id.lv_kcxq)
    GrapeListview lvKcxq;
    @Bind(R.id.tv_kcxq)
    TextView tv_kcxq;
    @Bind(R.id.sv_kecheng)
    ScrollView sv_kecheng;
    @Bind(R.id.iv_kcxq_back)
    ImageView iv_kcxq_back;
    @Bind(R.id.iv_kcxq_share)
    ImageView iv_kcxq_share;
    @Bind(R.id.img_kechengfengmian)
    ImageView img_kechengfengmian;
    @Bind(R.id.rel_kcstart)
    RelativeLayout rel_kcstart;
    @Bind(R.id.tv_trylook)
    TextView tv_trylook;
    @Bind(R.id.kc_zaixue)
    TextView kc_zaixue;
    @Bind(R.id.rl_kcxq)
    LinearLayout rl_kcxq;
    @Bind(R.id.rl_buy_dialog)
    RelativeLayout rlBuyDialog;
    @Bind(R.id.tv_buy_info)
    TextView tvBuyInfo;
    @Bind(R.id.tv_buy_sure)
    TextView tvBuySure;
    @Bind(R.id.tv_buy_cancel)
    TextView tvBuyCancel;
    /**
     * The adapter holds the same list object as chapterList, so changes to chapterList appear
     * after notifyDataSetChanged.
     */
    CourseItemAdapter detailsAdapter;
    boolean isShouqi = true;
    KeChengXiangQingReqModel keChengXiangQingReqModel;
    /**
     * This is the last details response; intentList holds the same model, and that list is what
     * the click handlers read.
     */
    KeChengXiangQingRespModel keChengXiangQingRespModel;
    /**
     * These are the flattened rows: one synthetic header row per chapter, then that chapter's
     * lesson items, in response order.
     */
    List<KeChengXiangQingRespModel.ChapterListBean.LessonItemListBean> chapterList = new ArrayList<>();
    /**
     * Both come from the launching Intent. type is compared as a string against "2" and "3" in
     * several places, so it must be present in the Intent.
     */
    String lessonId, type;
    private String priview;
    /**
     * Member flag taken from the Intent; onActivityResult sets it to true after the member page
     * reports success.
     */
    private boolean isUserVip;
    /**
     * vips == 1 combined with a non-member user gives the "(会员专享)" label and the become-member
     * dialog. onActivityResult sets it to 1 after a member upgrade.
     */
    private int vips = 0;
    private String authorName = "";
    private String authorUrl = "";
    /**
     * Viewer count (getVv) from the last load. It is reused to relabel tv_kcxq after a purchase or
     * member upgrade without reloading.
     */
    private int scanNum = 0;
    /**
     * Loading dialog shown by netData and buyShouFei and dismissed by whichever callback ends that
     * request chain.
     */
    private LoadingDialog dialog;
    /**
     * When true, it selects the coin price label, the "马上试看" button label and the purchase
     * overlay. netData sets it from the server for type "2", and buyShouFei clears it after a
     * successful purchase.
     */
    private boolean isFree = false;
    /**
     * Two service clients: ywApi loads course details, and yxApi runs the coin-purchase check and
     * the purchase itself.
     */
    private YxApi4Hrb yxApi;
    private YxApi4Hrb ywApi;
    /**
     * Price in coins. It comes from the Intent and is replaced by the server value when netData
     * finds the course purchasable.
     */
    private double yunCoin;
    private DecimalFormat decimalFormat;
    /**
     * The Handler is created during construction on the main thread, so handleMessage runs there
     * and may touch views and the adapter. msg.obj must be a Bundle whose "article" entry is the
     * chapter list.
     */
    private Handler handlerListView = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = (Bundle) msg.obj;
            List<KeChengXiangQingRespModel.ChapterListBean> list = (List<KeChengXiangQingRespModel.ChapterListBean>) bundle.get("article");
            // Each chapter becomes a header row followed by its lessons. Example: chapter A with
            // lessons a1 and a2, then chapter B with none, produces rows A, a1, a2, B.
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    KeChengXiangQingRespModel.ChapterListBean.LessonItemListBean lessonItemListBean = new KeChengXiangQingRespModel.ChapterListBean.LessonItemListBean();
                    lessonItemListBean.setLessonItemTitle(list.get(i).getChapterTitle());
                    lessonItemListBean.setLessonItem("");
                    lessonItemListBean.setLessonItemIntro("");
                    // orderNum -100 is the marker CourseItemAdapter.getView uses to draw a header
                    // row. preview -100 keeps the trial badge off the header, because the badge
                    // only shows for preview 1.
                    lessonItemListBean.setOrderNum(-100);
                    lessonItemListBean.setPreview(-100);
                    lessonItemListBean.setTvDuration("");
                    chapterList.add(lessonItemListBean);
                    if (list.get(i).getLessonItemList() != null && list.get(i).getLessonItemList().size() > 0) {
                        for (int j = 0; j < list.get(i).getLessonItemList().size(); j++) {
                            chapterList.add(list.get(i).getLessonItemList().get(j));
                        }
                    }
                }
            }
            // netDate cleared chapterList before posting, so a reload does not duplicate rows.
            // Dismissing here ends the loading dialog that netData showed.
            detailsAdapter.notifyDataSetChanged();
            dialog.dismiss();
        }
    };
    /**
     * Lessons with preview == 1, rebuilt by setTryList after each load. Its first entry is the
     * lesson the trial player opens.
     */
    List<KeChengXiangQingRespModel.ChapterListBean.LessonItemListBean> tryList;
    /**
     * Holds the loaded details model at index 0. netDate recreates it empty, so it stays empty
     * until a response arrives; every reader checks its size first.
     */
    ArrayList<KeChengXiangQingRespModel> intentList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_details_new);
        // Must follow setContentView so the annotated fields are found in the inflated layout.
        ButterKnife.bind(this);
        dialog = new LoadingDialog(CourseDetailsNewAct.this, getResources().getString(R.string.loading), R.style.loadingDialogStyle);
        ywApi = YxService4Hrb.createYxService4Yw();
        yxApi = YxService4Hrb.createYxService4Yx();
        // Formats yunCoin without grouping or trailing zeros: 12.5 gives "12.5" and 10.0 gives
        // "10".
        decimalFormat = new DecimalFormat("###################.###########");
        // Every listener is this activity; onClick switches on the view id.
        rel_kcstart.setOnClickListener(this);
        tv_trylook.setOnClickListener(this);
        tvKcxqShow.setOnClickListener(this);
        iv_kcxq_back.setOnClickListener(this);
        iv_kcxq_share.setOnClickListener(this);
        tvBuySure.setOnClickListener(this);
        tvBuyCancel.setOnClickListener(this);
        // The Intent extras are only the starting state. netData may override isFree and yunCoin
        // for type "2", and onActivityResult may change isUserVip and vips.
        lessonId = getIntent().getStringExtra("lessonId");
        type = getIntent().getStringExtra("type");
        isUserVip = getIntent().getBooleanExtra("uservip", false);
        isFree = getIntent().getBooleanExtra("isFree", false);
        yunCoin = getIntent().getDoubleExtra("yunCoin", 0);
        vips = getIntent().getIntExtra("vips", 0);
        // Registering even a null listener makes the overlay clickable, so taps on its backdrop
        // are consumed instead of reaching the page underneath.
        rlBuyDialog.setOnClickListener(null);
        // The adapter is attached before loading and shows an empty list until handlerListView
        // fills chapterList.
        detailsAdapter = new CourseItemAdapter(CourseDetailsNewAct.this, chapterList);
        lvKcxq.setAdapter(detailsAdapter);
        // Starts the load chain; the header and list stay blank until it completes.
        netData();
    }

    /**
     * Called from netDate's success callback after the new model has been added to intentList. It
     * rebuilds tryList and sets tv_trylook's label and visibility.
     */
    private void setTryList() {
        // Replaced on every call, so preview lessons from an earlier load are dropped.
        tryList = new ArrayList<>();
        // Nothing changes, not even the button's visibility, until a model has been loaded.
        if (intentList != null && intentList.size() > 0) {
            for (int i = 0; i < intentList.size(); i++) {
                if (intentList.get(i).getChapterList() != null && intentList.get(i).getChapterList().size() > 0) {
                    for (int j = 0; j < intentList.get(i).getChapterList().size(); j++) {
                        if (intentList.get(i).getChapterList().get(j).getLessonItemList() != null && intentList.get(i).getChapterList().get(j).getLessonItemList().size() > 0) {
                            for (int k = 0; k < intentList.get(i).getChapterList().get(j).getLessonItemList().size(); k++) {
                                // Walks model, then chapters, then lessons, keeping those with
                                // preview 1 in display order. Null or empty levels are skipped.
                                if (intentList.get(i).getChapterList().get(j).getLessonItemList().get(k).getPreview() == 1) {
                                    tryList.add(intentList.get(i).getChapterList().get(j).getLessonItemList().get(k));
                                }
                            }
                        }
                    }
                }
            }
            //按试看课时和会员状态设置按钮文案
            tv_trylook.setVisibility(View.VISIBLE);
            // The label also decides what tapping tv_trylook does, because the click handler
            // compares it against "马上试看". The order is: type "3" gives "马上观看"; otherwise isFree
            // gives "马上试看"; otherwise a member gets "马上观看"; otherwise vips == 1 gives "马上试看", and
            // anything else "马上观看". Example: a non-member, with isFree false and type not "3", on
            // a vips == 1 course sees "马上试看".
            if (tryList.size() > 0) {
                if (type.equals("3")) {
                    tv_trylook.setText("马上观看");
                } else {
                    if (isFree) {
                        tv_trylook.setText("马上试看");
                    } else {
                        if (isUserVip) {
                            tv_trylook.setText("马上观看");
                        } else {
                            if (vips == 1) {
                                tv_trylook.setText("马上试看");
                            } else {
                                tv_trylook.setText("马上观看");
                            }
                        }
                    }
                }
            } else {
                // With no preview lessons, the button can never open the trial player.
                tv_trylook.setText("马上观看");
            }

        }
    }

    /**
     * Loads course details and fills the screen. netData calls it, either directly or after the
     * coin check.
     */
    private void netDate() {
        // Reset before the request so nothing reads a model from an earlier load while this one is
        // in flight.
        intentList = new ArrayList<>();
        // Scrolls back to the top and keeps the nested list from taking focus, so a reload starts
        // at the header.
        sv_kecheng.fullScroll(ScrollView.FOCUS_UP);
        lvKcxq.setFocusable(false);
        keChengXiangQingReqModel = new KeChengXiangQingReqModel();
        keChengXiangQingReqModel.setLessonId(lessonId);
        keChengXiangQingReqModel.setType(type);
        // Without a network, nothing is requested and only a toast is shown.
        if (NetworkUtils.isNetwork(CourseDetailsNewAct.this)) {
            // The request runs on the io scheduler and results arrive on the main thread, so both
            // callbacks may update views directly.
            ywApi.postKeChengXiangQing(keChengXiangQingReqModel).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(model -> {
                        keChengXiangQingRespModel = model;
                        intentList.add(model);
                        tvKcxqMingcheng.setText(model.getName());
                        tvKcxqZongkeshi.setText("共 " + model.getCount() + " 课时总计 " + model.getDuration());
                        // The pattern "#0.0" always keeps one decimal and at least one integer
                        // digit: ep 4.56 gives "4.6", and 0 gives "0.0".
                        DecimalFormat df1 = new DecimalFormat("#0.0");
                        tvKcxqFenshuperson.setText(" " + df1.format(model.getEp()) + "分");
                        tvKcxqJianjie.setText(model.getSummary());
                        authorName = "贡献者: " + model.getAuthor();
                        authorUrl = model.getAvator();
                        // Any exception from showing the author image is swallowed, so it cannot
                        // abort the rest of this callback.
                        try {
                            ImageUtils.showFaceDefaultImg(authorUrl, faceImage);
                        } catch (Exception e) {
                        }
                        tvKcxqGongxian.setText(authorName);
                        GlideUtils.showImageViewToHeader(model.getCover(), img_kechengfengmian);
                        scanNum = model.getVv();
                        // Label order: type "3" shows the viewer count. Otherwise isFree shows the
                        // price per 30 days; for example, yunCoin 12.5 gives "(12.5 云币 / 30 天)".
                        // Otherwise vips == 1 for a non-member shows "(会员专享)", and anything else
                        // shows the viewer count.
                        if (type.equals("3")) {
                            tv_kcxq.setText("(" + model.getVv() + " 人正在学习)");
                        } else {
                            if (isFree) {
                                tv_kcxq.setText("(" + decimalFormat.format(yunCoin) + " 云币 / 30 天)");
                            } else {
                                if (vips == 1 && !isUserVip) {
                                    tv_kcxq.setText("(会员专享)");
                                } else {
                                    tv_kcxq.setText("(" + model.getVv() + " 人正在学习)");
                                }
                            }
                        }
                        // Must come after intentList.add above, because setTryList reads the model
                        // from intentList.
                        setTryList();
                        if (model.getChapterList() != null && model.getChapterList().size() > 0) {
                            // Old rows are cleared before the handler appends; without this, a
                            // reload would list every chapter twice.
                            if (chapterList != null && chapterList.size() > 0) {
                                chapterList.clear();
                            }
                            // Flattening is handed to handlerListView, which also dismisses the
                            // loading dialog. The else branch has no rows to add, so it dismisses
                            // the dialog directly.
                            Message msg = new Message();
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("article", (Serializable) model.getChapterList());
                            msg.obj = bundle;
                            handlerListView.sendMessage(msg);
                        } else {
                            dialog.dismiss();
                        }
                    }, throwable -> {

                        // On failure the dialog closes and the views keep their previous content,
                        // while intentList stays empty.
                        dialog.dismiss();
                    });
        } else {
            ToastUtils.show(CourseDetailsNewAct.this, getString(R.string.network_fail));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_kcxq_back:
                finish();
                this.onDestroy();
                break;
            case R.id.iv_kcxq_share:
                // A logged-out user is sent to login instead of the share screen.
                if (LogAssociationUtils.unLogIn(getApplicationContext())) {
                    startActivity(new Intent(CourseDetailsNewAct.this, LoginAct2.class));
                    overridePendingTransition(R.anim.into_left, R.anim.out_left);
                } else {
                    Intent intent = new Intent(CourseDetailsNewAct.this, SendCourseToClassMomentsAct.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("lessonId", lessonId);
                    bundle.putString("courseType", type);
                    // Name and cover are added only once details have loaded; lessonId and type
                    // are always sent.
                    if (intentList != null && intentList.size() > 0) {
                        bundle.putString("kechengName", intentList.get(0).getName());
                        bundle.putString("cover", intentList.get(0).getCover());
                    }
                    intent.putExtras(bundle);
                    startActivity(intent);
                    overridePendingTransition(R.anim.into_left, R.anim.out_left);
                }
                break;
            case R.id.tv_kcxq_show:
                // The toggle state is read from the button's own text, so the two label strings
                // here must match exactly.
                if (tvKcxqShow.getText().toString().equals("查看简介")) {
                    tvKcxqShow.setText("收起简介");
                    Drawable drawable = getResources().getDrawable(R.drawable.img_hide_info);
                    // setCompoundDrawables draws with the drawable's own bounds, so they are set
                    // to its minimum size first.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvKcxqShow.setCompoundDrawables(null, null, drawable, null);
                    // rl_kcxq and the summary text are shown and hidden together.
                    rl_kcxq.setVisibility(View.VISIBLE);
                    tvKcxqJianjie.setVisibility(View.VISIBLE);
                } else {
                    tvKcxqShow.setText("查看简介");
                    Drawable drawable = getResources().getDrawable(R.drawable.img_show_info);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvKcxqShow.setCompoundDrawables(null, null, drawable, null);
                    rl_kcxq.setVisibility(View.GONE);
                    tvKcxqJianjie.setVisibility(View.GONE);
                }
                break;
            case R.id.rel_kcstart:
                // The analytics event is sent before the login check, so it counts taps by
                // logged-out users too.
                MobclickAgent.onEvent(getApplicationContext(), "course_learning");
                if (LogAssociationUtils.unLogIn(getApplicationContext())) {
                    startActivity(new Intent(CourseDetailsNewAct.this, LoginAct2.class));
                } else {
                    // Same decision order as the button label: type "3", then isFree, then
                    // membership, then vips.
                    if (type.equals("3")) {
                        //直接进入第一节
                        Intent intent = new Intent(CourseDetailsNewAct.this, CourseVideoPlayerNewAct.class);
                        intent.putExtra("type", type);
                        intent.putExtra("lessonId", lessonId);
                        if (intentList != null && intentList.size() > 0) {
                            if (intentList.get(0).getChapterList() != null && intentList.get(0).getChapterList().size() > 0 &&
                                    intentList.get(0).getChapterList().get(0).getLessonItemList() != null && intentList.get(0).getChapterList().get(0).getLessonItemList().size() > 0) {
                                // lessonItemId is sent only when the first chapter has a first
                                // lesson. The list, name, cover and viewer count are sent only
                                // once details have loaded.
                                intent.putExtra("lessonItemId", intentList.get(0).getChapterList().get(0).getLessonItemList().get(0).getLessonItem());
                            }
                            // The player receives the nested chapter list from the model, not the
                            // flattened rows shown here.
                            intent.putExtra("list", (Serializable) intentList.get(0).getChapterList());
                            intent.putExtra("kechengName", intentList.get(0).getName());
                            intent.putExtra("cover", intentList.get(0).getCover());
                            intent.putExtra("pingjiaNum", "" + intentList.get(0).getVv());
                            intent.putExtra("vips", vips);
                        }
                        // Results for 1002 come back through onActivityResult, which may reload
                        // this screen.
                        startActivityForResult(intent, 1002);
                        overridePendingTransition(R.anim.into_left, R.anim.out_left);
                    } else {
                        if (isFree) {
                            //付费课程，消耗云币
                            tvBuyInfo.setText("您是否要消费" + decimalFormat.format(yunCoin) + "云币购买该课程30天观看权限？");
                            tvBuySure.setText("确定");
                            rlBuyDialog.setVisibility(View.VISIBLE);
                        } else {
                            if (isUserVip) {
                                //会员，直接进入第一节
                                Intent intent = new Intent(CourseDetailsNewAct.this, CourseVideoPlayerNewAct.class);
                                // Same extras as the type "3" branch, plus click positions 0 and
                                // the member flag.
                                intent.putExtra("clickParentPos", 0);
                                intent.putExtra("clickPos", 0);
                                intent.putExtra("type", type);
                                intent.putExtra("uservip", isUserVip);
                                intent.putExtra("lessonId", lessonId);
                                if (intentList != null && intentList.size() > 0) {
                                    if (intentList.get(0).getChapterList() != null && intentList.get(0).getChapterList().size() > 0 &&
                                            intentList.get(0).getChapterList().get(0).getLessonItemList() != null && intentList.get(0).getChapterList().get(0).getLessonItemList().size() > 0) {
                                        intent.putExtra("lessonItemId", intentList.get(0).getChapterList().get(0).getLessonItemList().get(0).getLessonItem());
                                    }
                                    intent.putExtra("list", (Serializable) intentList.get(0).getChapterList());
                                    intent.putExtra("kechengName", intentList.get(0).getName());
                                    intent.putExtra("cover", intentList.get(0).getCover());
                                    intent.putExtra("pingjiaNum", "" + intentList.get(0).getVv());
                                    intent.putExtra("vips", vips);
                                }
                                startActivityForResult(intent, 1002);
                                overridePendingTransition(R.anim.into_left, R.anim.out_left);
                            } else {
                                if (vips == 1) {
                                    //不是会员，会员课
                                    new CustomDialog.Builder(CourseDetailsNewAct.this)
                                            .setType(1)
                                            .setMessage("您需要成为会员才可以观看\n会员专享课程")
                                            .setNegativeButton("下次再说",
                                                    new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            dialog.dismiss();
                                                            MobclickAgent.onEvent(getApplicationContext(), "course_next");
                                                        }
                                                    })
                                            .setPositiveButton("成为会员",
                                                    (dialog, which) -> {
                                                        dialog.dismiss();
                                                        //成为会员
                                                        if (!LogAssociationUtils.dialogPrompt4Hrb(CourseDetailsNewAct.this)) {
                                                            MobclickAgent.onEvent(CourseDetailsNewAct.this, "course_becomeVip");
                                                            // Result 3001 is set before leaving, so this
                                                            // screen's caller receives it when this screen
                                                            // finishes.
                                                            CourseDetailsNewAct.this.setResult(3001);
                                                            String buyUrl = "";
                                                            boolean isYunxiao = SpfUpdateUtils.isYunXiao(CourseDetailsNewAct.this);
                                                            if (isYunxiao) {
                                                                // The URL host depends on SpfUpdateUtils.isYunXiao.
                                                                // The stored JWT is appended without its first 7
                                                                // characters, so it must be at least that long.
                                                                buyUrl = Config.API_XPT_BASE_URL_PRO + "api_app_yx/h5/vipCore.v1-1/buyVip.html?jwt=" + (Spf4RefreshUtils.getJwt(CourseDetailsNewAct.this)).substring(7);
                                                            } else {
                                                                buyUrl = Config.API_XX_BASE_URL_PRO + "api_app_yx/h5/vipCore.v1-1/buyVip.html?jwt=" + (Spf4RefreshUtils.getJwt(CourseDetailsNewAct.this)).substring(7);
                                                            }

                                                            Intent intent = new Intent(CourseDetailsNewAct.this, WwwSimpleAct.class);
                                                            intent.putExtra("titlename", "会员中心");
                                                            intent.putExtra("pagerUrl", buyUrl);
                                                            intent.putExtra("comeFromCourse", true);
                                                            // Request 1111 is handled in onActivityResult, which
                                                            // upgrades the local flags if isOpenVip reports
                                                            // success.
                                                            startActivityForResult(intent, 1111);
                                                            overridePendingTransition(R.anim.into_left, R.anim.out_left);
                                                        } else {
                                                            LogAssociationUtils.showDialog(CourseDetailsNewAct.this);
                                                        }
                                                    }).show();
                                } else {
                                    //直接进入
                                    Intent intent = new Intent(CourseDetailsNewAct.this, CourseVideoPlayerNewAct.class);
                                    // Same extras as the member branch; the player receives the
                                    // current isUserVip value.
                                    intent.putExtra("clickParentPos", 0);
                                    intent.putExtra("clickPos", 0);
                                    intent.putExtra("type", type);
                                    intent.putExtra("uservip", isUserVip);
                                    intent.putExtra("lessonId", lessonId);
                                    if (intentList != null && intentList.size() > 0) {
                                        if (intentList.get(0).getChapterList() != null && intentList.get(0).getChapterList().size() > 0 &&
                                                intentList.get(0).getChapterList().get(0).getLessonItemList() != null && intentList.get(0).getChapterList().get(0).getLessonItemList().size() > 0) {
                                            intent.putExtra("lessonItemId", intentList.get(0).getChapterList().get(0).getLessonItemList().get(0).getLessonItem());
                                        }
                                        intent.putExtra("list", (Serializable) intentList.get(0).getChapterList());
                                        intent.putExtra("kechengName", intentList.get(0).getName());
                                        intent.putExtra("cover", intentList.get(0).getCover());
                                        intent.putExtra("pingjiaNum", "" + intentList.get(0).getVv());
                                        intent.putExtra("vips", vips);
                                    }
                                    startActivityForResult(intent, 1002);
                                    overridePendingTransition(R.anim.into_left, R.anim.out_left);
                                }
                            }
                        }
                    }
                }
                break;
            case R.id.tv_trylook:
                if (LogAssociationUtils.unLogIn(getApplicationContext())) {
                    startActivity(new Intent(CourseDetailsNewAct.this, LoginAct2.class));
                } else {
                    // The trial player opens only when preview lessons exist and the label reads
                    // "马上试看". Any other state falls through to the same branches as rel_kcstart.
                    if (tryList != null && tryList.size() > 0 && (tv_trylook.getText().toString().equals("马上试看"))) {
                        Intent intent = new Intent(CourseDetailsNewAct.this, TryCourseVideoPlayerAct.class);
                        intent.putExtra("clickParentPos", 0);
                        intent.putExtra("clickPos", 0);
                        intent.putExtra("scanNum", scanNum);
                        intent.putExtra("type", type);
                        intent.putExtra("uservip", isUserVip);
                        intent.putExtra("lessonId", lessonId);
                        intent.putExtra("vips", vips);
                        intent.putExtra("isFree", isFree);
                        intent.putExtra("yunCoin", yunCoin);
                        intent.putExtra("lessonId", lessonId);
                        // Opens the first preview lesson. Unlike the full player, the trial player
                        // receives the whole intentList plus isFree, yunCoin and scanNum.
                        intent.putExtra("lessonItemId", tryList.get(0).getLessonItem());
                        if (intentList != null && intentList.size() > 0) {
                            intent.putExtra("list", (Serializable) intentList);
                            intent.putExtra("cover", intentList.get(0).getCover());
                            intent.putExtra("kechengName", intentList.get(0).getName());
                        }
                        startActivityForResult(intent, 1002);
                        overridePendingTransition(R.anim.into_left, R.anim.out_left);
                    } else {
                        if (type.equals("3")) {
                            //直接进入第一节
                            Intent intent = new Intent(CourseDetailsNewAct.this, CourseVideoPlayerNewAct.class);
                            // This type "3" branch also sends click positions 0, which the
                            // rel_kcstart type "3" branch omits.
                            intent.putExtra("clickParentPos", 0);
                            intent.putExtra("clickPos", 0);
                            intent.putExtra("type", type);
                            intent.putExtra("lessonId", lessonId);
                            if (intentList != null && intentList.size() > 0) {
                                if (intentList.get(0).getChapterList() != null && intentList.get(0).getChapterList().size() > 0 &&
                                        intentList.get(0).getChapterList().get(0).getLessonItemList() != null && intentList.get(0).getChapterList().get(0).getLessonItemList().size() > 0) {
                                    intent.putExtra("lessonItemId", intentList.get(0).getChapterList().get(0).getLessonItemList().get(0).getLessonItem());
                                }
                                intent.putExtra("list", (Serializable) intentList.get(0).getChapterList());
                                intent.putExtra("kechengName", intentList.get(0).getName());
                                intent.putExtra("cover", intentList.get(0).getCover());
                                intent.putExtra("pingjiaNum", "" + intentList.get(0).getVv());
                                intent.putExtra("vips", vips);
                            }
                            startActivityForResult(intent, 1002);
                            overridePendingTransition(R.anim.into_left, R.anim.out_left);
                        } else {
                            if (isFree) {
                                //付费课程，消耗云币
                                tvBuyInfo.setText("您是否要消费" + decimalFormat.format(yunCoin) + "云币购买该课程30天观看权限？");
                                tvBuySure.setText("确定");
                                rlBuyDialog.setVisibility(View.VISIBLE);
                            } else {
                                if (isUserVip) {
                                    //会员，直接进入第一节
                                    Intent intent = new Intent(CourseDetailsNewAct.this, CourseVideoPlayerNewAct.class);
                                    intent.putExtra("clickParentPos", 0);
                                    intent.putExtra("clickPos", 0);
                                    intent.putExtra("type", type);
                                    intent.putExtra("uservip", isUserVip);
                                    intent.putExtra("lessonId", lessonId);
                                    if (intentList != null && intentList.size() > 0) {
                                        if (intentList.get(0).getChapterList() != null && intentList.get(0).getChapterList().size() > 0 &&
                                                intentList.get(0).getChapterList().get(0).getLessonItemList() != null && intentList.get(0).getChapterList().get(0).getLessonItemList().size() > 0) {
                                            intent.putExtra("lessonItemId", intentList.get(0).getChapterList().get(0).getLessonItemList().get(0).getLessonItem());
                                        }
                                        intent.putExtra("list", (Serializable) intentList.get(0).getChapterList());
                                        intent.putExtra("kechengName", intentList.get(0).getName());
                                        intent.putExtra("cover", intentList.get(0).getCover());
                                        intent.putExtra("pingjiaNum", "" + intentList.get(0).getVv());
                                        intent.putExtra("vips", vips);
                                    }
                                    startActivityForResult(intent, 1002);
                                    overridePendingTransition(R.anim.into_left, R.anim.out_left);
                                } else {
                                    // A non-member on a vips == 1 course gets the become-member
                                    // dialog, the same as in rel_kcstart.
                                    if (vips == 1) {
                                        //不是会员，会员课
                                        new CustomDialog.Builder(CourseDetailsNewAct.this)
                                                .setType(1)
                                                .setMessage("您需要成为会员才可以观看\n会员专享课程")
                                                .setNegativeButton("下次再说",
                                                        new DialogInterface.OnClickListener() {
                                                            @Override
                                                            public void onClick(DialogInterface dialog, int which) {
                                                                dialog.dismiss();
                                                                MobclickAgent.onEvent(getApplicationContext(), "course_next");
                                                            }
                                                        })
                                                .setPositiveButton("成为会员",
                                                        (dialog, which) -> {
                                                            dialog.dismiss();
                                                            //成为会员
                                                            if (!LogAssociationUtils.dialogPrompt4Hrb(CourseDetailsNewAct.this)) {
                                                                MobclickAgent.onEvent(CourseDetailsNewAct.this, "course_becomeVip");
                                                                CourseDetailsNewAct.this.setResult(3001);
                                                                String buyUrl = "";
                                                                boolean isYunxiao = SpfUpdateUtils.isYunXiao(CourseDetailsNewAct.this);
                                                                if (isYunxiao) {
                                                                    buyUrl = Config.API_XPT_BASE_URL_PRO + "api_app_yx/h5/vipCore.v1-1/buyVip.html?jwt=" + (Spf4RefreshUtils.getJwt(CourseDetailsNewAct.this)).substring(7);
                                                                } else {
                                                                    buyUrl = Config.API_XX_BASE_URL_PRO + "api_app_yx/h5/vipCore.v1-1/buyVip.html?jwt=" + (Spf4RefreshUtils.getJwt(CourseDetailsNewAct.this)).substring(7);
                                                                }

                                                                Intent intent = new Intent(CourseDetailsNewAct.this, WwwSimpleAct.class);
                                                                intent.putExtra("titlename", "会员中心");
                                                                intent.putExtra("pagerUrl", buyUrl);
                                                                intent.putExtra("comeFromCourse", true);
                                                                startActivityForResult(intent, 1111);
                                                                overridePendingTransition(R.anim.into_left, R.anim.out_left);
                                                            } else {
                                                                LogAssociationUtils.showDialog(CourseDetailsNewAct.this);
                                                            }
                                                        }).show();
                                    } else {
                                        //直接进入
                                        Intent intent = new Intent(CourseDetailsNewAct.this, CourseVideoPlayerNewAct.class);
                                        intent.putExtra("clickParentPos", 0);
                                        intent.putExtra("clickPos", 0);
                                        intent.putExtra("type", type);
                                        intent.putExtra("uservip", isUserVip);
                                        intent.putExtra("lessonId", lessonId);
                                        if (intentList != null && intentList.size() > 0) {
                                            if (intentList.get(0).getChapterList() != null && intentList.get(0).getChapterList().size() > 0 &&
                                                    intentList.get(0).getChapterList().get(0).getLessonItemList() != null && intentList.get(0).getChapterList().get(0).getLessonItemList().size() > 0) {
                                                intent.putExtra("lessonItemId", intentList.get(0).getChapterList().get(0).getLessonItemList().get(0).getLessonItem());
                                            }
                                            intent.putExtra("list", (Serializable) intentList.get(0).getChapterList());
                                            intent.putExtra("kechengName", intentList.get(0).getName());
                                            intent.putExtra("cover", intentList.get(0).getCover());
                                            intent.putExtra("pingjiaNum", "" + intentList.get(0).getVv());
                                            intent.putExtra("vips", vips);
                                        }
                                        startActivityForResult(intent, 1002);
                                        overridePendingTransition(R.anim.into_left, R.anim.out_left);
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            case R.id.tv_buy_cancel:
                rlBuyDialog.setVisibility(View.GONE);
                break;
            case R.id.tv_buy_sure:
                // The overlay is hidden first, then its button text picks the action: "确定" buys,
                // and "充值", set by buyShouFei when the balance is short, opens recharge.
                rlBuyDialog.setVisibility(View.GONE);
                if (tvBuySure.getText().toString().equals("确定")) {
                    //购买收费课程
                    buyShouFei();
                } else {
                    //充值
                    startActivity(new Intent(CourseDetailsNewAct.this, MyYunChongZhi.class));
                    overridePendingTransition(R.anim.into_left, R.anim.out_left);
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back is consumed here and closes the screen; other keys get the default
                // handling.
                finish();
                this.onDestroy();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Row views are cached on each inflated row through setTag, so getView looks them up only once
     * per inflated row.
     */
    class ViewHolder {
        LinearLayout item_zhang, item_jie;
        TextView tv_jieshao_item, tv_keshi, tv_title, tv_time;
        RelativeLayout itemitem_lin;
        ImageView tv_jieshao_chapter;
        LoadingImageView iv_keshi;
        View view_bottom, view_bottom1;
        ImageView iv_try;
    }

    /**
     * Sends the coin purchase for lessonId. It is reached only from the overlay's "确定" button.
     */
    private void buyShouFei() {
        if (NetworkUtils.isNetwork(CourseDetailsNewAct.this)) {
            dialog.show();
            TopicOrderVReqModel reqModel = new TopicOrderVReqModel();
            reqModel.setLessonId(lessonId);
            reqModel.setTerminal(0);
            yxApi.buyShouFeiKeCheng(reqModel).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(model -> {
                        dialog.dismiss();
                        // State "0" updates the screen and opens the first lesson, "1" shows a
                        // failure toast, and "2" reopens the overlay as a recharge prompt. Any
                        // other state only closes the loading dialog.
                        if (model.getState().equals("0")) {
                            tv_trylook.setText("马上观看");
                            ToastUtils.show(CourseDetailsNewAct.this, "购买成功");
                            // Clearing isFree sends later taps through the membership branches
                            // instead of the purchase prompt; the label switches to the viewer
                            // count.
                            isFree = false;
                            tv_kcxq.setText("(" + scanNum + " 人正在学习)");
                            //进入第一节
                            Intent intent = new Intent(CourseDetailsNewAct.this, CourseVideoPlayerNewAct.class);
                            intent.putExtra("clickParentPos", 0);
                            intent.putExtra("clickPos", 0);
                            intent.putExtra("type", type);
                            intent.putExtra("uservip", isUserVip);
                            intent.putExtra("lessonId", lessonId);
                            if (intentList != null && intentList.size() > 0) {
                                if (intentList.get(0).getChapterList() != null && intentList.get(0).getChapterList().size() > 0 &&
                                        intentList.get(0).getChapterList().get(0).getLessonItemList() != null && intentList.get(0).getChapterList().get(0).getLessonItemList().size() > 0) {
                                    intent.putExtra("lessonItemId", intentList.get(0).getChapterList().get(0).getLessonItemList().get(0).getLessonItem());
                                }
                                intent.putExtra("list", (Serializable) intentList.get(0).getChapterList());
                                intent.putExtra("kechengName", intentList.get(0).getName());
                                intent.putExtra("cover", intentList.get(0).getCover());
                                intent.putExtra("pingjiaNum", "" + intentList.get(0).getVv());
                                intent.putExtra("vips", vips);
                            }
                            startActivityForResult(intent, 1002);
                            overridePendingTransition(R.anim.into_left, R.anim.out_left);
                        } else if (model.getState().equals("1")) {
                            ToastUtils.show(CourseDetailsNewAct.this, "购买失败");
                        } else if (model.getState().equals("2")) {
                            tvBuyInfo.setText("您的云币余额不足，是否要充值？");
                            // The new text "充值" changes what tv_buy_sure does on the next tap.
                            tvBuySure.setText("充值");
                            rlBuyDialog.setVisibility(View.VISIBLE);
                        }
                    }, throwable -> {
                        // A request error closes the dialog and shows the same failure toast as
                        // state "1".
                        dialog.dismiss();
                        ToastUtils.show(CourseDetailsNewAct.this, "购买失败");
                    });
        } else {
            ToastUtils.show(CourseDetailsNewAct.this, getString(R.string.network_fail));
        }
    }

    /**
     * Entry point for loading and reloading, used by onCreate and by onActivityResult.
     */
    private void netData() {
        if (NetworkUtils.isNetwork(CourseDetailsNewAct.this)) {
            // The dialog shown here is closed by netDate's callbacks or by handlerListView.
            dialog.show();
            // Only type "2" asks the server about a coin purchase, and the answer overrides the
            // Intent's isFree and yunCoin before details load. Example: getType() 2 with
            // getRight() 1 sets isFree to true with the server price; any other pair sets isFree
            // to false.
            if (type.equals("2")) {
                TopicOrderVReqModel reqModel = new TopicOrderVReqModel();
                reqModel.setLessonId(lessonId);
                yxApi.showShouFeiKeCheng(reqModel).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(m -> {
                            if (m.getType() == 2 && m.getRight() == 1) {
                                isFree = true;
                                yunCoin = m.getYunCoin();
                            } else {
                                isFree = false;
                            }
                            netDate();
                        }, throwable -> netDate());
            } else {
                netDate();
            }
        } else {
            ToastUtils.show(CourseDetailsNewAct.this, getString(R.string.network_fail));
        }
    }

    public class CourseItemAdapter extends BaseAdapter {
        Context mContext;
        List<KeChengXiangQingRespModel.ChapterListBean.LessonItemListBean> list;

        /**
         * The caller's list is kept by reference, which is how rows appended to chapterList reach
         * the adapter.
         */
        public CourseItemAdapter(Context context, List<KeChengXiangQingRespModel.ChapterListBean.LessonItemListBean> list) {
            this.mContext = context;
            this.list = list;
        }

        @Override
        public int getCount() {
            // A null list counts as empty.
            return list == null ? 0 : list.size();
        }

        @Override
        public KeChengXiangQingRespModel.ChapterListBean.LessonItemListBean getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Positions serve as ids.
            return i;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            ViewHolder holder = null;
            // A row is inflated only when no recycled view is passed in; otherwise its cached
            // holder is reused.
            if (view == null) {
                holder = new ViewHolder();
                view = View.inflate(mContext, R.layout.course_details_item_new_new, null);
                holder.item_zhang = (LinearLayout) view.findViewById(R.id.item_zhang);
                holder.itemitem_lin = (RelativeLayout) view.findViewById(R.id.itemitem_lin);
                holder.tv_jieshao_chapter = (ImageView) view.findViewById(R.id.tv_jieshao_chapter);
                holder.tv_jieshao_item = (TextView) view.findViewById(R.id.tv_jieshao_item);
                holder.tv_keshi = (TextView) view.findViewById(R.id.tv_keshi);
                holder.tv_title = (TextView) view.findViewById(R.id.tv_title);
                holder.tv_time = (TextView) view.findViewById(R.id.tv_time);
                holder.item_jie = (LinearLayout) view.findViewById(R.id.item_jie);
                holder.iv_keshi = (LoadingImageView) view.findViewById(R.id.iv_keshi);
                holder.view_bottom = view.findViewById(R.id.view_bottom);
                holder.view_bottom1 = view.findViewById(R.id.view_bottom1);
                holder.iv_try = (ImageView) view.findViewById(R.id.iv_try);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            // Every visibility is set on both branches because a recycled row keeps the state of
            // whatever row it showed before.
            if (getItem(position).getPreview() == 1) {
                holder.iv_try.setVisibility(View.VISIBLE);
            } else {
                holder.iv_try.setVisibility(View.GONE);
            }

            //章
            if (getItem(position).getOrderNum() == -100) {
                // Header rows are the synthetic items with orderNum -100 that handlerListView
                // adds. Their top separator is hidden only at position 0.
                holder.item_zhang.setVisibility(View.VISIBLE);
                holder.item_jie.setVisibility(View.GONE);
                holder.tv_jieshao_item.setText(getItem(position).getLessonItemTitle());
                if (position > 0) {
                    holder.view_bottom.setVisibility(View.VISIBLE);
                } else {
                    holder.view_bottom.setVisibility(View.GONE);
                }
            } else {//节
                holder.item_zhang.setVisibility(View.GONE);
                holder.item_jie.setVisibility(View.VISIBLE);
                holder.view_bottom.setVisibility(View.GONE);
                // Lesson rows show orderNum as the lesson number; for example, 3 gives "课时 3".
                holder.tv_keshi.setText("课时 " + getItem(position).getOrderNum());
                holder.tv_title.setText(getItem(position).getLessonItemTitle());
                holder.tv_time.setText(getItem(position).getTvDuration());
            }

            // The closing separator appears on the last row only when there are at least two rows.
            // With 4 rows only position 3 gets it; with 1 row, none does.
            if (position > 0 && position == getCount() - 1) {
                holder.view_bottom1.setVisibility(View.VISIBLE);
            } else {
                holder.view_bottom1.setVisibility(View.GONE);
            }
            return view;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 1003 from a player reloads the details.
        if (requestCode == 1002 && resultCode == 1003) {
            netData();
        }
        // Result 3001 from a player is passed on to this screen's caller and also reloads.
        if (requestCode == 1002 && resultCode == 3001) {
            CourseDetailsNewAct.this.setResult(3001);
            netData();
        }
        // Any return from the member page counts, provided isOpenVip now reports membership. The
        // screen is then relabelled locally without a reload.
        if (requestCode == 1111 && Spf4RefreshUtils.isOpenVip(getApplicationContext())) {
            isUserVip = true;
            vips = 1;
            // With isUserVip now true, the chain below gives "马上试看" only when isFree is set and
            // the type is not "3"; otherwise it gives "马上观看".
            tv_kcxq.setText("(" + scanNum + " 人正在学习)");
            //确定按钮状态
            if (type.equals("3")) {
                tv_trylook.setText("马上观看");
            } else {
                if (isFree) {
                    tv_trylook.setText("马上试看");
                } else {
                    if (isUserVip) {
                        tv_trylook.setText("马上观看");
                    } else {
                        if (vips == 1) {
                            tv_trylook.setText("马上试看");
                        } else {
                            tv_trylook.setText("马上观看");
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is closed before super so it is not left showing on a window that is being
        // torn down.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }
}
