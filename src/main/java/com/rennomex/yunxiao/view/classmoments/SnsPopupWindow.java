/*
 * Builds a dark horizontal bar in code, with one white TextView per ActionItem, and keeps
 * itemViews index-parallel to mActionItems. Callers obtain the live item list through
 * getmActionItems, change titles, then call update() so the views show them. A click dismisses the
 * popup, maps the clicked view back to its index through itemViews, and reports the matching item
 * and position. showPopupWindow measures the content itself, because the popup has not been laid
 * out before it is shown.
 */
package com.rennomex.yunxiao.view.classmoments;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.rennomex.yunxiao.db.beannew.ActionItem;

import java.util.ArrayList;

/**
 * The 赞 / 评论 menu that opens to the left of a class-moments post's menu button. The callers
 * retitle the first item (赞 or 取消) and then call update().
 */
public class SnsPopupWindow extends PopupWindow implements View.OnClickListener {

    /**
     * Order defines positions: item 0 is 赞 or its retitled form, item 1 is 评论.
     */
    private ArrayList<ActionItem> mActionItems = new ArrayList<ActionItem>();
    /**
     * Entry i displays mActionItems entry i. update and onClick both depend on this pairing.
     */
    private ArrayList<TextView> itemViews = new ArrayList<TextView>();
    private OnItemClickListener mItemClickListener;

    public SnsPopupWindow(Context context) {
        super(context);
        mActionItems.add(new ActionItem("赞"));
        mActionItems.add(new ActionItem("评论"));
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setBackgroundColor(Color.parseColor("#4C4C4C"));
        // 10dp base padding. Horizontal padding is twice that, so each item is wider than it is
        // tall.
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        for (ActionItem item : mActionItems) {
            TextView textView = new TextView(context);
            textView.setText(item.mTitle);
            textView.setTextColor(Color.WHITE);
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(padding * 2, padding, padding * 2, padding);
            textView.setOnClickListener(this);
            itemViews.add(textView);
            layout.addView(textView);
        }
        setContentView(layout);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable lets the back key and outside touches reach the popup, so it can close.
        setFocusable(true);
        setOutsideTouchable(true);
        // A non-null background is set because older Android versions ignore outside touches on a
        // PopupWindow without one.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public interface OnItemClickListener {
        void onItemClick(ActionItem item, int position);
    }

    public ArrayList<ActionItem> getmActionItems() {
        return mActionItems;
    }

    public void setmItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    /** Shows the items' current titles. */
    @Override
    public void update() {
        // Copies each item's current title into its view. Titles changed without this call stay
        // invisible.
        for (int i = 0; i < itemViews.size(); i++) {
            itemViews.get(i).setText(mActionItems.get(i).mTitle);
        }
        super.update();
    }

    /** Opens to the left of the anchor, vertically centred on it. */
    public void showPopupWindow(View anchor) {
        // The content is measured unconstrained because it has no size before first showing, and
        // both sizes are needed to place it.
        getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int width = getContentView().getMeasuredWidth();
        int height = getContentView().getMeasuredHeight();
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // The right edge touches the anchor's left edge, and the centres line up. For example, an
        // anchor at (900, 500) with height 60 and a 400×100 popup places the popup at (500, 480).
        showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] - width,
                location[1] + anchor.getHeight() / 2 - height / 2);
    }

    @Override
    public void onClick(View v) {
        // Dismisses before reporting, so the listener sees the popup already closed.
        dismiss();
        // A view not in itemViews gives -1, which the check below ignores.
        int position = itemViews.indexOf(v);
        if (mItemClickListener != null && position >= 0) {
            mItemClickListener.onItemClick(mActionItems.get(position), position);
        }
    }
}
