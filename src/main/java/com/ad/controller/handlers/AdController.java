/*
 * Fetches one ad's JSON config by id and shows it at the bottom of the host Activity as a row of
 * two buttons: one opens the ad's link and the other closes the ad with an optional fade or slide
 * effect. loadAd gets the config synchronously, then posts the view work to the main-thread
 * handler. completeLoading builds the row and, when the config names a sound, plays it at full
 * music volume after saving the previous level. Close and removal steps are posted to the same
 * handler, so view changes happen on the main looper in the order they were posted.
 */
package com.ad.controller.handlers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.ad.controller.network.AdNetwork;

import org.json.JSONObject;

public class AdController {

    /* 回调 */
    interface Listener {
        void onAdCached();

        void onAdLoaded();

        void onAdFinished();
    }

    /* 变量 */
    final Context context;
    final String adId;
    boolean isCaching, isLoading, isLoaded, isCached;
    Listener adListener, mediaListener;
    JSONObject config;
    View adContainer, fallbackView;
    AudioManager audioManager;
    int savedVolume;
    MediaPlayer mediaPlayer;
    /**
     * Bound to the main looper, so every post runs on the UI thread in posting order, whichever
     * thread made it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /* 初始化 */
    public AdController(Context context, String adId) {
        this.context = context;
        this.adId = adId;
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public void loadAd() {
        // Set before the request, which runs on the calling thread; the view work is queued only
        // after the config is in place.
        setLoadingState(this, true);
        config = AdNetwork.requestAd(adId);
        AdLog.i("LBAdController", "ad received for " + adId);
        handler.post(new AdLoadRunnable(this));
    }

    // 在界面上显示广告
    void completeLoading() {
        // The ad button is added first and Close second; code that finds the buttons by child
        // index depends on this order.
        LinearLayout container = new LinearLayout(context);
        Button button = new Button(context);
        button.setText(config.optString("text"));
        button.setOnClickListener(new AdButtonClickListener(this));
        container.addView(button);
        Button close = new Button(context);
        close.setText("Close");
        close.setOnClickListener(new AdCloseClickListener(this));
        container.addView(close);
        // Kept so the close step can animate and remove this row later; the context must be an
        // Activity here, or the cast below throws ClassCastException.
        adContainer = container;
        ((Activity) context).addContentView(container, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        // 广告声音以最大音量播放, 播放完毕后恢复原音量
        MediaPlayer player = config.has("sound")
                ? MediaPlayer.create(context, Uri.parse(config.optString("sound"))) : null;
        // MediaPlayer.create returns null when the source cannot be prepared, and in that case the
        // volume is left untouched.
        if (player != null) {
            // Saved before the volume is raised to the maximum so the old level can be put back;
            // the flags value 0 changes the volume without showing any UI.
            savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                    audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
            // Stored before start so the completion listener can reach the player through the
            // controller; AdControllerTest expects the listener to restore the volume and clear
            // this reference.
            setMediaPlayer(this, player);
            player.setOnCompletionListener(new MediaCompletionListener(this));
            player.start();
        }
    }

    void onAdButtonClick() {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(config.optString("link"))));
    }

    void onAdCloseClick() {
        // Posted rather than run inline, so the close happens after the click has finished
        // dispatching.
        handler.post(new CloseAdRunnable(this));
    }

    /**
     * Maps the config's close effect name to a platform animation: "fade" gives fade_out when
     * closing and fade_in otherwise, and "slide" gives slide_out_right or slide_in_left. Any other
     * name, including null, returns null, which means no animation, so callers must check for
     * null.
     */
    static Animation createAnimation(AdController controller, String effect, boolean closing) {
        int id;
        if ("fade".equals(effect)) {
            id = closing ? android.R.anim.fade_out : android.R.anim.fade_in;
        } else if ("slide".equals(effect)) {
            id = closing ? android.R.anim.slide_out_right : android.R.anim.slide_in_left;
        } else {
            return null;
        }
        return AnimationUtils.loadAnimation(controller.context, id);
    }

    // 动画回调中不能直接移除视图, 所以在下一轮消息中移除
    static void removeAdView(AdController controller, final View view) {
        // A null or already detached view is skipped; the parent is captured now because the view
        // may be detached by the time the post runs.
        if (view != null && view.getParent() != null) {
            final ViewGroup parent = (ViewGroup) view.getParent();
            controller.handler.post(() -> parent.removeView(view));
        }
    }

    static void updateCacheState(AdController controller, boolean cached) {
        controller.isCached = cached;
    }

    static void setLoadingState(AdController controller, boolean loading) {
        controller.isLoading = loading;
    }

    static void setLoadedState(AdController controller, boolean loaded) {
        controller.isLoaded = loaded;
    }

    static void setMediaPlayer(AdController controller, MediaPlayer mediaPlayer) {
        controller.mediaPlayer = mediaPlayer;
    }

}
