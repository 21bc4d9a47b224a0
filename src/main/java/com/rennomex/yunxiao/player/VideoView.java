package com.rennomex.yunxiao.player;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import java.util.Map;

/**
 * Android's VideoView that also remembers the path of its video and tells its MediaController
 * each time playback is started.
 */
public class VideoView extends android.widget.VideoView {

    private String videoPath;
    private MediaController mediaController;

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The path or URI last given, as a string. */
    public String getVideoPath() {
        return videoPath;
    }

    @Override
    public void setVideoURI(Uri uri, Map<String, String> headers) {
        videoPath = uri == null ? null : uri.toString();
        super.setVideoURI(uri, headers);
    }

    @Override
    public void setMediaController(android.widget.MediaController controller) {
        mediaController = controller instanceof MediaController ? (MediaController) controller : null;
        super.setMediaController(controller);
    }

    @Override
    public void start() {
        super.start();
        if (mediaController != null) {
            mediaController.onStartPlay();
        }
    }
}
