/*
 * Settings screen with three controls. One row shows the external cache size and opens a bottom
 * confirmation dialog that clears that cache. A second row opens a similar dialog that deletes all
 * chat conversations. A switch toggles the chat speaker option. initView reads the chat options,
 * wires the two rows to onClick and fills in the cache size. Both dialogs are stored in the shared
 * dialog field, which holds whichever one was opened last, and their buttons dismiss it through
 * that field. The switch writes the new speaker value both to the chat manager and to the helper's
 * model.
 */
package com.rennomex.yunxiao.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.applib.controller.HXSDKHelper;
import com.rennomex.yunxiao.base.BaseActivity;
import com.rennomex.yunxiao.utils.DataCleanManager;
import com.rennomex.yunxiao.utils.SelectorUtils;
import com.rennomex.yunxiao.utils.ToastUtils;
import com.rennomex.yunxiao.view.SlideSwitch;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMChatOptions;

public class TongYong extends BaseActivity implements View.OnClickListener {

    private TextView size;
    Dialog dialog;
    /**
     * Fetched once in initView. The switch listener changes this same object and writes it back to
     * the chat manager.
     */
    private EMChatOptions mChatOptions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tong_yong);
    }

    @Override
    protected void initView() {

        mChatOptions = EMChatManager.getInstance().getChatOptions();
        this.setTitle("通用设置");
        RelativeLayout qingchu = (RelativeLayout) findViewById(R.id.qingchu);
        qingchu.setOnClickListener(this);
        RelativeLayout qingkong = (RelativeLayout) findViewById(R.id.qingkong);
        qingkong.setOnClickListener(this);
        size = (TextView) findViewById(R.id.size);
        // Reading the cache size can throw; if it does, the label keeps whatever text the layout
        // gave it.
        try {
            size.setText(DataCleanManager.getCacheSize(getExternalCacheDir()));
        } catch (Exception e2) {
            e2.printStackTrace();
        }

        SlideSwitch ss1 = (SlideSwitch) findViewById(R.id.ss1);
        // Passes the negation of getUseSpeaker, so the switch shows false while the speaker option
        // is on.
        ss1.setStatus(mChatOptions.getUseSpeaker() ? false : true);
        ss1.setOnSwitchChangedListener(new SlideSwitch.OnSwitchChangedListener() {

            @Override
            public void onSwitchChanged(SlideSwitch obj, int status) {
                if (mChatOptions.getUseSpeaker()) {

                    mChatOptions.setUseSpeaker(false);
                    EMChatManager.getInstance().setChatOptions(mChatOptions);
                    // update setting in Model
                    HXSDKHelper.getInstance().getModel().setSettingMsgSpeaker(false);
                } else {
                    mChatOptions.setUseSpeaker(true);
                    EMChatManager.getInstance().setChatOptions(mChatOptions);
                    // update setting in Model
                    HXSDKHelper.getInstance().getModel().setSettingMsgSpeaker(true);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.qingchu:
                LayoutInflater inflater = LayoutInflater.from(this);
                // Inflated without a parent; it becomes the dialog's window content only after
                // show.
                LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.qingchu, null);
                LinearLayout lin = (LinearLayout) layout.findViewById(R.id.lin);
                Drawable normal = SelectorUtils.createRoundDrawable(
                        getResources().getColor(R.color.white), 0, 30);
                Drawable pr = SelectorUtils.createRoundDrawable(
                        getResources().getColor(R.color.white), 0, 30);
                lin.setBackgroundDrawable(SelectorUtils.createSelector(normal, pr, pr));
                dialog = new AlertDialog.Builder(this).create();

                // Places the dialog at the bottom centre with the menu animation before it is
                // shown.
                Window window = dialog.getWindow();
                WindowManager.LayoutParams lp = window.getAttributes();
                window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                window.setWindowAnimations(R.style.main_menu_animstyle);
                dialog.onWindowAttributesChanged(lp);
                window.setAttributes(lp);
                // The custom layout is set after show so that it replaces the content AlertDialog
                // puts in place when it is first shown.
                dialog.show();
                // 获得显示的尺寸
                Display display = getWindowManager().getDefaultDisplay();
                WindowManager.LayoutParams l2 = dialog.getWindow().getAttributes();
                l2.width = display.getWidth();
                dialog.getWindow().setAttributes(lp);
                dialog.getWindow().setContentView(layout);
                Button qingchu = (Button) layout.findViewById(R.id.qingchu);
                Button quxiao = (Button) layout.findViewById(R.id.quxiao);
                quxiao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        dialog.dismiss();

                    }
                });
                qingchu.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Clears the cache first, then re-reads the size so the label shows the
                        // new total. The dialog closes and the toast appears only if that read
                        // succeeds.
                        DataCleanManager.cleanExternalCache(TongYong.this);
                        try {
                            size.setText(DataCleanManager.getCacheSize(getExternalCacheDir()));
                            dialog.dismiss();
                            ToastUtils.show(TongYong.this, "清除成功！");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }
                });

                break;
            case R.id.qingkong:
                // 清空聊天记录
                LayoutInflater inflater1 = LayoutInflater.from(this);
                LinearLayout layout1 = (LinearLayout) inflater1.inflate(R.layout.qingkong, null);
                LinearLayout lin1 = (LinearLayout) layout1.findViewById(R.id.lin);
                Drawable normal1 = SelectorUtils.createRoundDrawable(
                        getResources().getColor(R.color.white), 0, 30);
                Drawable pr1 = SelectorUtils.createRoundDrawable(
                        getResources().getColor(R.color.white), 0, 30);
                lin1.setBackgroundDrawable(SelectorUtils.createSelector(normal1, pr1, pr1));
                dialog = new AlertDialog.Builder(this).create();

                Window window1 = dialog.getWindow();
                WindowManager.LayoutParams lp1 = window1.getAttributes();
                window1.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                window1.setWindowAnimations(R.style.main_menu_animstyle);
                dialog.onWindowAttributesChanged(lp1);
                window1.setAttributes(lp1);
                dialog.show();
                // 获得显示的尺寸
                Display display1 = getWindowManager().getDefaultDisplay();
                WindowManager.LayoutParams l21 = dialog.getWindow().getAttributes();
                l21.width = display1.getWidth();
                dialog.getWindow().setAttributes(lp1);
                dialog.getWindow().setContentView(layout1);
                Button qingkong = (Button) layout1.findViewById(R.id.qingkong);
                Button quxiao1 = (Button) layout1.findViewById(R.id.quxiao);
                quxiao1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        dialog.dismiss();

                    }
                });
                qingkong.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Removes every conversation through the chat manager; this dialog is the
                        // only confirmation.
                        EMChatManager.getInstance().deleteAllConversation();

                        dialog.dismiss();
                        ToastUtils.show(TongYong.this, "清除成功");
                    }
                });

                break;
            default:
                break;
        }
    }

}
