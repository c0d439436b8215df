/*
 * Closes the ad view, animating it first when the config names a close effect. With an animation,
 * CloseAnimationListener finishes the removal when it ends. Otherwise the container is removed at
 * once, or the fallback view when there is no container.
 */
package com.ad.controller.handlers;

import android.view.animation.Animation;

final class CloseAdRunnable implements Runnable {

    final AdController controller;


    /* 初始化 */
    CloseAdRunnable(AdController controller) {
        this.controller = controller;
    }


    @Override
    public final void run() {
        Animation animation = null;
        // 关闭动画模式
        try {
            String effect = controller.config.getString("windowcloseeffect");
            animation = AdController.createAnimation(controller, effect, true);		// 创建动画
        } catch (Exception e) {
            // 无需处理
        }

        if (animation != null) {
            animation.setAnimationListener(new CloseAnimationListener(CloseAdRunnable.this));
            controller.adContainer.startAnimation(animation);
        } else if (controller.adContainer != null) {
            AdController.removeAdView(controller, controller.adContainer);
        } else {
            AdController.removeAdView(controller, controller.fallbackView);
        }
    }

}
