/*
 * Splits its height into 27 equal bands, one per letter, and uses the same band height for drawing
 * and for mapping a touch's Y to a letter. On down and move it shows the letter in the bubble
 * TextView. It then asks the list adapter, unwrapped from HeaderViewListAdapter, for the section's
 * position, and selects that row offset by the header count. Any other action hides the bubble.
 * The list and bubble are optional, and a null one is skipped.
 */
package com.rennomex.yunxiao.view.contacts;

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
import android.widget.TextView;

/**
 * Letter index (#, A-Z) beside a contact list. Touching a letter shows it in the given TextView
 * and scrolls the list to the first row whose index letter it is: the list's adapter is a
 * SectionIndexer that takes the letter's character code as the section.
 */
public class SideBar extends View {

    /**
     * Top-to-bottom band order. Each char is also the section code handed to the adapter.
     */
    private static final char[] LETTERS = {'#', 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K',
            'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z'};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ListView list;
    private TextView mDialogText;

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        // 12sp scaled by scaledDensity, so the letters follow the user's font size setting.
        paint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setListView(ListView list) {
        this.list = list;
    }

    public void setTextView(TextView mDialogText) {
        this.mDialogText = mDialogText;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Always returns true, so this view keeps receiving the whole gesture even when super does
        // not consume it.
        super.onTouchEvent(event);
        // For example, with a height of 540 each band is 20 px, so y = 45 gives index 2, which is
        // 'B'.
        int idx = (int) (event.getY() / (getHeight() / (float) LETTERS.length));
        // Clamps touches that slide above or below the view to '#' or 'Z'.
        idx = Math.max(0, Math.min(LETTERS.length - 1, idx));
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            if (mDialogText != null) {
                mDialogText.setVisibility(View.VISIBLE);
                mDialogText.setText(String.valueOf(LETTERS[idx]));
            }
            if (list != null) {
                ListAdapter adapter = list.getAdapter();
                // A list with header or footer views wraps its adapter, so the real adapter is
                // taken out to reach the SectionIndexer.
                if (adapter instanceof HeaderViewListAdapter) {
                    adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
                }
                if (adapter instanceof SectionIndexer) {
                    // The char is widened to its code; 'A' is passed as 65.
                    int position = ((SectionIndexer) adapter).getPositionForSection(LETTERS[idx]);
                    // -1 means no row has that letter, and the list stays where it is.
                    if (position != -1) {
                        // Adapter positions exclude header views, so they are added back to get
                        // the ListView position.
                        list.setSelection(position + list.getHeaderViewsCount());
                    }
                }
            }
        } else if (mDialogText != null) {
            mDialogText.setVisibility(View.INVISIBLE);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each letter's baseline sits a quarter band above the band's bottom. With 20 px bands,
        // '#' is drawn at y = 15.
        float height = getHeight() / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            canvas.drawText(String.valueOf(LETTERS[i]), getWidth() / 2f, height * (i + 1) - height / 4, paint);
        }
    }
}
