package com.rennomex.yunxiao.player;

/**
 * What a screen asks of the PlayerService, posted through EventBus: play the song, pause or
 * resume it (PAUSE toggles), stop it, or seek it to seekTo milliseconds.
 */
public class PlayEvent {

    public enum Action {
        PLAY, PAUSE, STOP, SEEK
    }

    private Action action;
    private Song song;
    private int seekTo;

    public Action getAction() {
        return action;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    public Song getSong() {
        return song;
    }

    public void setSong(Song song) {
        this.song = song;
    }

    public int getSeekTo() {
        return seekTo;
    }

    public void setSeekTo(int seekTo) {
        this.seekTo = seekTo;
    }
}
