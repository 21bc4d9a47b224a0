package com.rennomex.yunxiao.base;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rennomex.yunxiao.R;

/**
 * Screen with the app's title bar: back on the left, title in the middle, a text or image button
 * on the right. setContentView puts the given layout under the bar (unless hasTitle is false:
 * then the layout may bring its own bar with the same ids) and then calls initView, so initView
 * may look up the layout's views.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected View mTitleLeft;
    protected TextView mTitleText;
    protected View mTitleRight;
    protected TextView mTitleRightBtn;
    protected View mTitleLine;

    @Override
    public void setContentView(int layoutResID) {
        if (hasTitle()) {
            super.setContentView(R.layout.base_title_activity);
            ViewGroup content = (ViewGroup) findViewById(R.id.base_title_content);
            LayoutInflater.from(this).inflate(layoutResID, content, true);
        } else {
            super.setContentView(layoutResID);
        }
        setUpTitleBar();
        initView();
    }

    /**
     * Looks up the title bar, the base's own or, with hasTitle false, one in the screen's layout
     * with the same ids (a layout without one has none), and sets its clicks: the left part calls
     * backOnClick, the title titleOnClick, the right part rightOnClick while its text is clickable
     * (screens turn that text on and off). A tap on the text goes to the right part's listener,
     * also one a screen sets there itself. (Private: HomeWorkAct has its own initTitleBar.)
     */
    private void setUpTitleBar() {
        mTitleLeft = findViewById(R.id.title_left);
        mTitleText = (TextView) findViewById(R.id.title_text);
        mTitleRight = findViewById(R.id.title_right);
        mTitleRightBtn = (TextView) findViewById(R.id.title_right_btn);
        mTitleLine = findViewById(R.id.base_title_line);
        if (hasTitle()) {
            mTitleText.setText(getTitle());
        }
        if (mTitleLeft != null) {
            mTitleLeft.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    backOnClick();
                }
            });
        }
        if (mTitleText != null) {
            mTitleText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    titleOnClick();
                }
            });
        }
        if (mTitleRight != null) {
            mTitleRight.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (mTitleRightBtn == null || mTitleRightBtn.isClickable()) {
                        rightOnClick();
                    }
                }
            });
            if (mTitleRightBtn != null) {
                mTitleRightBtn.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (mTitleRight.isClickable()) {
                            mTitleRight.performClick();
                        }
                    }
                });
            }
            if (!hasRightButton()) {
                mTitleRight.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Called at the end of every setContentView.
     */
    protected void initView() {
    }

    /**
     * Screens whose layout brings its own title bar return false.
     */
    protected boolean hasTitle() {
        return true;
    }

    protected boolean hasRightButton() {
        return true;
    }

    /**
     * Also shows the title in the title bar (setTitle(int) comes here too).
     */
    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        if (mTitleText != null) {
            mTitleText.setText(title);
        }
    }

    public void setTitleText(String title) {
        mTitleText.setText(title);
    }

    protected void backOnClick() {
        finish();
    }

    protected void titleOnClick() {
    }

    protected void rightOnClick() {
        onTitleRightClick();
    }

    protected void onTitleRightClick() {
    }

    /**
     * The right button's content; its visibility is left to showbtn_right and hidebtn_right.
     */
    public void setbtn_rightTxtRes(String text) {
        mTitleRightBtn.setText(text);
    }

    public void setbtn_rightTxtRes(int resId) {
        mTitleRightBtn.setText(resId);
    }

    public void hide_line() {
        mTitleLine.setVisibility(View.GONE);
    }

    /**
     * White right text: on the white bar it leaves the button invisible.
     */
    public void setbtn_rightTxtResWhite(String text) {
        mTitleRightBtn.setText(text);
        mTitleRightBtn.setTextColor(Color.WHITE);
    }

    public void setbtn_rightImage(int resId) {
        mTitleRightBtn.setBackgroundResource(resId);
    }

    public void setTitleRightImage(int resId) {
        setbtn_rightImage(resId);
    }

    public TextView getbtn_right_txt() {
        return mTitleRightBtn;
    }

    public View getTitleRightView() {
        return mTitleRight;
    }

    public void showbtn_right() {
        mTitleRight.setVisibility(View.VISIBLE);
    }

    public void hidebtn_right() {
        mTitleRight.setVisibility(View.GONE);
    }

    public void setRightClickable(boolean clickable) {
        mTitleRight.setClickable(clickable);
    }

    public void goToActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void goToActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * White status bar with dark icons, matching the white title bar.
     */
    protected void setStatusBarWhite() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(Color.WHITE);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
