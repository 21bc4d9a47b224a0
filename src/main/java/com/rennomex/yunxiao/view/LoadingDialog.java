/*
 * Shows a progress dialog whose content comes from dialog_loading_view; the message is set on that
 * layout's message view, so setContentView must run before the lookup.
 */
package com.rennomex.yunxiao.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.rennomex.yunxiao.R;

/**
 * 加载中对话框：转圈和一行提示，点外部不关闭。不给样式时用 loadingDialogStyle
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, String message) {
        this(context, message, R.style.loadingDialogStyle);
    }

    public LoadingDialog(Context context, String message, int theme) {
        super(context, theme);
        setContentView(R.layout.dialog_loading_view);
        ((TextView) findViewById(R.id.loading_dialog_message)).setText(message);
        setCanceledOnTouchOutside(false);
    }
}
