/*
 * Sign-in popup that shows the total points and the points a sign-in adds, both passed in through
 * the intent extras. Tapping the sign-in image sends the sign-in request and shows the awarded
 * points; the cancel image records that sign-in was skipped. For a parent-role user with statuses
 * 1 and a stored flag unset, either path also opens HomecountdownDialogAct. Either path returns
 * result code 1009 to the caller.
 */
package com.rennomex.yunxiao.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rennomex.yunxiao.Api.net.apiv3.YxApi;
import com.rennomex.yunxiao.Api.net.apiv3.YxService;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.BaseFragmentActivity;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;
import com.rennomex.yunxiao.utils.ToastUtils;
import com.jakewharton.rxbinding.view.RxView;
import com.umeng.analytics.MobclickAgent;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class QianDaoDialogAct extends BaseFragmentActivity implements View.OnClickListener {
    @Bind(R.id.qiandao_canle_img)
    ImageView qiandao_canle_img;
    @Bind(R.id.qiandao_zongjifen_tv)
    TextView qiandao_zongjifen_tv;
    @Bind(R.id.qiandao_addjifen_tv)
    TextView qiandao_addjifen_tv;
    @Bind(R.id.img_qiandao)
    ImageView img_qiandao;
    private int point;
    private int status;
    private int signInPoint;
    String titlename;
    private Bundle bundle;
    private YxApi yxApi;
    /**
     * The default of -1 is overwritten in onCreate; getInt yields 0 when the "day" key is missing.
     */
    private int day = -1;
    private int statuses;
    String pagerUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qian_dao_dialog);
        ButterKnife.bind(this);
        yxApi = YxService.createYxService();
        // Every field below is read from these extras, so the popup must be started with them; a
        // missing int reads as 0 and a missing string as null.
        bundle = getIntent().getExtras();
        signInPoint = bundle.getInt("signInPoint");
        point = bundle.getInt("point");
        status = bundle.getInt("status");
        titlename = bundle.getString("titlename");
        day = bundle.getInt("day");
        statuses = bundle.getInt("statuses");
        pagerUrl = bundle.getString("pagerUrl");
        qiandao_zongjifen_tv.setText(point + "");
        qiandao_addjifen_tv.setText("+" + signInPoint + "分");
        qiandao_canle_img.setOnClickListener(this);
        img_qiandao.setOnClickListener(this);

        // throttleFirst keeps only the first tap in each 2000 ms window, so a quick double tap
        // sends one request. RxView.clicks installs its own click listener, which replaces the
        // onClick listener set just above for this image.
        RxView.clicks(img_qiandao).throttleFirst(2000, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            setResult(1009);
            // The activity finishes before the request is sent; the subscription still runs
            // afterwards, and the toast is built with the application context.
            finish();
            MobclickAgent.onEvent(this, "home_signin");
            yxApi.postDao().subscribeOn(Schedulers.io()).flatMap(YxService::flatResult)
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(s -> {
                MobclickAgent.onEvent(this, "home_signin_success");
                Spf4RefreshUtils.changeJiFen(this, point);
                // The success toast appears 500 ms after the response and shows the point value
                // the server returned.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShortMiddle(getApplication(), "签到成功啦~恭喜获得+" + s.getPoint() + "积分");
                    }
                }, 500);

                // The countdown popup opens only when the stored flag is false, statuses is 1 and
                // the stored role is "ROLE_PARENTS"; the bundle passes on day, pagerUrl and
                // titlename.
                if (!Spf4RefreshUtils.isFirstTeacherjie(getApplicationContext())&&statuses == 1 && Spf4RefreshUtils.getRoleId(getApplicationContext()).equals("ROLE_PARENTS")) {
                    bundle.putInt("day", day);
                    bundle.putString("pagerUrl", pagerUrl);
                    bundle.putString("titlename", titlename);
                    goToActivity(HomecountdownDialogAct.class, bundle);
                }
                setResult(1009);
                finish();
            }, throwable -> {
                // On failure the popup closes with the same result code and shows no message.
                setResult(1009);
                finish();
            });
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.qiandao_canle_img:
                // Records the skipped sign-in before the same countdown check and exit that the
                // success path uses.
                Spf4RefreshUtils.putCancleQianDao(getApplicationContext(), true);
                if (!Spf4RefreshUtils.isFirstTeacherjie(getApplicationContext()) &&statuses == 1 && Spf4RefreshUtils.getRoleId(getApplicationContext()).equals("ROLE_PARENTS")) {
                    bundle.putInt("day", day);
                    bundle.putString("pagerUrl", pagerUrl);
                    bundle.putString("titlename", titlename);
                    goToActivity(HomecountdownDialogAct.class, bundle);
                }
                setResult(1009);
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back only sets the result and consumes the key, so the popup does not close; the user
        // has to tap the cancel or sign-in image to leave.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(1009);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
