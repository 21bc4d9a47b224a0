/*
 * A dialog-style screen that cannot be dismissed by touching outside it, so the user has to
 * choose. The two links open the agreement page with a different xieyiType. Agreeing stores the
 * "id" extra through Spf4RefreshUtils and clears the show-privacy flag in SpfUpdateUtils before
 * closing. Disagreeing closes the whole task.
 */
package com.rennomex.yunxiao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.Base3Activity;
import com.rennomex.yunxiao.utils.Spf4RefreshUtils;
import com.rennomex.yunxiao.utils.SpfUpdateUtils;

/**
 * 隐私政策提示：用户协议或隐私政策更新（extra "id" 为其生效日期）时由 MainActivity、LoginAct2 弹出。
 * 同意后记下该日期与已同意（首页的签到、倒计时提示随之显示），不再提示；不同意则关闭应用的页面。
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
        switch (v.getId()) {
            case R.id.tv_privacy_user:
                showAgreement("用户协议", 2);
                break;
            case R.id.tv_privacy_policy:
                showAgreement("隐私政策", 1);
                break;
            case R.id.tv_privacy_disagree:
                // finishAffinity finishes this screen and every screen below it in the task that
                // shares its affinity, so the app closes without recording consent.
                finishAffinity();
                break;
            case R.id.tv_privacy_agree:
                // The "id" extra is stored as given, then the show-privacy flag is cleared; both
                // writes happen before finish.
                Spf4RefreshUtils.putXieyi(this, getIntent().getStringExtra("id"));
                SpfUpdateUtils.putShowPrivacy(this, false);
                finish();
                break;
            default:
                break;
        }
    }

    /** 协议页：xieyiType 2 为用户协议，1 为隐私政策 */
    private void showAgreement(String title, int xieyiType) {
        // Both agreements load the same bundled asset page; only the title and xieyiType extras
        // tell them apart.
        Intent intent = new Intent(this, WwwAct.class);
        intent.putExtra("pagerUrl", "file:///android_asset/yxxy.html");
        intent.putExtra("titlename", title);
        intent.putExtra("share", true);
        intent.putExtra("xieyiType", xieyiType);
        startActivity(intent);
        overridePendingTransition(R.anim.into_left, R.anim.out_left);
    }
}
