/*
 * Relative layout that acts as Checkable by passing its state to the first direct Checkable child
 * it finds when attached to a window. Before attach and after detach, that reference is null, so
 * setChecked and toggle do nothing and isChecked reports false. Checking also swaps the layout
 * background and recolors two TextViews looked up by id, white when checked and dark otherwise.
 * Those views must exist in the layout.
 */
package com.rennomex.yunxiao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rennomex.yunxiao.R;

public class CheckableRelativeLayout extends RelativeLayout implements Checkable {

	View checkableView;

	public CheckableRelativeLayout(Context context) {
		super(context);
	}

	public CheckableRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		final int childCount = getChildCount();
		// Only direct children are scanned, and the first Checkable one wins.
		for (int i = 0; i < childCount; ++i) {
			final View v = getChildAt(i);
			if (v instanceof Checkable) {
				checkableView = v;
				break;
			}
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		checkableView = null;
	}

	public void setChecked(boolean checked) {
		if (checkableView != null) {
			((Checkable) checkableView).setChecked(checked);
			if (checked) {
				CheckableRelativeLayout.this
						.setBackgroundResource(R.drawable.lesson_item_checked);
				((TextView) findViewById(R.id.position_lesson_item))
						.setTextColor(getResources().getColor(R.color.white));
				((TextView) findViewById(R.id.lessonName_lesson_item))
						.setTextColor(getResources().getColor(R.color.white));
			} else {
				CheckableRelativeLayout.this
						.setBackgroundResource(R.drawable.lesson_item_normal);
				((TextView) findViewById(R.id.position_lesson_item))
						.setTextColor(getResources().getColor(
								R.color.act_text_black));
				((TextView) findViewById(R.id.lessonName_lesson_item))
						.setTextColor(getResources().getColor(
								R.color.act_text_black));
			}
		}
	}

	public boolean isChecked() {
		return checkableView != null && ((Checkable) checkableView).isChecked();
	}

	public void toggle() {
		if (checkableView != null) {
			final Checkable c = (Checkable) checkableView;
			// Toggling flips only the child's state; the background and text colors change only
			// through setChecked.
			c.setChecked(!c.isChecked());
		}
	}
}
