/*
 * Builds a bottom-anchored action sheet from one layout in two styles. Type 1 reveals a single
 * menu button (mind 2), and type 2 fills a header with a description and a second button (mind 3).
 * Builder setters store text, a color resource and a listener per button. create() inflates the
 * layout, fills the parts for the type and wires whichever listeners are set. show() anchors the
 * sheet to the bottom at 90% of the display width and displays it; listeners receive the dialog
 * and must dismiss it themselves.
 */
package com.rennomex.yunxiao.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennomex.yunxiao.R;

public class CustomBottomDialog extends Dialog {

    public CustomBottomDialog(Context context, int theme) {
        super(context, theme);
    }

    public CustomBottomDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private int mType;
        private String mTitle;
        private DialogInterface.OnClickListener mMind2ClickListener;
        private String mMind2Text;
        /**
         * A color resource id resolved with getResources().getColor in create(), not an ARGB
         * value; the same holds for the other two color fields.
         */
        private int mMind2Color;
        private DialogInterface.OnClickListener mMind3ClickListener;
        private String mMind3Text;
        private int mMind3Color;
        private DialogInterface.OnClickListener mBottomListener;
        private String mBottomText;
        private int mBottomColor;

        private Context mContext;

        public Builder(Context context) {
            mContext = context;
        }

        // 设置Dialog的类型
        // {1:菜单Dialog}{2:有标题Dialog}
        public Builder setType(int type) {
            this.mType = type;
            return this;
        }

        // 设置标题
        public Builder setTitle(String title) {
            this.mTitle = title;
            return this;
        }

        // 设置中间按钮3
        public Builder setMind3Click(String text, int textColor, DialogInterface.OnClickListener listener) {
            // Text and color are applied only for type 2, but the listener is attached for any
            // type.
            this.mMind3Text = text;
            this.mMind3Color = textColor;
            this.mMind3ClickListener = listener;
            return this;
        }

        // 设置中间按钮2
        public Builder setMind2Click(String text, int textColor, DialogInterface.OnClickListener listener) {
            this.mMind2Text = text;
            this.mMind2Color = textColor;
            this.mMind2ClickListener = listener;
            return this;
        }

        /**
         * The bottom button's text and color are applied only when a listener is given. Its
         * listener receives BUTTON_NEGATIVE, while both middle buttons pass BUTTON_POSITIVE.
         */
        public Builder setBottomClick(String text, int textColor, DialogInterface.OnClickListener listener) {
            this.mBottomText = text;
            this.mBottomColor = textColor;
            this.mBottomListener = listener;
            return this;
        }

        public CustomBottomDialog create() {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            View layout;
            layout = inflater.inflate(R.layout.dialog_bottom_layout, null);

            final CustomBottomDialog customAlertDialog = new CustomBottomDialog(mContext, R.style.CustomAlertDialog);

            customAlertDialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));

            TextView tvMind2 = (TextView) layout.findViewById(R.id.tv_mind_2);
            TextView tvMind3 = (TextView) layout.findViewById(R.id.tv_mind_3);
            TextView tvBottom = (TextView) layout.findViewById(R.id.tv_bottom);
            LinearLayout layoutTop = (LinearLayout) layout.findViewById(R.id.layout_top);
            TextView tvDes = (TextView) layout.findViewById(R.id.tv_des);

            // Each middle button's color is resolved only in its own type's branch. Any type other
            // than 1 or 2 leaves both buttons and the header at their layout defaults.
            if (mType == 1) { // 菜单样式
                tvMind2.setText(mMind2Text);
                tvMind2.setTextColor(mContext.getResources().getColor(mMind2Color));
                tvMind2.setVisibility(View.VISIBLE);
            } else if (mType == 2) {
                tvDes.setText(mTitle);

                tvMind3.setText(mMind3Text);
                tvMind3.setTextColor(mContext.getResources().getColor(mMind3Color));
                layoutTop.setVisibility(View.VISIBLE);
            }

            if (mMind2ClickListener != null)
                tvMind2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mMind2ClickListener.onClick(customAlertDialog, DialogInterface.BUTTON_POSITIVE);
                    }
                });

            if (mMind3ClickListener != null)
                tvMind3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mMind3ClickListener.onClick(customAlertDialog, DialogInterface.BUTTON_POSITIVE);
                    }
                });

            if (mBottomListener != null) {
                tvBottom.setText(mBottomText);
                tvBottom.setTextColor(mContext.getResources().getColor(mBottomColor));
                tvBottom.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mBottomListener.onClick(customAlertDialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                });
            }

            return customAlertDialog;
        }

        /**
         * Sized like CommonDialog but always at bottom gravity, and mContext must be an Activity.
         * No onKeyDown override exists here, so the back key keeps Dialog's default handling.
         */
        public CustomBottomDialog show() {
            CustomBottomDialog dialog = create();
            dialog.setCanceledOnTouchOutside(false);
            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            dialogWindow.setGravity(Gravity.BOTTOM);

            WindowManager m = ((Activity) mContext).getWindowManager();
            Display d = m.getDefaultDisplay();
            WindowManager.LayoutParams p = dialogWindow.getAttributes();
            p.height = lp.height;
            p.width = (int) (d.getWidth() * 0.9);
            dialogWindow.setAttributes(p);

            dialog.show();
            return dialog;
        }
    }

}
