/*
 * Switches the space under a text box between the soft keyboard and a panel that holds one of two
 * fragments, which the page swaps in through ReplaceFragmentCallback. Setup runs with, then the
 * bind and set calls, then build; the edit text, panel and content view must be set before build
 * or any tap, because the listeners and hideSoftInput use them unchecked. Each switch pins the
 * content view at its current pixel height, changes keyboard or panel, and gives back its weight
 * 200 ms later, so the content doesn't jump while the window resizes. Each measured keyboard
 * height is saved in preferences, so the panel opens at that height.
 */
package com.rennomex.yunxiao.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * 输入框下方的面板（图片、积分两个Fragment）与软键盘之间的切换。
 * 面板和键盘同高，切换时先锁住内容区高度，避免页面跳动。
 * 点面板当前所示的按钮：收起面板、弹出键盘；点另一个按钮：通过回调换成另一个Fragment；
 * 面板未显示时：回调显示该按钮的Fragment，收起键盘、打开面板。
 */
public class FragmentInputDetector {

    private static final String SHARE_PREFERENCE_NAME = "FragmentInputDetector";
    private static final String SHARE_PREFERENCE_SOFT_INPUT_HEIGHT = "soft_input_height";
    /** 没量到过键盘高度时面板的高度，单位dp */
    private static final int DEFAULT_PANEL_HEIGHT_DP = 260;

    private Activity mActivity;
    private InputMethodManager mInputManager;
    private SharedPreferences sp;
    private View mEmotionLayout;
    private EditText mEditText;
    private View mContentView;
    private Fragment mCurrentFragment;
    /** 锁高度前内容区的权重，解锁时恢复 */
    private float mContentWeight;
    private ReplaceFragmentCallback mReplaceFragmentCallback;

    /**
     * 面板中的Fragment由页面替换：isReplace为true时把fragment（当前所示）换成另一个，
     * 为false时显示fragment本身
     */
    public interface ReplaceFragmentCallback {
        void replaceFragment(boolean isReplace, Fragment fragment);
    }

    private FragmentInputDetector() {
    }

    /**
     * This is the only way to get an instance; the activity supplies the input method service and
     * the preferences file that keeps the keyboard height.
     */
    public static FragmentInputDetector with(Activity activity) {
        FragmentInputDetector detector = new FragmentInputDetector();
        detector.mActivity = activity;
        detector.mInputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        detector.sp = activity.getSharedPreferences(SHARE_PREFERENCE_NAME, Context.MODE_PRIVATE);
        return detector;
    }

    /**
     * 放Fragment的面板
     */
    public FragmentInputDetector setEmotionView(View emotionView) {
        mEmotionLayout = emotionView;
        return this;
    }

