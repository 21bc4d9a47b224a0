/*
 * Shows an advert image handed over by the launching activity and counts down three seconds before
 * opening MainActivity. Tapping the image cancels the countdown and opens the advert's URL in a
 * web page activity. Tapping the skip area cancels it and goes straight to MainActivity. The
 * countdown timer is shared by onCreate, the click handler and onDestroy, and each exit path
 * finishes this activity.
 */
package com.rennomex.yunxiao.welcome;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.activity.MainActivity;
import com.rennomex.yunxiao.activity.WwwWebNewAct;
import com.rennomex.yunxiao.base.Base3Activity;
import com.rennomex.yunxiao.model.AdvertDataModel;
import com.rennomex.yunxiao.utils.ImageUtils;
import com.rennomex.yunxiao.utils.SelectorUtils;

public class AdvertisingPagesAct extends Base3Activity implements View.OnClickListener {
    Intent intent;
    private MyCount mc;

    AdvertDataModel advertDataModel;

    @Bind(R.id.tiaoguo_lin)
    LinearLayout tiaoguo_lin;
    @Bind(R.id.ad_page)
    ImageView ad_page;
    @Bind(R.id.time)
    TextView time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advertising_pages);
        // Binding must follow setContentView, because ButterKnife looks the views up in the layout
        // just set.
        ButterKnife.bind(this);
        ad_page.setOnClickListener(this);


        //背景扁扁的圈边
        Drawable normal = SelectorUtils.createRoundDrawable(getResources().getColor(R.color.white),
                getResources().getColor(R.color.act_bg), 50, 2);

        Drawable pressed = SelectorUtils.createRoundDrawable(getResources().getColor(R.color.white),
                getResources().getColor(R.color.act_bg), 50, 2);
        //内部填充

        Drawable disabled = SelectorUtils.createRoundDrawable(getResources().getColor(R.color.act_bg), 0, 50);
        // Normal and pressed states use identical bordered drawables, and the disabled state uses
        // a fill-only one.
        tiaoguo_lin.setBackgroundDrawable(
                SelectorUtils.createSelector(normal, pressed, disabled));
        tiaoguo_lin.setOnClickListener(this);


        intent = getIntent();
        // Requires a serializable "addata" extra, because the model is used below without a null
        // check.
        advertDataModel = (AdvertDataModel) getIntent().getSerializableExtra("addata");
        ImageUtils.initImageLoader(this);
        ImageUtils.showAdv(advertDataModel.getImg(), ad_page);
        // Runs 3000 ms with a tick every 1000 ms; onTick truncates to whole seconds, so 2999 ms
        // remaining shows 2.
        mc = new MyCount(3000, 1000);
        mc.start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ad_page:
                // Cancelling before leaving stops onFinish from starting MainActivity a second
                // time.
                mc.cancel();
                intent = new Intent(AdvertisingPagesAct.this, WwwWebNewAct.class);
                intent.putExtra("titlename", advertDataModel.getTitle());
                intent.putExtra("pagerUrl", advertDataModel.getUrl());
                intent.putExtra("adver", "adver");
                intent.putExtra("right_share", true);
                startActivity(intent);
                finish();
                break;
            case R.id.tiaoguo_lin:
                mc.cancel();
                intent = new Intent(AdvertisingPagesAct.this, MainActivity.class);
                startActivity(intent);
                finish();

                break;
        }
    }

    /**
     * The inner class writes the outer activity's time view and shared intent field.
     */
    class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {

            time.setText("0");
            intent = new Intent(AdvertisingPagesAct.this, MainActivity.class);
            startActivity(intent);
            finish();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            time.setText(millisUntilFinished / 1000 + "");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops ticks from updating views, or onFinish from starting MainActivity,
        // after the activity is gone.
        mc.cancel();
    }
}
