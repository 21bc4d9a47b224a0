package com.rennomex.yunxiao.player;

/**
 * An audio to play, named by its path (a URL or a file).
 */
public class Song {

    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
