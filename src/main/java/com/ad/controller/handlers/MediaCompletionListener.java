/*
 * When ad media playback completes, restores the music stream to the controller's saved volume,
 * releases the player, tells the media listener the ad finished and clears the controller's player
 * reference.
 */
package com.ad.controller.handlers;

import android.media.AudioManager;
import android.media.MediaPlayer;

final class MediaCompletionListener implements MediaPlayer.OnCompletionListener {

    /* 变量 */
    private AdController controller;

    /* 初始化 */
    MediaCompletionListener(AdController controller) {
        this.controller = controller;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        // FLAG_REMOVE_SOUND_AND_VIBRATE keeps the volume change silent.
        controller.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, controller.savedVolume,
                AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);

        if (controller.mediaPlayer != null) {
            controller.mediaPlayer.release();
        }
        if (controller.mediaListener != null) {
            controller.mediaListener.onAdFinished();
        }
        // Cleared only after release, so no code can reach a released player through the
        // controller.
        AdController.setMediaPlayer(controller, null);
    }

}
