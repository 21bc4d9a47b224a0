/*
 * Shows the detail report of the plan named by the planId intent extra and lets the user end that
 * plan early. initView reads planId, shows the loading dialog and calls netDate, which fetches the
 * plan on an IO thread and hands the response to setdate on the main thread. setdate fills the
 * summary texts, the day digit boxes and a two-level list of sections and their knowledge points.
 * Tapping a point fetches its detail before opening ZhishidianDialogAct. onResume fetches again
 * whenever the loading dialog is not showing, and the stop button confirms, posts the stop request
 * and finishes with result 1002.
 */
package com.rennomex.yunxiao.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rennomex.yunxiao.Api.net.hrbapi.ApiException4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxApi4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxService4Hrb;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.Base2Activity;
import com.rennomex.yunxiao.db.beannew.PlanXiangqingReqModel;
import com.rennomex.yunxiao.db.beannew.PlanXiangqingRespModel;
import com.rennomex.yunxiao.model.KnowDetailRepModel;
import com.rennomex.yunxiao.utils.MyAdapter;
import com.rennomex.yunxiao.utils.NetworkUtils;
import com.rennomex.yunxiao.utils.ToastUtils;
import com.rennomex.yunxiao.view.CustomBottomDialog;
import com.rennomex.yunxiao.view.GrapeListview;
import com.rennomex.yunxiao.view.LoadingDialog;
import com.rennomex.yunxiao.view.RatingBarView;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 提分做题计划报告
 */
public class ScoringPlanReporXiangqingtAct extends Base2Activity {

