package com.rennomex.yunxiao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.Base3Activity;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;

/**
 * 隐私政策提示：用户协议或隐私政策更新（extra "id" 为其生效日期）时由 MainActivity、LoginAct2 弹出。
 * 同意后记下该日期，不再提示；不同意则关闭应用的页面。
 */
public class PrivacyAct extends Base3Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        setFinishOnTouchOutside(false);
        findViewById(R.id.tv_privacy_user).setOnClickListener(this);
        findViewById(R.id.tv_privacy_policy).setOnClickListener(this);
        findViewById(R.id.tv_privacy_disagree).setOnClickListener(this);
        findViewById(R.id.tv_privacy_agree).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.tv_privacy_user:
                intent = new Intent(this, WwwAct.class);
                intent.putExtra("pagerUrl", "file:///android_asset/yxxy.html");
                intent.putExtra("titlename", "用户协议");
                intent.putExtra("share", true);
                intent.putExtra("xieyiType", 2);
                startActivity(intent);
                overridePendingTransition(R.anim.into_left, R.anim.out_left);
                break;
            case R.id.tv_privacy_policy:
                intent = new Intent(this, WwwAct.class);
                intent.putExtra("pagerUrl", "file:///android_asset/yxxy.html");
                intent.putExtra("titlename", "隐私政策");
                intent.putExtra("share", true);
                intent.putExtra("xieyiType", 1);
                startActivity(intent);
                overridePendingTransition(R.anim.into_left, R.anim.out_left);
                break;
            case R.id.tv_privacy_disagree:
                finishAffinity();
                break;
            case R.id.tv_privacy_agree:
                Spf4RefreshUtils.putXieyi(this, getIntent().getStringExtra("id"));
                finish();
                break;
            default:
                break;
        }
    }
}