    /**
     * 点输入框时若面板打开着，收起面板、弹出键盘
     */
    public FragmentInputDetector bindToEditText(EditText editText) {
        mEditText = editText;
        mEditText.requestFocus();
        mEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the finger-up of a touch made while the panel shows causes a switch;
                // returning false lets the EditText handle the touch as usual, such as placing the
                // cursor.
                if (event.getAction() == MotionEvent.ACTION_UP && mEmotionLayout.isShown()) {
                    lockContentHeight();
                    hideEmotionLayout(true);
                    unlockContentHeightDelayed();
                }
                return false;
            }
        });
        return this;
    }

    /**
     * 切换时要锁住高度的内容区
     */
    public FragmentInputDetector bindToContent(View contentView) {
        mContentView = contentView;
        return this;
    }

    public FragmentInputDetector bindToPhotoButton(View button, Fragment fragment) {
        bindButton(button, fragment);
        return this;
    }

    /**
     * Same as bindToPhotoButton; the two differ only in the fragment they are given.
     */
    public FragmentInputDetector bindToPointButton(View button, Fragment fragment) {
        bindButton(button, fragment);
        return this;
    }

    public void setReplaceFragmentCallback(ReplaceFragmentCallback callback) {
        mReplaceFragmentCallback = callback;
    }

    /**
     * 键盘只调整窗口大小，开始时不弹出
     */
    public FragmentInputDetector build() {
        // ADJUST_RESIZE shrinks the window when the keyboard opens, which the keyboard measurement
        // and the content lock depend on; hideSoftInput reads mEditText's window token, so
        // bindToEditText must come before build.
        mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        hideSoftInput();
        return this;
    }

    private void bindButton(View button, final Fragment fragment) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the panel shows this button's fragment, it closes and the keyboard returns.
                // If it shows the other fragment, the callback gets the current one with isReplace
                // true and the page swaps it, and mCurrentFragment then records the new one.
                if (mEmotionLayout.isShown()) {
                    if (mCurrentFragment == fragment) {
                        lockContentHeight();
                        hideEmotionLayout(true);
                        unlockContentHeightDelayed();
                    } else {
                        replace(true, mCurrentFragment);
                        mCurrentFragment = fragment;
                    }
                } else {
                    replace(false, fragment);
                    mCurrentFragment = fragment;
                    // With the keyboard up, the content is pinned so it doesn't grow for a moment
                    // between the keyboard closing and the panel taking its place; with the
                    // keyboard down, the panel just appears.
                    if (isSoftInputShown()) {
                        lockContentHeight();
                        showEmotionLayout();
                        unlockContentHeightDelayed();
                    } else {
                        showEmotionLayout();
                    }
                }
            }
        });
    }

    private void replace(boolean isReplace, Fragment fragment) {
        if (mReplaceFragmentCallback != null) {
            mReplaceFragmentCallback.replaceFragment(isReplace, fragment);
        }
    }

    private void showEmotionLayout() {
        // The height is chosen in this order: the keyboard on screen now, then the last saved
        // height, then 260 dp. For example, a keyboard measured at 780 px earlier makes the panel
        // 780 px even while the keyboard is closed.
        int softInputHeight = getSupportSoftInputHeight();
        if (softInputHeight == 0) {
            softInputHeight = sp.getInt(SHARE_PREFERENCE_SOFT_INPUT_HEIGHT,
                    ScreenUtils.dp2px(mActivity, DEFAULT_PANEL_HEIGHT_DP));
        }
        hideSoftInput();
        mEmotionLayout.getLayoutParams().height = softInputHeight;
        mEmotionLayout.setVisibility(View.VISIBLE);
    }

    private void hideEmotionLayout(boolean showSoftInput) {
        // isShown is false when the panel or any ancestor is hidden, so a second call does nothing
        // and doesn't bring up the keyboard.
        if (mEmotionLayout.isShown()) {
            mEmotionLayout.setVisibility(View.GONE);
            if (showSoftInput) {
                showSoftInput();
            }
        }
    }

    /**
     * 内容区固定为当前高度（去掉权重）
     */
    private void lockContentHeight() {
        ViewGroup.LayoutParams params = mContentView.getLayoutParams();
        // The pixel height takes over from the weight, because a nonzero weight in a LinearLayout
        // would still hand the space the keyboard frees to the content; the old weight is kept for
        // the unlock.
        params.height = mContentView.getHeight();
        if (params instanceof LinearLayout.LayoutParams) {
            mContentWeight = ((LinearLayout.LayoutParams) params).weight;
            ((LinearLayout.LayoutParams) params).weight = 0.0F;
        }
        mContentView.setLayoutParams(params);
    }

    /**
     * 等键盘或面板出来后恢复内容区原来的权重
     */
    private void unlockContentHeightDelayed() {
        // The 200 ms delay gives the keyboard or panel time to appear. Posting on the EditText
        // runs it on the UI thread. Only the weight comes back; the pinned height stays in the
        // params.
        mEditText.postDelayed(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams params = mContentView.getLayoutParams();
                if (params instanceof LinearLayout.LayoutParams) {
                    ((LinearLayout.LayoutParams) params).weight = mContentWeight;
                }
                mContentView.setLayoutParams(params);
            }
        }, 200L);
    }

    private void showSoftInput() {
        mEditText.requestFocus();
        // Posted so the keyboard is requested after the focus change has been handled.
        mEditText.post(new Runnable() {
            @Override
            public void run() {
                mInputManager.showSoftInput(mEditText, 0);
            }
        });
    }

    private void hideSoftInput() {
        mInputManager.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }

    private boolean isSoftInputShown() {
        return getSupportSoftInputHeight() != 0;
    }

    /**
     * 键盘高度：屏幕高度减去可见区域底部和导航栏高度，量到时记下来
     */
    private int getSupportSoftInputHeight() {
        Rect r = new Rect();
        mActivity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        int screenHeight = mActivity.getWindow().getDecorView().getRootView().getHeight();
        // Example: a 2340 px root, a visible bottom at 1400 and a 126 px navigation bar give an
        // 814 px keyboard; with the keyboard closed the bottom sits at 2214, and the result is 0.
        int softInputHeight = screenHeight - r.bottom - getNavigationBarHeight(mActivity);
        // Negative results count as no keyboard. Only positive heights are saved, so a closed
        // keyboard never overwrites the stored height.
        if (softInputHeight < 0) {
            softInputHeight = 0;
        }
        if (softInputHeight > 0) {
            sp.edit().putInt(SHARE_PREFERENCE_SOFT_INPUT_HEIGHT, softInputHeight).apply();
        }
        return softInputHeight;
    }

    /**
     * 导航栏高度：Lollipop起根视图延伸到导航栏下面，之前的根视图不含导航栏，算0
     */
    public static int getNavigationBarHeight(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return 0;
        }
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // getMetrics leaves out the navigation bar and getRealMetrics includes it, so the
        // difference is the bar; for example, 2340 real and 2214 usable give 126 px.
        int usableHeight = metrics.heightPixels;
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int realHeight = metrics.heightPixels;
        return realHeight > usableHeight ? realHeight - usableHeight : 0;
    }
}
