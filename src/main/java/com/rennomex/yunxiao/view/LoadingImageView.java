package com.rennomex.yunxiao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView for the lesson's playing indicator; the screens animate its "imageLevel" to step
 * through the frames of a level-list drawable such as video_playing.
 */
public class LoadingImageView extends ImageView {

    public LoadingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
