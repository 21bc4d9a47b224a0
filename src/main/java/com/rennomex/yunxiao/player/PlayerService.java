package com.rennomex.yunxiao.player;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Plays the audio of the listening screens: while it runs, it carries out each PlayEvent they
 * post through EventBus on the MusicPlayer. Stopping the service stops the audio.
 */
public class PlayerService extends Service {

    private MusicPlayer player;

    @Override
    public void onCreate() {
        super.onCreate();
        player = MusicPlayer.getPlayer();
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onEvent(PlayEvent event) {
        switch (event.getAction()) {
            case PLAY:
                player.play(event.getSong(), event.getSeekTo());
                break;
            case PAUSE:
                player.togglePause();
                break;
            case SEEK:
                player.seekAndPlay(event.getSeekTo());
                break;
            case STOP:
                player.stop();
                break;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        player.stop();
        super.onDestroy();
    }
}
