/*
 * Plays a video into a TextureView through MediaPlayer and tells the controller on top of every
 * state and mode change. start creates the player and a fresh TextureView. Once that view's
 * surface exists, the URL is set and prepared asynchronously, and onPrepared begins playback. The
 * state then runs from idle through preparing to playing, later buffering, paused, completed or
 * error. Full screen moves the inner container, not this view, into the activity's content view,
 * and the surface texture is kept across that move. NiceVideoPlayerManager holds the one current
 * player, and releasePlayer brings it back to idle.
 */
package com.rennomex.yunxiao.widget.pull.videoplayer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.io.IOException;

/**
 * Video player on Android's MediaPlayer, drawn into a TextureView, with a TxVideoPlayerController
 * laid over it. It plays the controller's video URL; in full screen it moves itself over the
 * whole activity in landscape. When a video ends, the OnEndListener is told.
 */
public class NiceVideoPlayer extends FrameLayout implements TextureView.SurfaceTextureListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnInfoListener, MediaPlayer.OnBufferingUpdateListener {

    /**
     * States reach the controller through onPlayStateChanged. isPrepared treats playing, paused,
     * buffering and completed as states with a prepared MediaPlayer.
     */
    static final int STATE_ERROR = -1;
    static final int STATE_IDLE = 0;
    static final int STATE_PREPARING = 1;
    static final int STATE_PLAYING = 3;
    static final int STATE_PAUSED = 4;
    static final int STATE_BUFFERING = 5;
    static final int STATE_COMPLETED = 7;

    static final int MODE_NORMAL = 10;
    static final int MODE_FULL_SCREEN = 11;

    /**
     * Written only through setState, except in releasePlayer, which resets it to idle without
     * telling the controller.
     */
    private int mCurrentState = STATE_IDLE;
    private int mCurrentMode = MODE_NORMAL;
    /**
     * Black inner frame that holds the TextureView at index 0 with the controller above it. This
     * frame is what moves in and out of full screen.
     */
    private FrameLayout mContainer;
    private TextureView mTextureView;
    /**
     * Kept from the first texture after start, so a TextureView reattached after a move can take
     * it back. Null means no surface yet.
     */
    private SurfaceTexture mSurfaceTexture;
    private Surface mSurface;
    private MediaPlayer mMediaPlayer;
    private TxVideoPlayerController mController;
    private OnEndListener mOnEndListener;
    /**
     * Last percent reported by onBufferingUpdate, reset to 0 by releasePlayer.
     */
    private int mBufferPercentage;

    /** Told when a video has played to its end. */
    public interface OnEndListener {
        void OnEnd();
    }

    public NiceVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContainer = new FrameLayout(context);
        mContainer.setBackgroundColor(Color.BLACK);
        addView(mContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * The engine to play with. The only one here is Android's MediaPlayer (type 222, what the
     * screens ask for), so every type plays with it.
     */
    public void setPlayerType(int playerType) {
    }

    public void setOnEndListener(OnEndListener listener) {
        mOnEndListener = listener;
    }

