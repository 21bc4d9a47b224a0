// Stand-in for the indexlib library (com.mcxtzhang.indexlib), which is not served: letter index bar and section headers.
package com.mcxtzhang.indexlib.IndexBar.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.widget.TextView;

import com.mcxtzhang.indexlib.IndexBar.bean.IIndexTargetInterface;

import java.util.List;

/**
 * The app's second index bar (teacher lists and notice contacts): it works as IndexBar does.
 */
public class IndexBarTmp extends IndexBar {

    public IndexBarTmp(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public IndexBarTmp setmPressedShowTextView(TextView mPressedShowTextView) {
        return (IndexBarTmp) super.setmPressedShowTextView(mPressedShowTextView);
    }

    @Override
    public IndexBarTmp setNeedRealIndex(boolean needRealIndex) {
        return (IndexBarTmp) super.setNeedRealIndex(needRealIndex);
    }

    @Override
    public IndexBarTmp setmLayoutManager(LinearLayoutManager mLayoutManager) {
        return (IndexBarTmp) super.setmLayoutManager(mLayoutManager);
    }

    @Override
    public IndexBarTmp setmSourceDatas(List<? extends IIndexTargetInterface> mSourceDatas) {
        return (IndexBarTmp) super.setmSourceDatas(mSourceDatas);
    }
}
