/*
 * Plays looping background music through one stored player, and the day and night sounds through
 * separate unstored one-shot players.
 */
package cn.ixvezo.zheshan.util;

import android.content.Context;
import android.media.MediaPlayer;

import cn.ixvezo.zheshan.R;

public class AudioPlayer {

    private MediaPlayer mPlayer;

    /**
     * Lets a one-shot player go once it has played.
     */
    private final MediaPlayer.OnCompletionListener mReleaseOnCompletion = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            mp.release();
        }
    };

    /**
     * Clearing the field lets the next play call build a fresh player.
     */
    public void release(){
        if (mPlayer != null ){
            mPlayer.release();
            mPlayer = null;
        }
    }

    public void play(Context c){
        // While the stored player is playing, repeated calls do nothing; otherwise any old player
        // is released before a new looping one is created and started.
        if (mPlayer == null || !mPlayer.isPlaying()){
            release();
            mPlayer = MediaPlayer.create(c, R.raw.bg);
            mPlayer.setLooping(true);
            mPlayer.start();
        }
    }

    public void playDay(Context c){
        // A new one-shot player on each call, let go once it has played. It is not stored, so
        // release() never stops it.
        MediaPlayer achievementPlayer  = MediaPlayer.create(c, R.raw.day);
        // MediaPlayer.create returns null when it cannot build a player, so only a non-null player
        // is set up and started.
        if (achievementPlayer == null || !achievementPlayer.isPlaying()){
            if(achievementPlayer!=null){
                achievementPlayer.setLooping(false);
                achievementPlayer.setOnCompletionListener(mReleaseOnCompletion);
                achievementPlayer.start();
            }
        }
    }
    /**
     * Works like playDay, but with the night sound.
     */
    public void playNight(Context c){
        MediaPlayer achievementPlayer  = MediaPlayer.create(c, R.raw.night);
        if (achievementPlayer == null || !achievementPlayer.isPlaying()){
            if(achievementPlayer!=null){
                achievementPlayer.setLooping(false);
                achievementPlayer.setOnCompletionListener(mReleaseOnCompletion);
                achievementPlayer.start();
            }
        }
    }
}