    public void setController(TxVideoPlayerController controller) {
        // A different controller replaces the old one inside the container. The new one is first
        // taken from any other parent, since a view has only one parent, and is added only if it
        // is not already in the container.
        if (mController != null && mController != controller) {
            mContainer.removeView(mController);
        }
        mController = controller;
        if (controller.getParent() != null && controller.getParent() != mContainer) {
            ((ViewGroup) controller.getParent()).removeView(controller);
        }
        if (controller.getParent() == null) {
            mContainer.addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        controller.setNiceVideoPlayer(this);
        // The controller learns the current state and mode at once, so a controller set while
        // playing or in full screen shows them right away.
        controller.onPlayStateChanged(mCurrentState);
        controller.onPlayModeChanged(mCurrentMode);
    }

    /** Starts the controller's video from the beginning, or resumes it when paused or ended. */
    public void start() {
        if (mCurrentState == STATE_IDLE) {
            // Without a controller and a non-empty URL, start does nothing and the state stays
            // idle.
            if (mController == null || mController.getUrl() == null || mController.getUrl().length() == 0) {
                return;
            }
            // Becoming current makes the manager release whichever other player it held.
            NiceVideoPlayerManager.instance().setCurrentNiceVideoPlayer(this);
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setOnPreparedListener(this);
            mMediaPlayer.setOnCompletionListener(this);
            mMediaPlayer.setOnErrorListener(this);
            mMediaPlayer.setOnInfoListener(this);
            mMediaPlayer.setOnBufferingUpdateListener(this);
            // A new TextureView for each start. Its surface arrives later in
            // onSurfaceTextureAvailable, which sets the data source, so loading begins only once
            // this view is attached and laid out.
            mTextureView = new TextureView(getContext());
            mTextureView.setSurfaceTextureListener(this);
            // Index 0 keeps the video below the controller.
            mContainer.addView(mTextureView, 0, new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT, Gravity.CENTER));
            setState(STATE_PREPARING);
        } else if (mCurrentState == STATE_PAUSED || mCurrentState == STATE_COMPLETED) {
            mMediaPlayer.start();
            setState(STATE_PLAYING);
        }
    }

    public void pause() {
        if (mCurrentState == STATE_PLAYING || mCurrentState == STATE_BUFFERING) {
            mMediaPlayer.pause();
            setState(STATE_PAUSED);
        }
    }

    public boolean isPlaying() {
        return mCurrentState == STATE_PLAYING || mCurrentState == STATE_BUFFERING;
    }

    boolean isIdle() {
        return mCurrentState == STATE_IDLE;
    }

    int getDuration() {
        // Returns 0 before preparation finishes and after release, since MediaPlayer answers these
        // calls only once prepared.
        return mMediaPlayer != null && isPrepared() ? mMediaPlayer.getDuration() : 0;
    }

    int getCurrentPosition() {
        return mMediaPlayer != null && isPrepared() ? mMediaPlayer.getCurrentPosition() : 0;
    }

    int getBufferPercentage() {
        return mBufferPercentage;
    }

    void seekTo(int pos) {
        if (mMediaPlayer != null && isPrepared()) {
            mMediaPlayer.seekTo(pos);
        }
    }

    private boolean isPrepared() {
        return mCurrentState == STATE_PLAYING || mCurrentState == STATE_PAUSED
                || mCurrentState == STATE_BUFFERING || mCurrentState == STATE_COMPLETED;
    }

    /**
     * Every state change except the reset in releasePlayer passes through here, which keeps the
     * controller in step.
     */
    private void setState(int state) {
        mCurrentState = state;
        if (mController != null) {
            mController.onPlayStateChanged(state);
        }
    }

    public boolean isFullScreen() {
        return mCurrentMode == MODE_FULL_SCREEN;
    }

    /** Puts the player into full screen (landscape, over the whole activity). */
    public void setCurrentMode() {
        enterFullScreen();
    }

