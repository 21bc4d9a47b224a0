/*
 * Setters that a pull-to-refresh header or footer offers for its labels, its loading drawable and
 * its text typeface, letting callers restyle it without knowing its concrete layout.
 */
package com.rennomex.yunxiao.view.pulltorefresh;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

public interface ILoadingLayout {

	public void setLastUpdatedLabel(CharSequence label);

	public void setLoadingDrawable(Drawable drawable);

	public void setPullLabel(CharSequence pullLabel);

	public void setRefreshingLabel(CharSequence refreshingLabel);

	public void setReleaseLabel(CharSequence releaseLabel);

	/**
	 * Set Typeface for header and footer text
	 * 
	 * @param tf
	 */
	public void setTextTypeface(Typeface tf);
}
