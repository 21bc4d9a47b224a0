/*
 * Answers a long press with a one-item dialog. Choosing the item dismisses the dialog and runs the
 * activity's saveRunnable on a new background thread, so the file is not written on the UI thread.
 */
package com.rennomex.yunxiao.activity;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;

/**
 * 长按二维码：询问是否保存到手机，保存在后台线程中进行
 */
class ErweimaLongClickListener implements View.OnLongClickListener {

    private final Erweima2 act;

    ErweimaLongClickListener(Erweima2 act) {
        this.act = act;
    }

    @Override
    public boolean onLongClick(View v) {
        // The dialog is stored in act.dialog, so the activity always holds the one shown most
        // recently.
        act.dialog = new AlertDialog.Builder(act)
                .setItems(new String[]{"保存到手机"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        new Thread(act.saveRunnable).start();
                    }
                })
                .create();
        act.dialog.show();
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
}
