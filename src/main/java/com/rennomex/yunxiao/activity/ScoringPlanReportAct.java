/*
 * Shows the end-of-plan report. initView reads the plan id and the child id and name lists from
 * the launching intent and shows a loading dialog. If there is a network, netDate posts those
 * values to the service on an io thread and handles the reply on the main thread. A reply replaces
 * planEndRespModel and list1, and setdate then writes three scores and a status image. It also
 * builds the outer list, whose PlanEndAdapter creates a PlanEndItemAdapter for each row's
 * knowledge items. Item rows use the activity's decimalFormat and span, so initView must set them
 * before any row is drawn.
 */
package com.rennomex.yunxiao.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rennomex.yunxiao.Api.net.hrbapi.ApiException4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxApi4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxService4Hrb;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.Base2Activity;
import com.rennomex.yunxiao.db.beannew.PlanEndRespModel;
import com.rennomex.yunxiao.db.beannew.PlanEndRespReqModel;
import com.rennomex.yunxiao.utils.MyAdapter;
import com.rennomex.yunxiao.utils.NetworkUtils;
import com.rennomex.yunxiao.utils.ScreenUtils;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.utils.ToastUtils;
import com.rennomex.yunxiao.view.GrapeListview;
import com.rennomex.yunxiao.view.LoadingDialog;
import com.rennomex.yunxiao.view.RatingBarView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ScoringPlanReportAct extends Base2Activity {


    /**
     * Returns false to the base class's title check; this screen's back control is
     * title_left_btn_bg, wired in initView.
     */
    @Override
    protected boolean hasTitle() {
        return false;
    }

    @Bind(R.id.title_left_btn_bg)
    TextView title_left_btn_bg;

    @Bind(R.id.tv_report_del)
    TextView tvReportDel;

    /**
     * One size span created in initView and reused by every item row to shrink unit characters in
     * the time and count texts.
     */
    private AbsoluteSizeSpan span;

    @Bind(R.id.relheng)
    RelativeLayout relheng;

    @Bind(R.id.img_jihua_status)
    ImageView img_jihua_status;

    @Bind(R.id.scr_plan)
    ScrollView scr_plan;

    @Bind(R.id.tv_reportend_jihuapoint)
    TextView tvReportendJihuapoint;

    @Bind(R.id.tv_reportend_yuanpoint)
    TextView tvReportendYuanpoint;

    @Bind(R.id.tv_reportend_houpoint)
    TextView tvReportendHoupoint;

    @Bind(R.id.tv_reportend_grid)
    GrapeListview tvReportendGrid;
    /**
     * Each row of the outer list creates a new item adapter and stores it in planEndItemAdapter,
     * so that field holds only the most recently drawn row's adapter.
     */
    PlanEndAdapter planEndAdapter;
    PlanEndItemAdapter planEndItemAdapter;

    LoadingDialog dialog;

    YxApi4Hrb yxService4Hrb;

    /**
     * Starts as an empty model and is replaced wholesale by each non-null reply.
     */
    PlanEndRespModel planEndRespModel = new PlanEndRespModel();
    /**
     * Replaced by the reply's contents list in netDate and handed to the outer adapter in setdate.
     */
    List<PlanEndRespModel.ContentsModelLstBean> list1 = new ArrayList<>();

    /**
     * Both lists come from intent extras and are sent unchanged as the request's child id and name
     * lists.
     */
    private List<String> mChildIdList;
    private List<String> mChildNameList;
    private DecimalFormat decimalFormat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scoring_plan_report);
        ButterKnife.bind(this);

    }

    String planId;

    @Override
    protected void initView() {

        ButterKnife.bind(this);

        // No grouping and at most two fraction digits, with trailing zeros dropped: 90.0 gives
        // "90", 85.5 gives "85.5", 72.456 gives "72.46".
        decimalFormat = new DecimalFormat("###################.##");

        // The single-argument AbsoluteSizeSpan takes pixels, so 12dp is converted for this
        // screen's density first.
        span = new AbsoluteSizeSpan(ScreenUtils.dp2px(this, 12));

        dialog = new LoadingDialog(this, getString(R.string.loading));
        // Stays on screen until one of the two callbacks in netDate, or the no-network branch, dismisses it.
        dialog.show();

        mChildIdList = new ArrayList<>();
        mChildNameList = new ArrayList<>();

        // These replace the empty lists created just above; if an extra is absent the field
        // becomes null and is sent as null in the request.
        mChildIdList = (List<String>) getIntent().getSerializableExtra("mChildIdList");
        mChildNameList = (List<String>) getIntent().getSerializableExtra("mChildNameList");
        planId = getIntent().getStringExtra("planId");

        yxService4Hrb = YxService4Hrb.createYxService4Yw();

        // Without a network no request is made and nothing retries later; the dialog is closed and
        // a toast is shown, leaving the report unfilled.
        if (NetworkUtils.isNetwork(ScoringPlanReportAct.this)) {
            netDate();
        } else {
            dialog.dismiss();
            ToastUtils.show(ScoringPlanReportAct.this, getString(R.string.network_fail));
        }

        title_left_btn_bg.setOnClickListener(v -> finish());

    }

    private void netDate() {
        // Scrolls to the top and makes the list non-focusable, so the list does not take focus
        // when filled and pull the ScrollView down to itself.
        scr_plan.fullScroll(ScrollView.FOCUS_UP);
        tvReportendGrid.setFocusable(false);

        PlanEndRespReqModel planEndRespReqModel = new PlanEndRespReqModel();
        planEndRespReqModel.setPlanId(planId);
        planEndRespReqModel.setChildIdLst(mChildIdList);
        planEndRespReqModel.setChildNameLst(mChildNameList);

        // The request runs on Schedulers.io and both callbacks run on the main thread. Each
        // callback dismisses the dialog, and a null reply leaves the screen as it was.
        yxService4Hrb.postPlanEnd(planEndRespReqModel).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(messageRespModel -> {
                    dialog.dismiss();
                    if (messageRespModel != null) {

                        planEndRespModel = messageRespModel;
                        // Must be assigned before setdate, which builds the outer adapter from
                        // list1.
                        list1 = planEndRespModel.getContentsModelLst();

                        setdate();

                    }

                }, throwable -> {
                    dialog.dismiss();
                    ApiException4Hrb.exceptionHandler(ScoringPlanReportAct.this, throwable);
                });

    }

    /**
     * Outer list adapter: one row per contents item, showing its name above a nested list of that
     * item's knowledge entries.
     */
    class PlanEndAdapter extends MyAdapter<PlanEndRespModel.ContentsModelLstBean> {
        Context con;
        List<PlanEndRespModel.ContentsModelLstBean> mlist;

        int p;

        public PlanEndAdapter(Context context, List<PlanEndRespModel.ContentsModelLstBean> list) {
            super(context, list);
            con = context;
            mlist = list;
        }

        @Override
        public int getContentView() {
            return R.layout.activity_scoring_plan_xiangqing_item1;

        }

        @Override
        public void onInitView(View view, int position) {
            p = position;

            TextView tv_jiedian = (TextView) get(view, R.id.tv_jiedian);
            GrapeListview grid_xq_item1 = (GrapeListview) get(view, R.id.grid_xq_item1);


            tv_jiedian.setText(mlist.get(position).getContentsName());

            // A fresh item adapter is built every time a row is bound, from that row's own
            // knowledge list.
            planEndItemAdapter = new PlanEndItemAdapter(con, mlist.get(position).getKnowModelLst());
            grid_xq_item1.setAdapter(planEndItemAdapter);
            planEndItemAdapter.notifyDataSetChanged();


        }
    }


    /**
     * Binds one knowledge entry: name, attention stars, accuracy, time, question count and
     * completion state.
     */
    class PlanEndItemAdapter extends MyAdapter<PlanEndRespModel.ContentsModelLstBean.KnowModelLstBean> {
        Context con;
        List<PlanEndRespModel.ContentsModelLstBean.KnowModelLstBean> mlist;

        public PlanEndItemAdapter(Context context, List<PlanEndRespModel.ContentsModelLstBean.KnowModelLstBean> list) {
            super(context, list);
            con = context;
            mlist = list;
        }

        @Override
        public int getContentView() {
            return R.layout.activity_scoring_plan_report_item;

        }

        @Override
        public void onInitView(View view, int position) {


            TextView tv_planend_item_mingcheng = (TextView) get(view, R.id.tv_planend_item_mingcheng);
            RatingBarView rat_planend_item = (RatingBarView) get(view, R.id.rat_planend_item);

            TextView tv_planend_item_wanchengdu = (TextView) get(view, R.id.tv_planend_item_wanchengdu);
            TextView tv_planend_xunlian = (TextView) get(view, R.id.tv_planend_xunlian);
            TextView tv_planend_num = (TextView) get(view, R.id.tv_planend_num);
            TextView tv_planend_zhenquelv = (TextView) get(view, R.id.tv_planend_zhenquelv);
            TextView tv_planend_time = (TextView) get(view, R.id.tv_planend_time);

            LinearLayout lin_planend_back = (LinearLayout) get(view, R.id.lin_planend_back);


            tv_planend_item_mingcheng.setText(String.valueOf(mlist.get(position).getKnowName()));
            // The rating bar is display-only; the attention value sets both the number of stars
            // and the star image size.
            rat_planend_item.setEnabled(false);
            rat_planend_item.setClickable(false);
            rat_planend_item.setStar(mlist.get(position).getAttention(), false);
            rat_planend_item.setStarImageSize(mlist.get(position).getAttention());

            // Accuracy goes through decimalFormat, so a rate of 66.666 shows as "66.67%".
            tv_planend_zhenquelv.setText(String.valueOf(decimalFormat.format(mlist.get(position).getRate()) + "%"));

            // A null, empty or "暂无数据" time falls through to the placeholder text. Otherwise the
            // first 时, 分 and 秒 characters present receive the small span, for example in "1时20分".
            String time = mlist.get(position).getTime();
            if (!StringUtils.isEmpty(time) && !StringUtils.isEquals("暂无数据", time)) {
                SpannableString spanStr = new SpannableString(time);
                if (time.contains("时")) {
                    spanStr.setSpan(span, time.indexOf("时"), time.indexOf("时") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (time.contains("分")) {
                    spanStr.setSpan(span, time.indexOf("分"), time.indexOf("分") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (time.contains("秒")) {
                    spanStr.setSpan(span, time.indexOf("秒"), time.indexOf("秒") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                tv_planend_time.setText(spanStr);
            } else {
                tv_planend_time.setText("暂无数据");
            }

            // The count gets the two-character suffix 道题, and the span covers the last two
            // characters. For a count of 15 the text is "15道题" and the span covers indices 3 to 5.
            SpannableString spanString = new SpannableString(StringUtils.nullStrToEmpty(mlist.get(position).getCount() + "道题"));
            spanString.setSpan(span, spanString.length() - 2, spanString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            tv_planend_num.setText(spanString);

            // Status 2 greys the row and hides the train action. Status 1 shows the train action,
            // and any other value is treated as not started with the action hidden.
            if (mlist.get(position).getStatus() == 2)//已完成
            {
                lin_planend_back.setBackgroundResource(R.drawable.tifenback_gray);
                tv_planend_item_wanchengdu.setText("已完成");
                tv_planend_item_wanchengdu.setBackgroundResource(R.drawable.bg_all_line_orange_gray);
                tv_planend_xunlian.setVisibility(View.INVISIBLE);
            } else {
                lin_planend_back.setBackgroundResource(R.drawable.tifenback);
                tv_planend_item_wanchengdu.setBackgroundResource(R.drawable.bg_all_line_orange);

                if (mlist.get(position).getStatus() == 1)//未完成
                {
                    tv_planend_item_wanchengdu.setText("未完成");
                    tv_planend_xunlian.setVisibility(View.VISIBLE);
                } else//未开始
                {
                    tv_planend_item_wanchengdu.setText("未开始");
                    tv_planend_xunlian.setVisibility(View.INVISIBLE);
                }
            }
        }
    }


    /**
     * Requires decimalFormat from initView and a reply already stored in planEndRespModel and
     * list1. It shows the expected, last and current scores in that order.
     */
    private void setdate() {

        tvReportendJihuapoint.setText(String.valueOf(decimalFormat.format(planEndRespModel.getExpectScore())));
        tvReportendYuanpoint.setText(String.valueOf(decimalFormat.format(planEndRespModel.getLastScore())));
        tvReportendHoupoint.setText(String.valueOf(decimalFormat.format(planEndRespModel.getCurrentScore())));

        // A new outer adapter is created on every reply rather than reusing the previous one.
        planEndAdapter = new PlanEndAdapter(ScoringPlanReportAct.this, list1);
        tvReportendGrid.setAdapter(planEndAdapter);
        planEndAdapter.notifyDataSetChanged();

        // The status image is made visible only here, once a reply has arrived. Status 1 shows the
        // achieved image and any other value the failed image.
        img_jihua_status.setVisibility(View.VISIBLE);
        if (planEndRespModel.getStatus() == 1) // 1 达成任务
        {
            img_jihua_status.setImageDrawable(getResources().getDrawable(R.drawable.jiahuatext));

        } else { // 未达成任务
            img_jihua_status.setImageDrawable(getResources().getDrawable(R.drawable.jihua_fail));
        }
    }
}
