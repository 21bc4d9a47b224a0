/*
 * Shows the result of a practice round and decides what the main button does next. The intent
 * extras give the plan id, the pk id, the title text and whether the round passed. On a pass the
 * button only closes the screen. On a fail the screen fetches the practice status silently (flag
 * 0) and caches it in checkStatusResModel. A retry tap either uses that cached model or fetches it
 * behind a loading dialog (flag 1). The model's status then chooses between opening
 * TfbPracticeAct, offering a trial count with a membership prompt, or showing a membership prompt
 * with zero trials.
 */
package com.rennomex.yunxiao.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rennomex.yunxiao.Api.net.hrbapi.YxService4Hrb;
import com.rennomex.yunxiao.Config;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.BaseActivity;
import com.rennomex.yunxiao.model.CheckStatusResModel;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;
import com.rennomex.yunxiao.utils.SpfUpdateUtils;
import com.rennomex.yunxiao.view.CustomBottomDialog;
import com.rennomex.yunxiao.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TfbShiTiResultAct extends BaseActivity {
    /**
     * Read once from the intent in onCreate; it picks the labels and images as well as what the
     * main button does.
     */
    private boolean isSuccess;
    private String planid;
    @Bind(R.id.tv_result_title)
    TextView tvResultTitle;
    @Bind(R.id.img_result_status)
    ImageView imgResultStatus;
    @Bind(R.id.img_result)
    ImageView imgResult;
    @Bind(R.id.tv_result_btn)
    TextView tvResultBtn;
    private LoadingDialog dialog;
    /**
     * Set by the status request callback. It stays null until a request succeeds, and while it is
     * null a retry tap fetches the status instead of using the cache.
     */
    private CheckStatusResModel checkStatusResModel;
    @Bind(R.id.tv_result_break)
    TextView tvResultBreak;
    private String pkId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tfb_shi_ti_result);
        ButterKnife.bind(this);
        setTitle("试题练习");
        dialog = new LoadingDialog(this, getResources().getString(R.string.loading), R.style.loadingDialogStyle);
        planid = getIntent().getStringExtra("planid");
        pkId = getIntent().getStringExtra("pkId");
        isSuccess = getIntent().getBooleanExtra("isSuccess", false);

        tvResultTitle.setText(getIntent().getStringExtra("knowName"));

        if (isSuccess) {
            tvResultBtn.setText("休息一下");
            imgResult.setImageResource(R.drawable.img_tfb_exercise_success);
            imgResultStatus.setImageResource(R.drawable.img_tfb_st_success);
        } else {
            // Fetches without the loading dialog, so a later retry tap can usually use the cached
            // result at once. If this request fails, the screen stays open.
            checkStatus(0);
            tvResultBtn.setText("再练一次");
            imgResult.setImageResource(R.drawable.img_tfb_exercise_fail);
            imgResultStatus.setImageResource(R.drawable.img_tfb_st_fail);
            tvResultBreak.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.tv_result_btn, R.id.tv_result_break})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_result_btn:
                if (isSuccess) {
                    finish();
                } else {
                    // The silent fetch has not finished or did not succeed. Fetching again with
                    // flag 1 shows the loading dialog and acts on the result when it arrives.
                    if (checkStatusResModel == null) {
                        checkStatus(1);
                    } else {
                        checkStatus(checkStatusResModel);
                    }
                }
                break;
            case R.id.tv_result_break:
                finish();
                break;
        }
    }

    /**
     * Status above 1 goes straight to practice. Status exactly 1 shows the trial count from
     * getTimes and still lets the user practise from the bottom button. Anything lower offers only
     * membership or closing. For example, status 3 opens TfbPracticeAct, and status 1 with times 2
     * shows a dialog offering 2 trials.
     */
    private void checkStatus(CheckStatusResModel model) {
        if (model.getStatus() > 1) {
            MobclickAgent.onEvent(TfbShiTiResultAct.this, "tfb_test");
            Intent intent = new Intent(TfbShiTiResultAct.this, TfbPracticeAct.class);
            intent.putExtra("pkId", pkId);
            intent.putExtra("planid", planid);
            startActivity(intent);
            overridePendingTransition(R.anim.into_left, R.anim.out_left);
            // Replaces this screen with the practice screen, so pressing back does not return to
            // the result.
            finish();
        } else if (model.getStatus() == 1) {
            new CustomBottomDialog.Builder(TfbShiTiResultAct.this).setType(2)
                    .setTitle(String.format("您当前不是云校园用户或云校VIP会员\n同步练习功能可以试用%s次", model.getTimes()))
                    .setMind3Click("成为会员", R.color.text_3478F6, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            intentToBuyVip();
                        }
                    }).setBottomClick("下次再说", R.color.gray, (dialog, which) -> {
                        dialog.dismiss();
                        MobclickAgent.onEvent(TfbShiTiResultAct.this, "tfb_test");
                        Intent intent = new Intent(TfbShiTiResultAct.this, TfbPracticeAct.class);
                        intent.putExtra("pkId", pkId);
                        intent.putExtra("planid", planid);
                        startActivity(intent);
                        overridePendingTransition(R.anim.into_left, R.anim.out_left);
                        finish();
                    }
                    )
                    .show();
        } else {
            new CustomBottomDialog.Builder(TfbShiTiResultAct.this).setType(2)
                    .setTitle("您当前不是云校园用户或云校VIP会员\n同步练习功能可以试用0次")
                    .setMind3Click("成为会员", R.color.text_3478F6, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            intentToBuyVip();
                        }
                    }).setBottomClick("关闭", R.color.gray, (dialog, which) -> {
                        dialog.dismiss();
                    }
                    )
                    .show();
        }

    }

    /**
     * Flag 1 means the user tapped and is waiting: the loading dialog is shown and the result is
     * acted on. Flag 0 only caches the result. On an error, flag 1 closes the screen, while flag 0
     * leaves it open.
     */
    private void checkStatus(int flag) {
        if (flag == 1) {
            dialog.show();
        }

        YxService4Hrb.createYxService4Yw()
                .checkShiTiStatus(planid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(checkStatusResModel -> {
                    // Caches the model before acting on it, so later taps reuse it without another
                    // network call.
                    this.checkStatusResModel = checkStatusResModel;
                    if (flag == 1) {
                        dialog.dismiss();
                        checkStatus(this.checkStatusResModel);
                    }
                }, throwable -> {
                    dialog.dismiss();
                    if (flag == 1) {
                        finish();
                    }
                });
    }

    /**
     * 购买会员
     */
    private void intentToBuyVip() {
        // Builds the membership page URL from three parts: a base URL chosen by isYunXiao, a fixed
        // path, and the stored JWT with its first seven characters dropped.
        MobclickAgent.onEvent(this, "tfb_member");
        String url = new StringBuilder()
                .append(SpfUpdateUtils.isYunXiao(this) ? Config.API_XPT_BASE_URL_PRO : Config.API_XX_BASE_URL_PRO)
                .append("api_app_yx/h5/vipCore.v1-1/buyVip.html?jwt=")
                .append(Spf4RefreshUtils.getJwt(this).substring(7))
                .toString();
        Intent intent = new Intent(TfbShiTiResultAct.this, WwwSimpleAct.class);
        intent.putExtra("titlename", "会员中心");
        intent.putExtra("pagerUrl", url);
        intent.putExtra("comeFromCourse", true);
        // onActivityResult matches request code 1111 to re-check the status after the membership
        // page closes.
        startActivityForResult(intent, 1111);
        overridePendingTransition(R.anim.into_left, R.anim.out_left);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1111) {
            // Re-fetches silently with flag 0 when membership is now open, so the next retry tap
            // acts on the refreshed model.
            if (Spf4RefreshUtils.isOpenVip(getApplicationContext())) {
                checkStatus(0);
            }
        }
    }
}
