/*
 * Finishes an animated close. When the animation ends it removes the controller's ad container, or
 * the fallback view if the container is null, reaching the controller through the runnable that
 * started the animation. Repeat and start events need no action.
 */
package com.ad.controller.handlers;

import android.view.animation.Animation;

final class CloseAnimationListener implements Animation.AnimationListener {

    /* 变量 */
    private CloseAdRunnable closeRunnable;

    /* 初始化 */
    CloseAnimationListener(CloseAdRunnable closeRunnable) {
        this.closeRunnable = closeRunnable;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        if (closeRunnable.controller.adContainer != null) {
            AdController.removeAdView(closeRunnable.controller, closeRunnable.controller.adContainer);
        } else {
            AdController.removeAdView(closeRunnable.controller, closeRunnable.controller.fallbackView);
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        // 无需处理
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        // 无需处理
    }

}
