/*
 * Shows one knowledge point's statistics in a dialog-sized screen and decides where its buttons
 * lead. onCreate reads a plan id, a detail id, a lecture flag and a serialized detail model from
 * the launching intent. It fills a five-cell grid from that model and prefetches the practice
 * status from the server. The practice button acts on that cached status, or fetches it first if
 * it is missing; the status decides between opening practice, offering a trial or a membership
 * page, or offering only the membership page. Coming back from the membership page, or from
 * practice with a set result code, refreshes the cached status.
 */
package com.rennomex.yunxiao.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rennomex.yunxiao.Api.net.hrbapi.YxApi4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxService4Hrb;
import com.rennomex.yunxiao.Config;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.BaseFragmentActivity;
import com.rennomex.yunxiao.model.CheckStatusResModel;
import com.rennomex.yunxiao.model.KnowDetailResModel;
import com.rennomex.yunxiao.utils.ScreenUtils;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;
import com.rennomex.yunxiao.utils.SpfUpdateUtils;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.view.CustomBottomDialog;
import com.rennomex.yunxiao.view.GrapeGridview;
import com.rennomex.yunxiao.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ZhishidianDialogAct extends BaseFragmentActivity {

    @Bind(R.id.tv_zhishi_close)
    ImageView tvZhishiClose;
    @Bind(R.id.tv_zhishi_grid)
    GrapeGridview tvZhishiGrid;
    @Bind(R.id.bt_zhishi_jiangjie)
    Button btZhishiJiangjie;
    @Bind(R.id.bt_zhishi_shiti)
    Button btZhishiShiti;
    @Bind(R.id.tv_zhishi_name)
    TextView tv_zhishi_name;
    @Bind(R.id.root_view)
    LinearLayout rootView;

    /**
     * These are the labels and icons of the five grid cells, in the same order as the values
     * netdate adds to list. The adapter indexes all three arrays by the same position.
     */
    String[] texts = {"掌握程度", "完成练习题", "平均解题速度", "解题正确率", "最后练习时间"};
    int[] resIds = {
            R.drawable.z1, R.drawable.z2, R.drawable.z3, R.drawable.z4, R.drawable.z5};
    ZshiAdapter adapter;

    YxApi4Hrb yxService4Hrb;
    private DecimalFormat decimalFormat;
    private CheckStatusResModel checkStatusResModel;

    //接收参数
    String planid;//计划id
    String id;//详情id
    int weike;//0 不能点击微课讲解  1可以点击
    private LoadingDialog dialog;
    /**
     * onCreate overwrites this with the intent extra "knowDetailResModel". Callers must supply
     * that extra, because netdate and the click handlers read the model without a null check.
     */
    KnowDetailResModel knowDetailResModel = new KnowDetailResModel();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhishidian);
        ButterKnife.bind(this);
        try{
            // Makes the root as wide as the screen minus 30dp, with its height following its
            // content, so the dialog keeps a side margin. For example, if 30dp is 90px on a
            // 1080px-wide screen, the root is 990px wide.
            ViewGroup.LayoutParams params = rootView.getLayoutParams();
            params.width = ScreenUtils.getScreenWidth(this) - ScreenUtils.dp2px(this, 30);
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            rootView.setLayoutParams(params);
        }catch (Exception e){

        }
        // Prints at most two fraction digits and adds no trailing zeros: a rate of 87.456 prints
        // as "87.46" and 90.0 prints as "90".
        decimalFormat=new DecimalFormat("###################.##");
        yxService4Hrb = YxService4Hrb.createYxService4Yw();
        dialog = new LoadingDialog(this,this.getResources().getString(R.string.loading),R.style.loadingDialogStyle);
        planid = this.getIntent().getStringExtra("planid");
        id = this.getIntent().getStringExtra("id");
        weike = this.getIntent().getIntExtra("weike", 0);
        knowDetailResModel = (KnowDetailResModel) this.getIntent().getSerializableExtra("knowDetailResModel");
        // If the caller does not pass weike, it defaults to 0, which leaves the lecture button
        // disabled and grey.
        if(weike == 0){//不可点击
            btZhishiJiangjie.setEnabled(false);
            btZhishiJiangjie.setTextColor(this.getResources().getColor(R.color.gray));
        }else{
            btZhishiJiangjie.setTextColor(this.getResources().getColor(R.color.orange_bt));
            btZhishiJiangjie.setEnabled(true);
        }
        // The grid is built first from the passed model. Then a status fetch with flag 0 only
        // caches its result, so a later practice tap can act without waiting.
        netdate();
        checkStatus(0);
    }

    /**
     * netdate appends exactly five entries, and the adapter reads positions 0 to 4, matching
     * texts.
     */
    List<String>list = new ArrayList();

    /**
     * Builds the values in label order: a mastery text (status 0 versus any other value), the
     * exercise count, the time, the rate with a percent sign and the last practice date. It then
     * attaches the adapter.
     */
    private void netdate() {
        tv_zhishi_name.setText(knowDetailResModel.getKnowName());
        if(knowDetailResModel.getStatus()==0){
            list.add("未掌握");
        }else{
            list.add("已掌握");
        }
        list.add(""+knowDetailResModel.getCount());//多少道题
        list.add(knowDetailResModel.getTime()+"");
        // For example, a getRate() of 66.666 becomes "66.67%".
        list.add(decimalFormat.format(knowDetailResModel.getRate())+"%");
        list.add(knowDetailResModel.getLastDate()+"");
        adapter = new ZshiAdapter(this, list, texts, resIds);
        tvZhishiGrid.setAdapter(adapter);
        // ZshiAdapter overrides notifyDataSetChanged with an empty body, so this call does
        // nothing; setAdapter has already given the grid its data.
        adapter.notifyDataSetChanged();
    }

    @OnClick({R.id.tv_zhishi_close, R.id.bt_zhishi_jiangjie, R.id.bt_zhishi_shiti})
    public void onViewClicked(View view) {
        // Only the three ids bound above are handled; any other id falls through with no effect.
        switch (view.getId()) {
            case R.id.tv_zhishi_close:
                finish();
                break;
            case R.id.bt_zhishi_jiangjie:
                MobclickAgent.onEvent(ZhishidianDialogAct.this, "tfb_video");
                // Opens the video player with the knowledge, pk, detail and plan ids, then closes
                // this screen. It is reachable only when weike enabled the button.
                Intent tfbvideo = new Intent(ZhishidianDialogAct.this, TFBVideoPlayerAct.class);
                tfbvideo.putExtra("knowId", knowDetailResModel.getKnowId());
                tfbvideo.putExtra("pkId", knowDetailResModel.getPkId());
                tfbvideo.putExtra("id", id);
                tfbvideo.putExtra("planid", planid);
                ZhishidianDialogAct.this.startActivity(tfbvideo);
                ZhishidianDialogAct.this.finish();
                break;
            case R.id.bt_zhishi_shiti:
                // The cache is null if the prefetch from onCreate has not arrived yet or has
                // failed. In that case a fetch with flag 1 acts on the result as soon as it
                // returns.
                if (checkStatusResModel == null) {
                    checkStatus(1);
                } else {
                    checkStatus(checkStatusResModel);
                }
                break;
        }
    }

    /**
     * Branches on the server status. A value above 1 opens practice at once. Exactly 1 shows a
     * dialog with the trial count from getTimes(): one choice opens the membership page and the
     * other still opens practice. Any lower value offers only the membership page or closing.
     */
    private void checkStatus(CheckStatusResModel model) {
        if (model.getStatus() > 1) {
            //会员：可以练习
            MobclickAgent.onEvent(ZhishidianDialogAct.this, "tfb_test");
            Intent intent = new Intent(ZhishidianDialogAct.this, TfbPracticeAct.class);
            intent.putExtra("pkId", knowDetailResModel.getPkId());
            intent.putExtra("id", id);
            intent.putExtra("planid", planid);
            // onActivityResult matches request code 1112 together with result code 1113.
            ZhishidianDialogAct.this.startActivityForResult(intent, 1112);
            ZhishidianDialogAct.this.overridePendingTransition(R.anim.into_left, R.anim.out_left);
            ZhishidianDialogAct.this.finish();
        } else if (model.getStatus() == 1) {
            //免费使用状态：免费使用计时器、充值VIP使用
            new CustomBottomDialog.Builder(this)
                    .setType(2)
                    .setTitle(String.format("您当前不是云校园用户或云校VIP会员\n同步练习功能可以试用%s次", model.getTimes()))
                    .setMind3Click("成为会员", R.color.text_3478F6, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            intentToBuyVip();
                        }
                    })
                    .setBottomClick("下次再说", R.color.gray, (dialog, which) -> {
                        dialog.dismiss();
                        //试用：可以练习
                        MobclickAgent.onEvent(ZhishidianDialogAct.this, "tfb_test");
                        // This is the same practice launch as the status-above-1 branch, reached
                        // here when the user declines membership and uses a trial.
                        Intent intent4 = new Intent(ZhishidianDialogAct.this, TfbPracticeAct.class);
                        intent4.putExtra("pkId", knowDetailResModel.getPkId());
                        intent4.putExtra("id", id);
                        intent4.putExtra("planid", planid);
                        ZhishidianDialogAct.this.startActivityForResult(intent4, 1112);
                        ZhishidianDialogAct.this.overridePendingTransition(R.anim.into_left, R.anim.out_left);
                        ZhishidianDialogAct.this.finish();
                    })
                    .show();
        } else {
            //使用完试用次数：充值VIP
            new CustomBottomDialog.Builder(this)
                    .setType(2)
                    .setTitle("您当前不是云校园用户或云校VIP会员\n同步练习功能可以试用0次")
                    .setMind3Click("成为会员", R.color.text_3478F6, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            intentToBuyVip();
                        }
                    })
                    .setBottomClick("关闭", R.color.gray, (dialog, which) -> {
                        dialog.dismiss();
                    })
                    .show();
        }
    }

    /**
     * Shows the loading dialog, queries the practice status for planid on an io thread and handles
     * the reply on the main thread. Every reply replaces the cache, but only flag 1 also acts on
     * it. On error the dialog closes and the cache keeps its previous value.
     */
    private void checkStatus(int flag) {
        dialog.show();
        yxService4Hrb.checkShiTiStatus(planid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> {
                    dialog.dismiss();
                    checkStatusResModel = model;
                    if (flag == 1) {
                        checkStatus(checkStatusResModel);
                    }
                }, throwable -> {
                    dialog.dismiss();
                });
    }

    /**
     * Picks the base address from SpfUpdateUtils.isYunXiao and appends the buy page path and the
     * stored token with its first seven characters removed. The stored value must be at least
     * seven characters long. The result opens in WwwSimpleAct with request code 1111.
     */
    private void intentToBuyVip() {
        MobclickAgent.onEvent(ZhishidianDialogAct.this, "tfb_member");
        String baseUrl = SpfUpdateUtils.isYunXiao(ZhishidianDialogAct.this) ? Config.API_XPT_BASE_URL_PRO
                : Config.API_XX_BASE_URL_PRO;
        String token = Spf4RefreshUtils.getJwt(this).substring(7);
        String url = baseUrl + "api_app_yx/h5/vipCore.v1-1/buyVip.html" + "?jwt=" + token;
        Intent intent = new Intent(this, WwwSimpleAct.class);
        intent.putExtra("titlename", "会员中心");
        intent.putExtra("pagerUrl", url);
        intent.putExtra("comeFromCourse", true);
        startActivityForResult(intent, 1111);
        this.overridePendingTransition(R.anim.into_left, R.anim.out_left);
    }

    /**
     * Consumes the back key so pressing back does not close this screen; every other key goes to
     * the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 屏蔽返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After the membership page, the status is refetched only if the stored flag now reports
        // VIP. After practice, it is refetched only on result 1113. Neither refetch opens anything
        // by itself.
        if (requestCode == 1111 && Spf4RefreshUtils.isOpenVip(getApplicationContext())) {
            checkStatus(0);
        }
        if (requestCode == 1112 && resultCode == 1113) {
            checkStatus(0);
        }
    }

    /**
     * A grid adapter keyed on label positions. Its count is the length of the label array, so the
     * value list must hold at least that many entries.
     */
    public class ZshiAdapter extends BaseAdapter {
        String[] texts;
        int[] resIds;
        List<String> mlist;
        private Context context;

        public ZshiAdapter(Context context, List<String> list, String[] titleName, int[] imgId) {
            this.context = context;
            this.mlist = list;
            this.texts = titleName;
            this.resIds = imgId;
        }

        @Override
        public int getCount() {
            return texts.length;
        }

        @Override
        public Object getItem(int position) {
            return texts[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Overridden with an empty body, so calling it through this adapter triggers no redraw of
         * the grid.
         */
        @Override
        public void notifyDataSetChanged() {
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Inflates the item layout only when no view is offered for reuse, and keeps its three
            // child views in a ViewHolder stored as the tag. A reused view just reads that tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.activity_zhishidian_item, null);
                holder = new ViewHolder();
                holder.tv1 = (TextView) convertView.findViewById(R.id.item_tv1);
                holder.img = (ImageView) convertView.findViewById(R.id.item_img);
                holder.tv2 = (TextView) convertView.findViewById(R.id.item_tv2);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // String concatenation turns a null entry into the text "null" before
            // StringUtils.nullStrToEmptyStringZanWu sees it.
            holder.tv1.setText(StringUtils.nullStrToEmptyStringZanWu(""+mlist.get(position)));
            holder.tv2.setText(String.valueOf(texts[position]));
            holder.img.setImageResource(resIds[position]);
            return convertView;

        }

        class ViewHolder {
            TextView tv1;
            ImageView img;
            TextView tv2;
        }
    }
}
