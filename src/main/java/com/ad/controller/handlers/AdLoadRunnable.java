/*
 * Runs once an ad load finishes and branches on the controller's caching flag. A cache run stamps
 * the current time in private preferences, marks the controller cached and reports onAdCached. A
 * normal run reports onAdLoaded, then clears the loading flag, calls completeLoading and resets
 * the loaded flag, in that order.
 */
package com.ad.controller.handlers;

import android.content.Context;
import android.content.SharedPreferences;

final class AdLoadRunnable implements Runnable {

    /* 变量 */
    private AdController controller;


    /* 初始化 */
    AdLoadRunnable(AdController controller) {
        this.controller = controller;
    }


    @Override
    public final void run() {
        if (controller.isCaching) {
            SharedPreferences preferences = controller.context.getSharedPreferences(
                    "Preference", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            // The key includes the ad id, so each ad keeps its own cache time in milliseconds
            // since the epoch.
            editor.putLong("SD_CACHE_TIME_" + controller.adId, System.currentTimeMillis());
            editor.commit();

            AdController.updateCacheState(controller, true);
            if (controller.adListener != null) {
                controller.adListener.onAdCached();
            }
        } else {
            // 广告加载成功回调
            if (controller.adListener != null) {
                // The listener is told before the loading state is cleared, so it still sees the
                // controller as loading.
                AdLog.i("LBAdController", "trigger onAdLoaded");
                controller.adListener.onAdLoaded();
            }

            // 更新广告加载状态
            AdController.setLoadingState(controller, false);
            controller.completeLoading();
            AdController.setLoadedState(controller, false);
        }
    }

}
