/*
 * Builds a segmented control as a LinearLayout of Buttons, one per title in a ';'-separated XML
 * attribute, styled with first and last drawables and checked or normal text colors. The attribute
 * constructor reads the styling and splits the titles into count, then initButtons creates the
 * buttons and tags each with its index. Clicks reach onClick, which reads the tag and restyles the
 * end segments; setButtenChecked does the same from code. Both record the chosen index in
 * position, which getPosition returns, and notify listener.
 */
package com.rennomex.yunxiao.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.rennomex.yunxiao.R;

import java.util.ArrayList;

public class SegmentButton extends LinearLayout implements View.OnClickListener
{
    /**
     * Kept so buttons can be built and drawables resolved after construction; both constructors
     * set it.
     */
    private Context context;
    private int firstPressedBackground;
    private int lastPressedBackground;
    private int firstNormalBackground;
    private int lastNormalBackground;
    private String titleText;
    private String[] titles;
    private float textSize;
    private int checkedTextColor;
    private int normalTextColor;
    /**
     * Number of segments and the bound of every loop over buttons and titles, so it must equal
     * buttons.size().
     */
    private int count;
    /**
     * Buttons in index order; the button at index i carries tag i, which onClick relies on.
     */
    private ArrayList< Button > buttons;
    /**
     * Replaced through setOnCheckedChangeListener; onClick and setButtenChecked call it without a
     * null check.
     */
    public OnSegmentCheckedListener listener = new DefaultSegmentListener(this);
    /**
     * Index of the last checked segment; it starts at 0, matching the first button that
     * initButtons draws as pressed.
     */
    private int position = 0;

    public void setOnCheckedChangeListener(OnSegmentCheckedListener listener)
    {
        this.listener = listener;
    }

    /**
     * Reads no attributes, so count stays 0, buttons stays null and no segments are built.
     */
    public SegmentButton(Context context) {
        super(context);
        this.context = context;
    }

    public SegmentButton(Context context, AttributeSet attr) {
        super(context, attr);
        this.context = context;
        TypedArray a = context.obtainStyledAttributes(attr, R.styleable.SegmentButton);
        this.checkedTextColor = a.getColor(R.styleable.SegmentButton_checkedTextColor, Color.WHITE);
        this.normalTextColor = a.getColor(R.styleable.SegmentButton_normalTextColor, Color.rgb(0, 122, 255));
        this.firstNormalBackground = a.getResourceId(R.styleable.SegmentButton_firstNormalBackground, R.drawable.segment_l_normal);
        this.lastNormalBackground = a.getResourceId(R.styleable.SegmentButton_lastNormalBackground, R.drawable.segment_r_normal);
        this.firstPressedBackground = a.getResourceId(R.styleable.SegmentButton_firstPressedBackground, R.drawable.segment_l_press);
        this.lastPressedBackground = a.getResourceId(R.styleable.SegmentButton_lastPressedBackground, R.drawable.segment_r_press);
        // getDimension yields pixels, and setTextSize is later called with COMPLEX_UNIT_PX, so the
        // value is not scaled again. The 14 fallback is raw pixels.
        this.textSize = a.getDimension(R.styleable.SegmentButton_segmentTextSize, 14.0F);
        // Segment titles come as one ';'-separated attribute
        this.titleText = a.getString(R.styleable.SegmentButton_segmentTitles);
        // Null or empty titles give zero segments; titles stays null, which works because every
        // loop stops at count.
        if ((this.titleText == null) || ("".equals(this.titleText))) {
            this.count = 0;
        } else {
            // split drops trailing empty strings, so "A;B;" gives 2 titles, "A;;B" gives 3 with an
            // empty middle one, and ";" gives 0.
            this.titles = this.titleText.split(";");
            if (this.titles != null)
                this.count = this.titles.length;
            else
                this.count = 0;
        }
        initButtons();
    }

