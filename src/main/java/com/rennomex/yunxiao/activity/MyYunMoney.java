/*
 * Shows the user's yun coin balance and opens three other screens: recharge, an explanation web
 * page and the consumption record. onCreate binds the views and wires the three click handlers.
 * onResume calls netdate, so the balance is reloaded each time the screen returns, for example
 * after a purchase on the recharge screen.
 */
package com.rennomex.yunxiao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rennomex.yunxiao.Api.net.hrbapi.ApiException4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxApi4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxService4Hrb;
import com.rennomex.yunxiao.Config;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.BaseActivityWhite;
import com.rennomex.yunxiao.utils.SpfUpdateUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyYunMoney extends BaseActivityWhite {


    @Bind(R.id.tv_yunbi)
    TextView tvYunbi;
    @Bind(R.id.tv_chongzhi)
    TextView tvChongzhi;

    @Bind(R.id.rel_consumption_record)
    RelativeLayout relConsumptionRecord;
    @Bind(R.id.tv_yunbishuoming)
    TextView tvYunbishuoming;
    String yunbi;

    private YxApi4Hrb yxApi4Hrb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_yun_money);
        ButterKnife.bind(this);


        setTitle("我的云币");
        yxApi4Hrb = YxService4Hrb.createYxService4Yx();
        tvChongzhi.setOnClickListener(v -> {
            Intent intent = new Intent(MyYunMoney.this, MyYunChongZhi.class);
            startActivity(intent);
        });
        tvYunbishuoming.setOnClickListener(v -> {
            Intent intent = new Intent(MyYunMoney.this, WwwActwhite.class);
            intent.putExtra("titlename", "什么是云币");
            // The URL is a base picked by SpfUpdateUtils.isYunXiao (SERVER_H5_WEBVIEW_URL_NEW when
            // true, API_XX_BASE_URL_PRO otherwise) followed by the same explain.html path;
            // titlename and pagerUrl are the extras the web screen receives.
            intent.putExtra("pagerUrl", (SpfUpdateUtils.isYunXiao(this) ? Config.SERVER_H5_WEBVIEW_URL_NEW : Config.API_XX_BASE_URL_PRO) + "api_app_yx/h5/home/explain.html");
            startActivity(intent);
            // The slide animation applies only to this transition; the other two screens open with
            // the default one.
            overridePendingTransition(R.anim.into_left, R.anim.out_left);
        });


        relConsumptionRecord.setOnClickListener(v -> {
            Intent intent = new Intent(MyYunMoney.this, RechargeRecordAct.class);
            startActivity(intent);
        });
    }


    @Override
    protected void onResume() {
        super.onResume();

        netdate();
    }

    /**
     * On failure the error goes to ApiException4Hrb and the previous balance text stays in place.
     */
    private void netdate() {

        yxApi4Hrb.getYunBiYuE()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(m -> {
                    // Shows the coin count followed by the 云币 unit; for example 120 becomes
                    // "120云币".
                    tvYunbi.setText(String.valueOf(m.getYunCoin()) + "云币");
                }, throwable -> {
                    ApiException4Hrb.exceptionHandler(this, throwable);
                });
    }

}
