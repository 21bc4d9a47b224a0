/*
 * Rebuilds all of its children on each setDatas call, one TextView per comment created by getView,
 * so child order matches list order. Each row's text is a SpannableStringBuilder in which
 * appendNick colours every nick range. Each row's listeners capture the row index when the row is
 * built, but read the listener fields only at tap time. Listeners set after setDatas therefore
 * still work, without a rebuild.
 */
package com.rennomex.yunxiao.view.classmoments;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennomex.yunxiao.db.beannew.ClassMomentRespV02Model;

import java.util.List;

/**
 * The comments under a class-moments post, one line each ("nick: text", or
 * "nick回复nick: text" for a reply), child i being comment i. Taps and long taps report the
 * comment's position.
 */
public class CommentListView extends LinearLayout {

    /**
     * Parsed once and shared by every nick span.
     */
    private static final int NICK_COLOR = Color.parseColor("#4397F5");

    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    public CommentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.onItemLongClickListener = listener;
    }

    public void setDatas(List<ClassMomentRespV02Model.CommentBean> datas) {
        // Old rows go first, so a null list leaves the view empty rather than showing stale
        // comments.
        removeAllViews();
        if (datas == null) {
            return;
        }
        for (int i = 0; i < datas.size(); i++) {
            // The index i becomes the position that the row's click and long-click callbacks
            // report.
            addView(getView(i, datas.get(i)));
        }
    }

    private View getView(final int position, ClassMomentRespV02Model.CommentBean bean) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        // The text is assembled as commenter, optional "回复" plus the replied-to nick, ": ", then
        // the content. For example, commenter A answering B with "hi" gives "A回复B: hi", with A and
        // B coloured.
        appendNick(text, bean.getCommentUserNick());
        // Null and empty replied-to nicks both mean a plain comment, so the 回复 part is skipped.
        if (bean.getBeenCommentNick() != null && bean.getBeenCommentNick().length() > 0) {
            text.append("回复");
            appendNick(text, bean.getBeenCommentNick());
        }
        text.append(": ");
        // Null content leaves the line ending in ": ".
        if (bean.getCommentContent() != null) {
            text.append(bean.getCommentContent());
        }
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setTextColor(Color.DKGRAY);
        // 2dp of vertical padding, which is 6 px at density 3.0, spaces the rows apart.
        int padding = (int) (2 * getResources().getDisplayMetrics().density);
        textView.setPadding(0, padding, 0, padding);
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
        textView.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemLongClickListener != null) {
                    onItemLongClickListener.onItemLongClick(position);
                    // Returning true consumes the long press, so the normal click does not also
                    // fire when the finger lifts.
                    return true;
                }
                // Without a long-click listener the event is not consumed, and the ordinary click
                // handling proceeds.
                return false;
            }
        });
        return textView;
    }

    private void appendNick(SpannableStringBuilder text, String nick) {
        // The span covers exactly the characters appended here. In "A回复B", A spans 0–1 and B spans
        // 3–4, so "回复" keeps the default colour.
        int start = text.length();
        text.append(nick == null ? "" : nick);
        text.setSpan(new ForegroundColorSpan(NICK_COLOR), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