    private void initButtons() {
        this.buttons = new ArrayList<>();
        // A single segment fills the whole view and gets the checked color but keeps the default
        // Button background.
        if (this.count == 1) {
            Button button = new Button(context);
            button.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.textSize);
            button.setTextColor(this.checkedTextColor);
            button.setGravity(Gravity.CENTER);
            button.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            button.setTag(Integer.valueOf(0));
            addView(button);
            button.setOnClickListener(this);

            this.buttons.add(button);
        } else {
            for (int i = 0; i < this.count; i++) {
                Button button = new Button(context);
                // Segment 0 starts pressed to match position 0, and the last starts normal;
                // segments between the ends get no background or text color here.
                if (i == 0) {
                    button.setBackgroundDrawable(context.getResources().getDrawable(firstPressedBackground));
                    button.setTextColor(this.checkedTextColor);
                }
                else if (i == this.count - 1) {
                    button.setBackgroundDrawable(context.getResources().getDrawable(lastNormalBackground));
                    button.setTextColor(this.normalTextColor);
                }
                button.setGravity(Gravity.CENTER);
                // Zero width with weight 1 splits the width evenly, e.g. three segments in 300 px
                // are 100 px each.
                button.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0F));
                // These padding values are raw pixels.
                button.setPadding(0,10,0,10);
                button.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.textSize);
                // This Integer tag is the segment index that onClick casts back.
                button.setTag(Integer.valueOf(i));
                addView(button);
                button.setOnClickListener(this);

                this.buttons.add(button);
            }

        }

        // Titles are set after both branches so they share this step; titles[i] exists because
        // count equals titles.length.
        for (int i = 0; i < this.count; i++)
            this.buttons.get(i).setText(this.titles[i]);
    }

    public int getPosition()
    {
        return this.position;
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < this.count; i++) {
            if (i == 0) {
                if (((Integer)v.getTag()).intValue() == i) {
                    this.buttons.get(i).setBackgroundDrawable(context.getResources().getDrawable(this.firstPressedBackground));

                    this.buttons.get(i).setTextColor(this.checkedTextColor);
                    this.position = i;
                    this.listener.onSegmentChecked(i, this.buttons.get(i));
                }
                else {
                    this.buttons.get(i).setBackgroundDrawable(context.getResources().getDrawable(this.firstNormalBackground));
                    this.buttons.get(i).setTextColor(this.normalTextColor);
                }
            }
            else if (i == this.count - 1)
                if (((Integer)v.getTag()).intValue() == i) {
                    this.buttons.get(i).setBackgroundDrawable(context.getResources().getDrawable(this.lastPressedBackground));

                    this.buttons.get(i).setTextColor(this.checkedTextColor);
                    this.position = i;
                    this.listener.onSegmentChecked(i, this.buttons.get(i));
                }
                else {
                    this.buttons.get(i).setBackgroundDrawable(context.getResources().getDrawable(this.lastNormalBackground));
                    this.buttons.get(i).setTextColor(this.normalTextColor);
                }
        }
    }

    /**
     * Works like onClick but is keyed by index instead of a tag, and it also calls the listener.
     * An index that matches neither end, such as -1, leaves both ends normal and position
     * unchanged.
     */
    public void setButtenChecked(int index)
    {
        for (int i = 0; i < this.count; i++) {
            if (i == 0) {
                if (index == i) {
                    this.buttons.get(i).setBackgroundDrawable(context.getResources().getDrawable(this.firstPressedBackground));

                    this.buttons.get(i).setTextColor(this.checkedTextColor);
                    this.position = i;
                    this.listener.onSegmentChecked(i, this.buttons.get(i));
                }
                else {
                    this.buttons.get(i).setBackgroundDrawable(context.getResources().getDrawable(this.firstNormalBackground));
                    this.buttons.get(i).setTextColor(this.normalTextColor);
                }
            }
            else if (i == this.count - 1)
                if (index == i) {
                    this.buttons.get(i).setBackgroundDrawable(context.getResources().getDrawable(this.lastPressedBackground));

                    this.buttons.get(i).setTextColor(this.checkedTextColor);
                    this.position = i;
                    this.listener.onSegmentChecked(i, this.buttons.get(i));
                }
                else {
                    this.buttons.get(i).setBackgroundDrawable(context.getResources().getDrawable(this.lastNormalBackground));
                    this.buttons.get(i).setTextColor(this.normalTextColor);
                }
        }
    }
}
