/*
 * Forwards every click on the view it is attached to straight to the controller's ad-button
 * handler, keeping no state of its own.
 */
package com.ad.controller.handlers;

import android.view.View;

final class AdButtonClickListener implements View.OnClickListener {

    /* 变量 */
    private AdController controller;

    /* 初始化 */
    AdButtonClickListener(AdController controller) {
        this.controller = controller;
    }


    @Override
    public final void onClick(View v) {
        controller.onAdButtonClick();
    }

}
