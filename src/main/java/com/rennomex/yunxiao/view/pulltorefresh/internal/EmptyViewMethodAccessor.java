package com.rennomex.yunxiao.view.pulltorefresh.internal;

import android.view.View;

/**
 * Simple interface for understanding methods which we want to expose outside of
 * the package.
 * 
 */
public interface EmptyViewMethodAccessor {

	public void setEmptyView(View emptyView);

	/**
	 * Both take the view shown when there is no content. How they differ is up to the implementer.
	 */
	public void setEmptyViewInternal(View emptyView);

}
