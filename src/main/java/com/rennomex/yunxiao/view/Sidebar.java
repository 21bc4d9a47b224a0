/*
 * Draws the fixed 27 index labels in equal vertical slots and turns a touch position into one of
 * them; scrollTo then finds that label among the attached list adapter's sections and selects the
 * matching row. Nothing happens until setListView is called, or when the adapter, unwrapped from a
 * HeaderViewListAdapter if needed, is not a SectionIndexer.
 */
package com.rennomex.yunxiao.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;

/**
 * Letter index (A-Z, #) beside a contact list. Touching a letter scrolls the list to the
 * section of that name, when the list's adapter is a SectionIndexer whose sections are the
 * header letters.
 */
public class Sidebar extends View {

    private static final String[] SECTIONS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ListView mListView;

    public Sidebar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setListView(ListView listView) {
        mListView = listView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float height = getHeight() / (float) SECTIONS.length;
        for (int i = 0; i < SECTIONS.length; i++) {
            // Each label's baseline sits a quarter slot above its slot's bottom edge, at the
            // horizontal centre.
            canvas.drawText(SECTIONS[i], getWidth() / 2f, height * (i + 1) - height / 4, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            // The slot index is y divided by slot height, clamped so touches above or below the
            // view pick the first or last label: a height of 540 gives 20px slots, and y 45 picks
            // index 2, "C".
            int index = (int) (event.getY() / (getHeight() / (float) SECTIONS.length));
            index = Math.max(0, Math.min(SECTIONS.length - 1, index));
            scrollTo(SECTIONS[index]);
            // Returning true for DOWN keeps the MOVE events coming, so dragging along the bar
            // keeps scrolling.
            return true;
        }
        return super.onTouchEvent(event);
    }

    private void scrollTo(String section) {
        if (mListView == null) {
            return;
        }
        ListAdapter adapter = mListView.getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        if (!(adapter instanceof SectionIndexer)) {
            return;
        }
        SectionIndexer indexer = (SectionIndexer) adapter;
        Object[] sections = indexer.getSections();
        if (sections == null) {
            return;
        }
        for (int i = sections.length - 1; i > -1; i--) {
            if (section.equals(String.valueOf(sections[i]))) {
                // getPositionForSection counts rows of the wrapped adapter, so the list's header
                // count is added to get the ListView position.
                mListView.setSelection(indexer.getPositionForSection(i) + mListView.getHeaderViewsCount());
                return;
            }
        }
    }
}
