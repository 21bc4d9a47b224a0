/*
 * Builds in code an overlay of controls that sits over a NiceVideoPlayer and drives it: a cover
 * with a start button, a top bar and a bottom bar with play/pause, times, a seek bar and a
 * full-screen toggle. The player is attached through setNiceVideoPlayer. Its state is pushed in
 * through onPlayStateChanged and onPlayModeChanged, which switch views on and off. While playing,
 * a posted task polls the player once a second to refresh the seek bar and times. Taps go back to
 * the player or out to the two listener interfaces, and the start button first runs the login,
 * purchase and membership gates set by setData.
 */
package com.rennomex.yunxiao.widget.pull.videoplayer;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.rennomex.yunxiao.utils.LogAssociationUtils;

import java.util.Locale;

/**
 * The controls laid over a NiceVideoPlayer: the cover with a start button, a top bar (title,
 * 分享 when sharing is on, 选集 unless hidden) and a bottom bar (play/pause, time, progress,
 * full screen). The start button first tells the OnCenterClickListener; a guest then stays there
 * (the screen sends him to login), a course to buy (courseType "2" with isFree) asks
 * OnBuyFreeCourse, a members' video (vips 1) for a user who is not a member asks
 * OnBuyMemberCourse, and otherwise the video plays.
 */
