/*
 * Builds a styled dialog from an inflated layout, switching the title, message, content frame,
 * buttons and divider to VISIBLE only for the parts the Builder was given. Builder collects values
 * through chained setters. create() inflates the layout and wires those values into a new
 * CustomDialog, and show() calls create(), then sets the window to 80% of the screen width before
 * showing it. The dialog from the last create() is kept so that a later setKeyListener can reach
 * it.
 */
package com.rennomex.yunxiao.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennomex.yunxiao.R;

/**
 * 提示对话框：标题、内容、可选的自定义View，以及一到两个按钮，由Builder设置。
 * 按钮的监听负责关闭对话框（可以不关，如密码错误时）；没有监听的按钮点击后直接关闭。
 */
public class CustomDialog extends Dialog {

    /**
     * theme is a style resource id; create() always passes R.style.CustomAlertDialog.
     */
    public CustomDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context mContext;
        private int mType;
        private String mTitle;
        private String mMessage;
        private View mContentView;
        private String mPositiveText;
        private String mNegativeText;
        private DialogInterface.OnClickListener mPositiveListener;
        private DialogInterface.OnClickListener mNegativeListener;
        private DialogInterface.OnKeyListener mKeyListener;
        /**
         * The dialog from the most recent create(), replaced on each call; setKeyListener uses it
         * to update a dialog that has already been built.
         */
        private CustomDialog mDialog;

        public Builder(Context context) {
            mContext = context;
        }

        /**
         * 对话框类型：1 为会员提示（顶部显示会员图标），其他为普通提示
         */
        public Builder setType(int type) {
            mType = type;
            return this;
        }

        public Builder setTitle(String title) {
            mTitle = title;
            return this;
        }

        public Builder setTitle(int title) {
            // Resource ids are resolved to strings right away with the Builder's context, so the
            // int and String overloads store the same kind of value.
            mTitle = mContext.getString(title);
            return this;
        }

        public Builder setMessage(String message) {
            mMessage = message;
            return this;
        }

        public Builder setMessage(int message) {
            mMessage = mContext.getString(message);
            return this;
        }

        /**
         * 内容下方的自定义View，如输入框
         */
        public Builder setView(View view) {
            mContentView = view;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            mPositiveText = text;
            mPositiveListener = listener;
            return this;
        }

        public Builder setPositiveButton(int text, DialogInterface.OnClickListener listener) {
            // Delegates, so both overloads store the text and listener in the same way.
            return setPositiveButton(mContext.getString(text), listener);
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            mNegativeText = text;
            mNegativeListener = listener;
            return this;
        }

        public Builder setNegativeButton(int text, DialogInterface.OnClickListener listener) {
            return setNegativeButton(mContext.getString(text), listener);
        }

        /**
         * 按键监听（如屏蔽返回键）；已经由本Builder创建的对话框也会设上
         */
        public Builder setKeyListener(DialogInterface.OnKeyListener listener) {
            mKeyListener = listener;
            if (mDialog != null) {
                // Without this, a listener set after create() would reach only dialogs created
                // later.
                mDialog.setOnKeyListener(listener);
            }
            return this;
        }

        /**
         * 只创建不显示；未设置的标题、内容和按钮不显示
         */
        public CustomDialog create() {
            // Each call builds a new dialog and a new inflated layout from the current Builder
            // values.
            final CustomDialog dialog = new CustomDialog(mContext, R.style.CustomAlertDialog);
            // Inflated without a parent; setContentView below attaches it to the dialog's window.
            View layout = LayoutInflater.from(mContext).inflate(R.layout.dialog_custom_layout, null);

            if (mType == 1) {
                ImageView vip = (ImageView) layout.findViewById(R.id.custom_dialog_vip);
                vip.setImageResource(R.drawable.vip_icon);
                vip.setVisibility(View.VISIBLE);
            }
            setText((TextView) layout.findViewById(R.id.custom_dialog_title), mTitle);
            setText((TextView) layout.findViewById(R.id.custom_dialog_message), mMessage);
            if (mContentView != null) {
                FrameLayout content = (FrameLayout) layout.findViewById(R.id.custom_dialog_content);
                // The custom view fills the frame's width and wraps its own height.
                content.addView(mContentView, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                content.setVisibility(View.VISIBLE);
            }
            setButton(dialog, (TextView) layout.findViewById(R.id.custom_dialog_positive),
                    mPositiveText, mPositiveListener, DialogInterface.BUTTON_POSITIVE);
            setButton(dialog, (TextView) layout.findViewById(R.id.custom_dialog_negative),
                    mNegativeText, mNegativeListener, DialogInterface.BUTTON_NEGATIVE);
            // The divider between the buttons is shown only when both button texts are set.
            if (mPositiveText != null && mNegativeText != null) {
                layout.findViewById(R.id.custom_dialog_button_line).setVisibility(View.VISIBLE);
            }

            dialog.setContentView(layout);
            // Touches outside do not close the dialog; the back key still cancels it unless a key
            // listener consumes the event.
            dialog.setCanceledOnTouchOutside(false);
            if (mKeyListener != null) {
                dialog.setOnKeyListener(mKeyListener);
            }
            mDialog = dialog;
            return dialog;
        }

        /**
         * 创建并显示，宽度为屏幕的80%
         */
        public CustomDialog show() {
            CustomDialog dialog = create();
            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams p = dialogWindow.getAttributes();
            // Example: a 1080-pixel-wide screen gives p.width = 864; the cast drops any fraction.
            p.width = (int) (ScreenUtils.getScreenWidth(mContext) * 0.8);
            dialogWindow.setAttributes(p);
            dialog.show();
            return dialog;
        }

        private void setText(TextView textView, String text) {
            // Only null counts as unset: an empty string still makes an empty view visible.
            if (text != null) {
                textView.setText(text);
                textView.setVisibility(View.VISIBLE);
            }
        }

        private void setButton(final CustomDialog dialog, TextView button, String text,
                               final DialogInterface.OnClickListener listener, final int which) {
            // A button with no text stays as the layout has it and gets no click handler.
            if (text == null) {
                return;
            }
            button.setText(text);
            button.setVisibility(View.VISIBLE);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // which is BUTTON_POSITIVE or BUTTON_NEGATIVE, so one listener can serve both
                    // buttons and tell them apart.
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
        }
    }
}
