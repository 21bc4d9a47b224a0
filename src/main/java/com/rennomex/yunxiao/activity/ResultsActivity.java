/*
 * Shows the outcome of scanning a QR code for computer login and, once the user confirms, sends
 * the login request. onCreate reads the scan status ("extra_string") and the scanned code
 * ("result") from the intent. It then picks one of three displays: a confirmation with the login
 * button, a scan failure, or a notice that the code is not a login code. SpfUpdateUtils.isYunXiao
 * chooses which app name the text uses. The button posts the saved username and the scanned code
 * through YxApi4Hrb on an IO thread, then shows the outcome on the main thread and closes the
 * screen.
 */
package com.rennomex.yunxiao.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rennomex.yunxiao.Api.net.hrbapi.YxApi4Hrb;
import com.rennomex.yunxiao.Api.net.hrbapi.YxService4Hrb;
import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.model.SaoMaReqModel;
import com.rennomex.yunxiao.utils.NetworkUtils;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;
import com.rennomex.yunxiao.utils.SpfUpdateUtils;
import com.rennomex.yunxiao.utils.StringUtils;
import com.rennomex.yunxiao.utils.ToastUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 扫码登录结果
 *
 */
public class ResultsActivity extends Activity {

    private String mResult;
    private String result;
    ImageView img_result;
    private RelativeLayout rel_result_back;
    private TextView tv_result;
    private Button result_bt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result1);
        mResult = getIntent().getStringExtra("extra_string");
        result = getIntent().getStringExtra("result");


        rel_result_back = (RelativeLayout) findViewById(R.id.rel_result_back);
        result_bt = (Button) findViewById(R.id.result_bt);
        tv_result = (TextView) findViewById(R.id.tv_result);
        img_result = (ImageView) findViewById(R.id.img_result);

        rel_result_back.setOnClickListener(v -> finish());

        // Only a "扫码成功" status with a non-blank code makes the login button visible, so this is
        // the only path from which the click handler can run.
        if (StringUtils.isEquals("扫码成功", mResult) && !StringUtils.isBlank(result)) {
            if (SpfUpdateUtils.isYunXiao(this)){
                tv_result.setText("即将在电脑上登录“学堂通”");
            }else {
                tv_result.setText("即将在电脑上登录“晨光学苑”");
            }
            img_result.setBackgroundResource(R.drawable.erweima_dl);
            result_bt.setVisibility(View.VISIBLE);
        } else {
            // "异常" gets the scan-failure text; any other status, or a success status with a blank
            // code, falls through to the invalid-code notice.
            if (StringUtils.isEquals("异常", mResult)) {
                result_bt.setVisibility(View.GONE);
                tv_result.setText("扫码失败，请重新扫描");
                img_result.setBackgroundResource(R.drawable.erwema_err);
            } else {
            result_bt.setVisibility(View.GONE);
            if (SpfUpdateUtils.isYunXiao(this)){
                tv_result.setText("您扫描的不是有效的“学堂通”登录二维码");
            }else {
                tv_result.setText("您扫描的不是有效的“晨光学苑”登录二维码");
            }
            img_result.setBackgroundResource(R.drawable.erwema_err);
            }
        }

        /**
         * 扫码登录
         */
        result_bt.setOnClickListener(v -> {
            // The request carries the logged-in username, the scanned code as qrcode and a fixed
            // type of "1".
            SaoMaReqModel saoMaReqModel = new SaoMaReqModel();
            saoMaReqModel.setUserName(Spf4RefreshUtils.getUsername(ResultsActivity.this));
            saoMaReqModel.setQrcode(result);
            saoMaReqModel.setType("1");
            YxApi4Hrb yxApis = YxService4Hrb.createYxService4Yx();

            // Without a network only a toast appears and the screen stays open for another try;
            // with a network, both a server reply and an error close the screen.
            if (NetworkUtils.isNetwork(this)) {
                yxApis.postSaoMa(saoMaReqModel)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(s -> {
                            // Login counts as successful only when the reply message is exactly
                            // "扫码成功"; any other message shows the failure toast.
                            if (StringUtils.isEquals("扫码成功", s.getMessage())) {
                                ToastUtils.show(ResultsActivity.this, "登录成功");
                            } else {
                                ToastUtils.show(ResultsActivity.this, "登录失败");
                            }
                            finish();
                        }, throwable -> {
                            ToastUtils.show(ResultsActivity.this, "登录失败");
                            finish();
                        });
            } else {
                ToastUtils.show(ResultsActivity.this, getString(R.string.network_fail));
            }
        });

    }

}
