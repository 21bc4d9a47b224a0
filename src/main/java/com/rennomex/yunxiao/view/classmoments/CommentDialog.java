/*
 * Builds a title-less dialog in code: a white vertical list of text items, with 复制 always added
 * and 删除 added only when userId matches the comment's commenter. Taps on either item go to
 * onClick, which copies the comment's content to the clipboard or forwards the tap to the listener
 * set through setOnDeleteClickListener. The dialog is dismissed after the tap in both cases. The
 * listener must be set before the user taps 删除, or that tap only closes the dialog.
 */
package com.rennomex.yunxiao.view.classmoments;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennomex.yunxiao.db.beannew.ClassMomentRespV02Model;
import com.rennomex.yunxiao.utils.StringUtils;

/**
 * Long-press menu of a class-moments comment: 复制 copies its text; 删除, offered only on the
 * user's own comment, calls the delete listener.
 */
public class CommentDialog extends Dialog implements View.OnClickListener {

    private Context context;
    /**
     * Kept so the copy action reads the comment's content at tap time.
     */
    private ClassMomentRespV02Model.CommentBean commentItem;
    private TextView copyView;
    /**
     * Stays null when the comment belongs to someone else, so onClick's comparison can never match
     * it.
     */
    private TextView deleteView;
    private View.OnClickListener onDeleteClickListener;

    /**
     * @param userId         the current user; the comment is his own when its commentUserId is this
     * @param circlePosition the post's position in the list
     */
    public CommentDialog(Context context, String userId, ClassMomentRespV02Model.CommentBean commentItem,
                         int circlePosition) {
        super(context);
        this.context = context;
        this.commentItem = commentItem;
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        copyView = addItem(layout, "复制");
        // Matching ids mean the comment is the user's own, and only then is a delete item offered.
        if (StringUtils.isEquals(userId, commentItem.getCommentUserId())) {
            deleteView = addItem(layout, "删除");
        }
        setContentView(layout);
        // A touch outside the menu closes it, with no action taken.
        setCanceledOnTouchOutside(true);
    }

    private TextView addItem(LinearLayout layout, String text) {
        // 14dp in pixels, used for every item. At density 3.0 it is 42 px, and the right padding
        // of six times that (252 px) widens the menu.
        int padding = (int) (14 * context.getResources().getDisplayMetrics().density);
        TextView item = new TextView(context);
        item.setText(text);
        item.setGravity(Gravity.CENTER_VERTICAL);
        item.setPadding(padding, padding, padding * 6, padding);
        item.setTextColor(Color.DKGRAY);
        item.setOnClickListener(this);
        layout.addView(item);
        return item;
    }

    public void setOnDeleteClickListener(View.OnClickListener listener) {
        this.onDeleteClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Identity comparison against the stored item views decides which action the tap means.
        if (v == copyView) {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // The clip has a null label and carries only the comment's text.
            clipboard.setPrimaryClip(ClipData.newPlainText(null, commentItem.getCommentContent()));
        } else if (v == deleteView && onDeleteClickListener != null) {
            onDeleteClickListener.onClick(v);
        }
        // Reached after either branch, and also when 删除 is tapped with no listener set.
        dismiss();
    }
}