    void enterFullScreen() {
        Activity activity = getActivity();
        // Returning early when already in full screen keeps the container from being moved a
        // second time. It also returns when no activity is found.
        if (mCurrentMode == MODE_FULL_SCREEN || activity == null) {
            return;
        }
        if (activity instanceof AppCompatActivity) {
            ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
            if (actionBar != null) {
                actionBar.hide();
            }
        }
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        ViewGroup contentView = (ViewGroup) activity.findViewById(android.R.id.content);
        // Only the container moves; this view keeps its place in the screen's layout. The
        // TextureView inside is detached and reattached, which onSurfaceTextureDestroyed and
        // onSurfaceTextureAvailable handle.
        removeView(mContainer);
        contentView.addView(mContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mCurrentMode = MODE_FULL_SCREEN;
        if (mController != null) {
            mController.onPlayModeChanged(mCurrentMode);
        }
    }

    /** Brings the player back from full screen; true when it was in full screen. */
    public boolean exitFullScreen() {
        Activity activity = getActivity();
        if (mCurrentMode != MODE_FULL_SCREEN || activity == null) {
            return false;
        }
        if (activity instanceof AppCompatActivity) {
            ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
            if (actionBar != null) {
                actionBar.show();
            }
        }
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ViewGroup contentView = (ViewGroup) activity.findViewById(android.R.id.content);
        contentView.removeView(mContainer);
        // The container goes back as this view's child, as the constructor left it.
        addView(mContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mCurrentMode = MODE_NORMAL;
        if (mController != null) {
            mController.onPlayModeChanged(mCurrentMode);
        }
        return true;
    }

    private Activity getActivity() {
        Context context = getContext();
        // Unwraps ContextWrappers, such as themed contexts, until an Activity turns up. Returns
        // null if none does.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Stops the video and lets go of the MediaPlayer and its surface; the player is idle after. */
    public void releasePlayer() {
        // Everything that start and the surface callback created is released and cleared, so a
        // later start builds it all again.
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        if (mTextureView != null) {
            mContainer.removeView(mTextureView);
            mTextureView = null;
        }
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
        if (mSurfaceTexture != null) {
            mSurfaceTexture.release();
            mSurfaceTexture = null;
        }
        mContainer.setKeepScreenOn(false);
        mBufferPercentage = 0;
        // Set directly rather than through setState, so the controller is not told here. release
        // calls the controller's reset afterwards.
        mCurrentState = STATE_IDLE;
    }

    /** Leaves full screen, releases the player and shows the controller as before playing. */
    public void release() {
        // Leaving full screen first puts the container back and restores the activity's window and
        // orientation before the player is let go.
        exitFullScreen();
        // Dropping this player from the manager first keeps the manager from holding a released
        // player.
        NiceVideoPlayerManager.instance().removeNiceVideoPlayer(this);
        releasePlayer();
        if (mController != null) {
            mController.reset();
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // The first texture after start, while mSurfaceTexture is still null, begins loading. A
        // later one, after the container moved, is swapped for the kept texture so the picture
        // goes on.
        if (mSurfaceTexture == null && mMediaPlayer != null) {
            mSurfaceTexture = surfaceTexture;
            mSurface = new Surface(surfaceTexture);
            try {
                // A bad URL or a MediaPlayer in the wrong state ends in the error state instead of
                // throwing.
                mMediaPlayer.setDataSource(mController.getUrl());
                mMediaPlayer.setSurface(mSurface);
                mMediaPlayer.prepareAsync();
            } catch (IOException | IllegalArgumentException | IllegalStateException e) {
                e.printStackTrace();
                setState(STATE_ERROR);
            }
        } else if (mSurfaceTexture != null) {
            mTextureView.setSurfaceTexture(mSurfaceTexture);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    /**
     * Returning false tells TextureView not to release the kept texture, which releasePlayer does
     * instead. It returns true only while no texture is kept.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // kept, so the video goes on when the view moves to and from full screen
        return mSurfaceTexture == null;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Preparation is asynchronous, so playback begins here and not in start.
        mp.start();
        setState(STATE_PLAYING);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        setState(STATE_COMPLETED);
        // Lets the screen sleep again once the video has ended.
        mContainer.setKeepScreenOn(false);
        if (mOnEndListener != null) {
            mOnEndListener.OnEnd();
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        setState(STATE_ERROR);
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion.
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        // Buffering is entered only from playing and left only back to playing, so a pause made
        // during buffering stays a pause.
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START && mCurrentState == STATE_PLAYING) {
            setState(STATE_BUFFERING);
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END && mCurrentState == STATE_BUFFERING) {
            setState(STATE_PLAYING);
        } else if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            // The screen stays on from the first rendered frame until completion or release.
            mContainer.setKeepScreenOn(true);
        }
        return true;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        mBufferPercentage = percent;
    }
}