public class TxVideoPlayerController extends FrameLayout implements View.OnClickListener,
        SeekBar.OnSeekBarChangeListener {

    /**
     * Callbacks of the start button: OnCenterClick fires on every start tap, and the two buy
     * callbacks fire instead of starting playback.
     */
    public interface OnCenterClickListener {
        void OnCenterClick();

        void OnBuyFreeCourse();

        void OnBuyMemberCourse();
    }

    public interface OnOtherClickListener {
        void OnShowShare();

        void OnSelectList();
    }

    /**
     * Null until setNiceVideoPlayer; the bottom-bar buttons use it without a check, and that bar
     * is shown only in the PLAYING state or by a container tap that itself requires this to be
     * non-null.
     */
    private NiceVideoPlayer mNiceVideoPlayer;
    private String mUrl;
    private int mVips;
    /**
     * Compared with "2" in onCenterStart; a null course type simply fails that check.
     */
    private String mCourseType;
    private boolean mIsFree;
    private boolean mIsUserVip;
    /**
     * Kept, along with mHideSelectMore, so that reset can restore the top-bar buttons it would
     * otherwise show or hide wrongly.
     */
    private boolean mShowShare;
    private boolean mHideSelectMore;

    private ImageView mImage;
    private ImageView mCenterStart;
    private ProgressBar mLoading;
    private LinearLayout mTop;
    private TextView mTitle;
    private TextView mShare;
    private TextView mSelectMore;
    private LinearLayout mBottom;
    private ImageView mRestartPause;
    private TextView mPosition;
    private SeekBar mSeek;
    private TextView mDuration;
    private TextView mFullScreen;
    private OnCenterClickListener mOnCenterClickListener;
    private OnOtherClickListener mOnOtherClickListener;

    /**
     * Refreshes once and reschedules itself after 1000 ms only while the player reports playing,
     * so a pause ends the loop at its next tick; reset, completion and error also remove it.
     */
    private final Runnable mProgressTask = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            if (mNiceVideoPlayer != null && mNiceVideoPlayer.isPlaying()) {
                postDelayed(this, 1000);
            }
        }
    };

    public TxVideoPlayerController(Context context) {
        super(context);
        init(context);
    }

    /**
     * Same as the one-argument constructor followed by setData.
     */
    public TxVideoPlayerController(Context context, String videoUrl, int vips, String courseType,
                                   boolean isFree, boolean isUserVip, String title, boolean showShare) {
        super(context);
        init(context);
        setData(videoUrl, vips, courseType, isFree, isUserVip, title, showShare);
    }

    private void init(Context context) {
        // 10 dp converted to pixels, e.g. density 3.0 gives 30 px, shared by every text and the
        // play/pause icon.
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);

        mImage = new ImageView(context);
        mImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // FrameLayout draws children in the order added, so the cover goes first and the spinner,
        // start button and bars sit above it.
        addView(mImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mLoading = new ProgressBar(context);
        mLoading.setVisibility(GONE);
        addView(mLoading, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        mCenterStart = new ImageView(context);
        mCenterStart.setImageResource(android.R.drawable.ic_media_play);
        mCenterStart.setOnClickListener(this);
        addView(mCenterStart, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        mTop = new LinearLayout(context);
        mTop.setGravity(Gravity.CENTER_VERTICAL);
        // Half-transparent black so the bar text stays readable over the video.
        mTop.setBackgroundColor(0x80000000);
        mTitle = newText(context, padding);
        // Zero width with weight 1 lets the title take all leftover width, pushing 分享 and 选集 to
        // the right edge.
        mTop.addView(mTitle, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        mShare = newText(context, padding);
        mShare.setText("分享");
        mShare.setOnClickListener(this);
        mTop.addView(mShare);
        mSelectMore = newText(context, padding);
        mSelectMore.setText("选集");
        mSelectMore.setOnClickListener(this);
        mTop.addView(mSelectMore);
        addView(mTop, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        mBottom = new LinearLayout(context);
        mBottom.setGravity(Gravity.CENTER_VERTICAL);
        mBottom.setBackgroundColor(0x80000000);
        mRestartPause = new ImageView(context);
        mRestartPause.setPadding(padding, 0, padding, 0);
        mRestartPause.setOnClickListener(this);
        mBottom.addView(mRestartPause);
        mPosition = newText(context, padding);
        mBottom.addView(mPosition);
        mSeek = new SeekBar(context);
        // A maximum of 100 makes progress a percentage, matching getBufferPercentage and the
        // division in onStopTrackingTouch.
        mSeek.setMax(100);
        mSeek.setOnSeekBarChangeListener(this);
        mBottom.addView(mSeek, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        mDuration = newText(context, padding);
        mBottom.addView(mDuration);
        // Left without text here; onPlayModeChanged fills it with 全屏 or 退出全屏.
        mFullScreen = newText(context, padding);
        mFullScreen.setOnClickListener(this);
        mBottom.addView(mFullScreen);
        addView(mBottom, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        // A click on the container itself reaches onClick as v == this and toggles the bars.
        setOnClickListener(this);
        // Puts every view into its pre-play state right after creation.
        reset();
    }

    private TextView newText(Context context, int padding) {
        TextView textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setPadding(padding, padding, padding, padding);
        textView.setSingleLine(true);
        return textView;
    }

    /**
     * @param videoUrl   the video to play
     * @param vips       1 for a video only members may watch
     * @param courseType "2" for a course that is bought
     * @param isFree     with courseType "2": the course is still to be bought
     * @param isUserVip  the user is a member
     * @param title      shown in the top bar
     * @param showShare  shows 分享
     */
    public void setData(String videoUrl, int vips, String courseType, boolean isFree, boolean isUserVip,
                        String title, boolean showShare) {
        mUrl = videoUrl;
        mVips = vips;
        mCourseType = courseType;
        mIsFree = isFree;
        mIsUserVip = isUserVip;
        mShowShare = showShare;
        mTitle.setText(title);
        // Applied at once and also remembered, since reset reapplies mShowShare.
        mShare.setVisibility(showShare ? VISIBLE : GONE);
    }

    /** The cover image, shown until the video plays. */
    public ImageView imageView() {
        return mImage;
    }

    /** Hides (true) the 选集 button. */
    public void hideSelectMore(boolean hide) {
        mHideSelectMore = hide;
        mSelectMore.setVisibility(hide ? GONE : VISIBLE);
    }

    public void setOnCenterClickListener(OnCenterClickListener listener) {
        mOnCenterClickListener = listener;
    }

    public void setOnOtherClickListener(OnOtherClickListener listener) {
        mOnOtherClickListener = listener;
    }

    void setNiceVideoPlayer(NiceVideoPlayer niceVideoPlayer) {
        mNiceVideoPlayer = niceVideoPlayer;
    }

    String getUrl() {
        return mUrl;
    }

    /** Back to how it looks before playing: cover and start button, no bars. */
    void reset() {
        // Stops the progress loop so a task queued for an old playback cannot overwrite the zeroed
        // times.
        removeCallbacks(mProgressTask);
        mImage.setVisibility(VISIBLE);
        mCenterStart.setVisibility(VISIBLE);
        mLoading.setVisibility(GONE);
        // The top bar stays up before playback so the title, 分享 and 选集 are reachable from the
        // cover.
        mTop.setVisibility(VISIBLE);
        mBottom.setVisibility(GONE);
        mSeek.setProgress(0);
        mSeek.setSecondaryProgress(0);
        mPosition.setText(formatTime(0));
        mDuration.setText(formatTime(0));
        mRestartPause.setImageResource(android.R.drawable.ic_media_play);
        mSelectMore.setVisibility(mHideSelectMore ? GONE : VISIBLE);
        mShare.setVisibility(mShowShare ? VISIBLE : GONE);
    }

    /**
     * Only changes views; the player is never called from here, and an unknown state falls through
     * without effect.
     */
    void onPlayStateChanged(int playState) {
        switch (playState) {
            // Nothing to change, since the idle look is what reset sets.
            case NiceVideoPlayer.STATE_IDLE:
                break;
            case NiceVideoPlayer.STATE_PREPARING:
                mImage.setVisibility(GONE);
                mCenterStart.setVisibility(GONE);
                mLoading.setVisibility(VISIBLE);
                break;
            case NiceVideoPlayer.STATE_PLAYING:
                mLoading.setVisibility(GONE);
                mCenterStart.setVisibility(GONE);
                mBottom.setVisibility(VISIBLE);
                mRestartPause.setImageResource(android.R.drawable.ic_media_pause);
                // Removing before posting keeps a repeated PLAYING from starting a second loop
                // that would refresh twice a second.
                removeCallbacks(mProgressTask);
                post(mProgressTask);
                break;
            // Only the spinner shows; the progress loop keeps running.
            case NiceVideoPlayer.STATE_BUFFERING:
                mLoading.setVisibility(VISIBLE);
                break;
            case NiceVideoPlayer.STATE_PAUSED:
                // The task is left queued and stops itself at the next tick, because isPlaying is
                // then false.
                mLoading.setVisibility(GONE);
                mRestartPause.setImageResource(android.R.drawable.ic_media_play);
                break;
            case NiceVideoPlayer.STATE_COMPLETED:
                removeCallbacks(mProgressTask);
                // One last refresh so the bar and times show the end position after the loop is
                // removed.
                updateProgress();
                mRestartPause.setImageResource(android.R.drawable.ic_media_play);
                break;
            case NiceVideoPlayer.STATE_ERROR:
                removeCallbacks(mProgressTask);
                mLoading.setVisibility(GONE);
                // Brings the start button back so a retry goes through onCenterStart and its
                // checks again.
                mCenterStart.setVisibility(VISIBLE);
                break;
        }
    }

    void onPlayModeChanged(int playMode) {
        mFullScreen.setText(playMode == NiceVideoPlayer.MODE_FULL_SCREEN ? "退出全屏" : "全屏");
    }

    private void updateProgress() {
        if (mNiceVideoPlayer == null) {
            return;
        }
        int position = mNiceVideoPlayer.getCurrentPosition();
        int duration = mNiceVideoPlayer.getDuration();
        // The buffered share is drawn as the seek bar's secondary progress on the same 0–100
        // scale.
        mSeek.setSecondaryProgress(mNiceVideoPlayer.getBufferPercentage());
        // 100L makes the product long: 30,000,000 ms times 100 would overflow an int. With
        // position 45,000 and duration 180,000 the result is 25; a zero duration before
        // preparation gives 0 instead of dividing by zero.
        mSeek.setProgress(duration > 0 ? (int) (100L * position / duration) : 0);
        mPosition.setText(formatTime(position));
        mDuration.setText(formatTime(duration));
    }

    private static String formatTime(int milliseconds) {
        // Truncates to whole seconds, and minutes are not carried into hours: 3,725,000 ms becomes
        // 3725 s and "62:05".
        int seconds = milliseconds / 1000;
        // A fixed locale keeps the output from following the device's locale settings.
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * The gates run in this order, and the first that matches returns without starting playback.
     */
    private void onCenterStart() {
        if (mOnCenterClickListener != null) {
            // Fires before the login check, so even a guest's tap is reported.
            mOnCenterClickListener.OnCenterClick();
        }
        // When unLogIn reports a guest, nothing more happens here.
        if (LogAssociationUtils.unLogIn(getContext())) {
            return;
        }
        // Checked before membership, so with courseType "2", isFree true, vips 1 and a non-member
        // user, only OnBuyFreeCourse fires.
        if ("2".equals(mCourseType) && mIsFree) {
            if (mOnCenterClickListener != null) {
                mOnCenterClickListener.OnBuyFreeCourse();
            }
            return;
        }
        // Only vips exactly 1 is gated; members and every other vips value fall through to
        // playback.
        if (mVips == 1 && !mIsUserVip) {
            if (mOnCenterClickListener != null) {
                mOnCenterClickListener.OnBuyMemberCourse();
            }
            return;
        }
        // Without an attached player, a tap that passes every gate does nothing.
        if (mNiceVideoPlayer != null) {
            mNiceVideoPlayer.start();
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view identity, so each control must be one of the fields created in init.
        if (v == mCenterStart) {
            onCenterStart();
        } else if (v == mRestartPause) {
            // Toggles on the player's current state rather than the icon; the icon follows later
            // through onPlayStateChanged.
            if (mNiceVideoPlayer.isPlaying()) {
                mNiceVideoPlayer.pause();
            } else {
                mNiceVideoPlayer.start();
            }
        } else if (v == mFullScreen) {
            // Only asks the player to switch; the button text changes when onPlayModeChanged is
            // called.
            if (mNiceVideoPlayer.isFullScreen()) {
                mNiceVideoPlayer.exitFullScreen();
            } else {
                mNiceVideoPlayer.enterFullScreen();
            }
        } else if (v == mShare) {
            if (mOnOtherClickListener != null) {
                mOnOtherClickListener.OnShowShare();
            }
        } else if (v == mSelectMore) {
            if (mOnOtherClickListener != null) {
                mOnOtherClickListener.OnSelectList();
            }
        } else if (v == this && mNiceVideoPlayer != null && !mNiceVideoPlayer.isIdle()) {
            // a tap on the video shows or hides the bars
            int visibility = mBottom.getVisibility() == VISIBLE ? GONE : VISIBLE;
            // Both bars take the bottom bar's flipped state, so after reset (top shown, bottom
            // hidden) the first tap shows both and the next hides both.
            mTop.setVisibility(visibility);
            mBottom.setVisibility(visibility);
        }
    }

    /**
     * Dragging does not seek live; only letting go in onStopTrackingTouch moves playback.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (mNiceVideoPlayer != null) {
            // The duration is cast to long before the multiplication; with a duration of 200,000
            // ms and progress 40 this seeks to 80,000 ms.
            mNiceVideoPlayer.seekTo((int) ((long) mNiceVideoPlayer.getDuration() * seekBar.getProgress() / 100));
        }
    }
}
