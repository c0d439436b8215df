/*
 * Passes info-level messages from the ad code straight to Android's Log.
 */
package com.ad.controller.handlers;

import android.util.Log;

final class AdLog {

    static void i(String tag, String message) {
        Log.i(tag, message);
    }

}