    @Bind(R.id.scr_xiangqing)
    ScrollView scr_xiangqing;
    @Bind(R.id.relheng)
    RelativeLayout relheng;
    @Bind(R.id.tv_report_point)
    TextView tvReportPoint;
    @Bind(R.id.tv_xqday1)
    TextView tvXqday1;
    @Bind(R.id.tv_xqday2)
    TextView tvXqday2;
    @Bind(R.id.tv_xqday3)
    TextView tvXqday3;
    @Bind(R.id.llday)
    LinearLayout llday;
    @Bind(R.id.tv_xqxiaojie)
    TextView tvXqxiaojie;
    @Bind(R.id.tv_xqzhangwo)
    TextView tvXqzhangwo;
    @Bind(R.id.l)
    LinearLayout l;
    @Bind(R.id.tishi)
    TextView tishi;
    @Bind(R.id.grid_xq)
    GrapeListview gridXq;
    /**
     * Shared loading dialog: shown for the first load and for each point-detail fetch, and its
     * visibility decides whether onResume refreshes.
     */
    LoadingDialog dialog;
    YxApi4Hrb yxService4Hrb;
    /**
     * Starts as an empty model so the field is never null before the first response; each non-null
     * response replaces it.
     */
    PlanXiangqingRespModel planXiangqingRespModel = new PlanXiangqingRespModel();
    /**
     * Taken from the intent in initView and sent unchanged in the detail, point and stop requests.
     */
    String planId;
    jieDianAdapter jieDianAdapter;
    jieDianItemAdapter jieDianItemAdapter;
    /**
     * Separate dialog for the stop request, so it does not affect onResume's check on the loading
     * dialog.
     */
    LoadingDialog dialogWaiting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scoring_plan_xiangqing);
        ButterKnife.bind(this);//使用它
    }

    @Override
    protected boolean hasTitle() {
        return false;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);//使用它
        // Both dialogs are created before any request is started, because the request callbacks
        // and onResume call methods on them.
        dialog = new LoadingDialog(this, getString(R.string.loading));
        dialogWaiting = new LoadingDialog(this, getString(R.string.waiting));
        dialog.show();
        yxService4Hrb = YxService4Hrb.createYxService4Yw();
        planId = getIntent().getStringExtra("planId");
        scr_xiangqing.fullScroll(ScrollView.FOCUS_UP);//滚动条默认顶部
        // Keeps the inner list from taking focus, which could otherwise move the ScrollView away
        // from the top just set.
        gridXq.setFocusable(false);
        if (NetworkUtils.isNetwork(this)) {
            netDate();
        } else {
            // Dismissing here means the dialog is not showing on the next onResume, so that pass
            // retries the load.
            dialog.dismiss();
            ToastUtils.show(this, getString(R.string.network_fail));
        }
    }

    /**
     * 返回后刷新数据
     */
    @Override
    protected void onResume() {
        super.onResume();
        // While the loading dialog is up a request it guards is still running, so no second fetch
        // is started.
        if (!dialog.isShowing()) {
            // Sets result 1002 for the caller on every refresh, the same code set after a
            // successful stop.
            setResult(1002);
            if (NetworkUtils.isNetwork(this)) {
                netDate();
            } else {
                ToastUtils.show(this, getString(R.string.network_fail));
            }
        }
    }

    @OnClick({R.id.title_left_btn_back, R.id.tv_xq_zhongzhi})
    public void onViewClicked(View view) {
        // Both ids come from the @OnClick list; any other view id falls through with no action.
        switch (view.getId()) {
            case R.id.title_left_btn_back:
                finish();
                break;
            case R.id.tv_xq_zhongzhi:
                if (NetworkUtils.isNetwork(this)) {
                    netZhong();

                } else {
                    ToastUtils.show(this, getString(R.string.network_fail));
                }
                break;
        }
    }


    /**
     * One row per section of the plan; each row holds its own inner list of that section's
     * knowledge points.
     */
    class jieDianAdapter extends MyAdapter<PlanXiangqingRespModel.ContentsModelLstBean> {
        Context con;
        List<PlanXiangqingRespModel.ContentsModelLstBean> mlist;
        int p;

        public jieDianAdapter(Context context, List<PlanXiangqingRespModel.ContentsModelLstBean> list) {
            super(context, list);
            this.con = context;
            this.mlist = list;
        }

        @Override
        public int getContentView() {
            return R.layout.activity_scoring_plan_xiangqing_item1;
        }

        @Override
        public void onInitView(View view, int position) {
            p = position;
            TextView tv_jiedian = get(view, R.id.tv_jiedian);
            GrapeListview grid_xq_item1 = get(view, R.id.grid_xq_item1);
            tv_jiedian.setText(mlist.get(position).getContentsName());
            grid_xq_item1.setAdapter(new jieDianItemAdapter(context, mlist.get(position).getKnowModelLst()));
            jieDianItemAdapter = new jieDianItemAdapter(con, mlist.get(position).getKnowModelLst());
            // The inner list gets an adapter over this row's point list; the outer field ends up
            // referring to the adapter of the last row bound.
            grid_xq_item1.setAdapter(jieDianItemAdapter);
            jieDianItemAdapter.notifyDataSetChanged();
        }
    }

    /**
     * One row per knowledge point, showing its name, state, rating and a tap target for its
     * detail.
     */
    class jieDianItemAdapter extends MyAdapter<PlanXiangqingRespModel.ContentsModelLstBean.KnowModelLstBean> {
        Context con;
        List<PlanXiangqingRespModel.ContentsModelLstBean.KnowModelLstBean> mlist;

        public jieDianItemAdapter(Context context, List<PlanXiangqingRespModel.ContentsModelLstBean.KnowModelLstBean> list) {
            super(context, list);
            this.con = context;
            this.mlist = list;
        }

        @Override
        public int getContentView() {
            return R.layout.activity_scoring_plan_xiangqing_item;
        }

        @Override
        public void onInitView(View view, int position) {
            TextView tv_item1_zhishidian = get(view, R.id.tv_item1_zhishidian);
            TextView tv_state_item1 = get(view, R.id.tv_state_item1);
            TextView tv_item1_tifen = get(view, R.id.tv_item1_tifen);
            ImageView imgshu_item1 = get(view, R.id.imgshu_item1);
            LinearLayout lin_xq = get(view, R.id.lin_xq);
            RatingBarView rat_item1_zhishidian = get(view, R.id.rat_item1_zhishidian);

            tv_item1_zhishidian.setText(mlist.get(position).getKnowName());
            // The rating bar is display only, so it cannot change the attention value shown.
            rat_item1_zhishidian.setEnabled(false);//设置无法点击
            rat_item1_zhishidian.setClickable(false);
            // Status 2 shows the finished style and hides the extra text; status 1 keeps the
            // orange style and shows it; any other value is shown as not started with it hidden.
            if (mlist.get(position).getStatus() == 2) {
                tv_state_item1.setText("已完成");
                tv_state_item1.setBackgroundResource(R.drawable.bg_all_line_orange_gray);
                imgshu_item1.setImageDrawable(getResources().getDrawable(R.drawable.grayorangeshu));
                tv_item1_tifen.setVisibility(View.GONE);

            } else {
                tv_state_item1.setBackgroundResource(R.drawable.bg_all_line_orange);
                imgshu_item1.setImageDrawable(getResources().getDrawable(R.drawable.orangeshu));
                if (mlist.get(position).getStatus() == 1) {
                    tv_state_item1.setText("未完成");
                    tv_item1_tifen.setVisibility(View.VISIBLE);
                } else {
                    tv_state_item1.setText("未开始");
                    tv_item1_tifen.setVisibility(View.GONE);
                }
            }
            // The same attention value sets both the number of filled stars and the star image
            // size.
            rat_item1_zhishidian.setStar(mlist.get(position).getAttention(), false);
            rat_item1_zhishidian.setStarImageSize(mlist.get(position).getAttention());

            // Fetches the point's detail first and opens ZhishidianDialogAct only on success,
            // passing the point id, plan id and fetched detail. The shared loading dialog is
            // dismissed on both success and error; errors go to the API exception handler.
            lin_xq.setOnClickListener(v -> {//知识点详情

                if (NetworkUtils.isNetwork(con)) {
                    dialog.show();
                    KnowDetailRepModel knowDetailRepModel = new KnowDetailRepModel();
                    knowDetailRepModel.setId(mlist.get(position).getId());
                    yxService4Hrb.getKnowDetail(knowDetailRepModel).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(messageRespModel -> {
                        dialog.dismiss();
                        Intent intent = new Intent(getApplicationContext(), ZhishidianDialogAct.class);
                        intent.putExtra("id", mlist.get(position).getId());
                        intent.putExtra("planid", planId);
                        intent.putExtra("knowDetailResModel", messageRespModel);//向下一个传递
                        // Any weikeStatus other than 0 is passed on as 1, so the next screen only
                        // sees 0 or 1.
                        if (mlist.get(position).getWeikeStatus() == 0) {//判断是否需要微课
                            intent.putExtra("weike", 0);
                        } else {
                            intent.putExtra("weike", 1);
                        }
                        startActivity(intent);
                    }, throwable -> {
                        dialog.dismiss();
                        ApiException4Hrb.exceptionHandler(ScoringPlanReporXiangqingtAct.this, throwable);
                    });
                } else {
                    ToastUtils.show(con, getString(R.string.network_fail));
                }
            });
        }
    }

    /**
     * 网络请求
     */
    private void netDate() {
        // Requests the plan by planId; a null response leaves the previous model and views
        // unchanged.
        PlanXiangqingReqModel planXiangqingReqModel = new PlanXiangqingReqModel();
        planXiangqingReqModel.setPlanId(planId);
        yxService4Hrb.postPlanXiangqing(planXiangqingReqModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(messageRespModel -> {
                    // Dismissed before the null check, so the dialog closes even when no data
                    // arrives.
                    dialog.dismiss();
                    if (messageRespModel != null) {
                        planXiangqingRespModel = messageRespModel;
                        setdate();
                    }
                }, throwable -> {
                    dialog.dismiss();
                    // On failure the old data stays on screen; the handler decides how the error
                    // is reported.
                    ApiException4Hrb.exceptionHandler(this, throwable);
                });
    }

    /**
     * 设置数据
     */
    private void setdate() {
        // A new adapter is built on every load, so a refresh from onResume replaces the whole
        // list.
        jieDianAdapter = new jieDianAdapter(this, planXiangqingRespModel.getContentsModelLst());
        gridXq.setAdapter(jieDianAdapter);
        jieDianAdapter.notifyDataSetChanged();
        tvXqxiaojie.setText("完成小结  " + planXiangqingRespModel.getContent());
        tvXqzhangwo.setText("掌握知识点 " + planXiangqingRespModel.getKnow());
        // Days are split into digit boxes. For 125 the first box is shown with 1, 2, 5; for 42 it
        // is hidden and the others show 4 and 2; for 7 they show 0 and 7.
        if (planXiangqingRespModel.getDays() > 99) {//天数为三位数
            tvXqday1.setVisibility(View.VISIBLE);
            char[] chars = String.valueOf(planXiangqingRespModel.getDays()).toCharArray();
            tvXqday1.setText("" + chars[0]);
            tvXqday2.setText("" + chars[1]);
            tvXqday3.setText("" + chars[2]);
        } else {
            tvXqday1.setVisibility(View.GONE);
            if (planXiangqingRespModel.getDays() < 10) {//不足两位数在前面补零
                tvXqday2.setText("0");
                tvXqday3.setText(planXiangqingRespModel.getDays() + "");
            } else {
                char[] chars = String.valueOf(planXiangqingRespModel.getDays()).toCharArray();
                tvXqday2.setText("" + chars[0]);
                tvXqday3.setText("" + chars[1]);
            }
        }
    }

    /**
     * Nothing is sent until the user confirms in the bottom dialog; cancelling only closes it. On
     * success the screen finishes with result 1002; on failure it stays open and the error goes to
     * the API handler.
     */
    public void netZhong() {
        new CustomBottomDialog.Builder(this).setType(2)
                .setTitle("您是否提前终止当前提分计划?").setMind3Click("确定", R.color.text_3478F6, (dialog1, which) -> {
            dialog1.dismiss();
            // The waiting dialog covers the stop request and is dismissed on both success and
            // failure.
            dialogWaiting.show();
            yxService4Hrb.postStopPlan(planId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(messageRespModel -> {
                        dialogWaiting.dismiss();
                        setResult(1002);
                        finish();
                    }, throwable -> {
                        dialogWaiting.dismiss();
                        ApiException4Hrb.exceptionHandler(this, throwable);
                    });
        }).setBottomClick("取消", R.color.gray, (dialog1, which) -> dialog1.dismiss()).show();
    }

}
