package com.rennomex.yunxiao.player;

import android.media.AudioManager;
import android.media.MediaPlayer;

import java.io.IOException;
import java.util.Locale;

/**
 * The app's one audio player (on Android's MediaPlayer). PlayerService drives it; the screens
 * read its state and position. When a song plays to its end, the onstopListener is told.
 */
public class MusicPlayer implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnErrorListener {

    private static MusicPlayer player;

    private MediaPlayer mediaPlayer;
    private Song song;
    private boolean prepared;
    private boolean paused;
    private int pendingSeek;
    private int bufferPercent;
    private onstopListener listener;

    /** Told when the song has played to its end. */
    public interface onstopListener {
        void OnclickLis();
    }

    public static synchronized MusicPlayer getPlayer() {
        if (player == null) {
            player = new MusicPlayer();
        }
        return player;
    }

    public void setListener(onstopListener listener) {
        this.listener = listener;
    }

    /** The song loaded last; null when none is. */
    public Song getSong() {
        return song;
    }

    /**
     * Plays the song from seekTo ms. The same song, loaded and paused, resumes instead; the same
     * song already playing goes on.
     */
    void play(Song song, int seekTo) {
        if (this.song != null && mediaPlayer != null && equalPath(this.song, song)) {
            if (prepared && !mediaPlayer.isPlaying()) {
                mediaPlayer.start();
            }
            paused = false;
            return;
        }
        release();
        this.song = song;
        pendingSeek = seekTo;
        bufferPercent = 0;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setOnErrorListener(this);
        try {
            mediaPlayer.setDataSource(song.getPath());
            mediaPlayer.prepareAsync();
        } catch (IOException | IllegalArgumentException | IllegalStateException e) {
            e.printStackTrace();
            release();
        }
    }

    /** Pauses a playing song, resumes a paused one. */
    void togglePause() {
        if (mediaPlayer == null || !prepared) {
            return;
        }
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            paused = true;
        } else {
            mediaPlayer.start();
            paused = false;
        }
    }

    /** Stops and lets go of the song. */
    void stop() {
        release();
        song = null;
    }

    public boolean isPlaying() {
        return mediaPlayer != null && prepared && mediaPlayer.isPlaying();
    }

    /** True when a song is loaded and paused. */
    public boolean pause() {
        return mediaPlayer != null && prepared && paused;
    }

    /** Moves the loaded song to msec; with none loaded yet, it starts there once loaded. */
    public void seek(int msec) {
        if (mediaPlayer != null && prepared) {
            mediaPlayer.seekTo(msec);
        } else {
            pendingSeek = msec;
        }
    }

    /** Seeks to msec and plays on, when a song is loaded. */
    void seekAndPlay(int msec) {
        if (mediaPlayer != null && prepared) {
            mediaPlayer.seekTo(msec);
            mediaPlayer.start();
            paused = false;
        }
    }

    public int getDuration() {
        return mediaPlayer != null && prepared ? mediaPlayer.getDuration() : 0;
    }

    public int getCurrentPosition() {
        return mediaPlayer != null && prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    /** How much of the song has been buffered, in percent. */
    public int getBufferUpdate() {
        return bufferPercent;
    }

    /** The position as "mm:ss". */
    public String getMusicCurrentTime() {
        int seconds = getCurrentPosition() / 1000;
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    private void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
        paused = false;
    }

    private static boolean equalPath(Song a, Song b) {
        return a.getPath() == null ? b.getPath() == null : a.getPath().equals(b.getPath());
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        if (pendingSeek > 0) {
            mp.seekTo(pendingSeek);
            pendingSeek = 0;
        }
        mp.start();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (listener != null) {
            listener.OnclickLis();
        }
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        bufferPercent = percent;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        release();
        return true;
    }
}
