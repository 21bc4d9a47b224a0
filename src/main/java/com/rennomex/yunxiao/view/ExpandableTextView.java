/*
 * Shows long text cut to a prefix followed by an orange "展开全文" (expand full text) link. Each tap
 * toggles to the full text followed by a "收起" (collapse) link. The overridden setText caches the
 * original, precomputes the collapsed form and renders, and the tap handler and setTrimLength
 * re-render from those cached values.
 */
package com.rennomex.yunxiao.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.rennomex.yunxiao.R;

public class ExpandableTextView extends TextView {
    private static final int DEFAULT_TRIM_LENGTH = 100;
    private CharSequence originalText;
    private CharSequence trimmedText;
    private TextView.BufferType bufferType;
    /**
     * true means collapsed; the tap handler flips it before re-rendering.
     */
    private boolean trim = true;
    private int trimLength;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context
                .obtainStyledAttributes(attrs, R.styleable.ExpandableTextView);
        // Defaults to 100 characters when the attribute is absent.
        this.trimLength = typedArray.getInt(R.styleable.ExpandableTextView_trimLength, DEFAULT_TRIM_LENGTH);
        typedArray.recycle();

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                trim = !trim;
                setText();
                requestFocusFromTouch();
            }
        });
    }

    private void setText() {
        super.setText(getDisplayableText(), bufferType);
    }

    private CharSequence getDisplayableText() {
        CharSequence displayable;

        // The collapse link is added only when the text is longer than DEFAULT_TRIM_LENGTH (100).
        // For example, expanded text of 150 characters shows all 150 plus "...收起".
        if (originalText != null && originalText.length() > DEFAULT_TRIM_LENGTH) {
            String collapseLink = "...<font color='#ffae00'>收起</font>";
            displayable = trim ? trimmedText : new SpannableStringBuilder(originalText).append(Html.fromHtml(collapseLink));
        } else {
            displayable = trim ? trimmedText : originalText;
        }

        return displayable;
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        originalText = text;
        trimmedText = getTrimmedText(text);
        bufferType = type;
        setText();
    }

    private CharSequence getTrimmedText(CharSequence text) {
        CharSequence trimmed;
        // With trimLength 100 and 250 characters of text, this keeps characters 0 to 100 (101 in
        // all) and then appends "...展开全文". Text no longer than trimLength is returned unchanged.
        if (originalText != null && originalText.length() > trimLength) {
            String expandLink = "...<font color='#ffae00'>展开全文</font>";
            trimmed = new SpannableStringBuilder(originalText, 0, trimLength + 1).append(Html.fromHtml(expandLink));
        } else {
            trimmed = originalText;
        }

        return trimmed;
    }
    public CharSequence getOriginalText() {
        return originalText;
    }

    /**
     * Recomputes the collapsed form from the cached original and redraws at once.
     */
    public void setTrimLength(int trimLength) {
        this.trimLength = trimLength;
        trimmedText = getTrimmedText(originalText);
        setText();
    }

    public int getTrimLength() {
        return trimLength;
    }
}
