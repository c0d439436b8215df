/*
 * Launches StartActivity as a new task when the screen turns off or boot completes, and keeps
 * wasScreenOn as a static flag that code in the same process can read to learn whether the last
 * screen event was on or off.
 */
package com.torteren.dialer.screen.rotatory.lock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ScreenStateReceiver extends BroadcastReceiver {

    // Public Static fields
    public static boolean wasScreenOn = true;

    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
            wasScreenOn = false;
            Intent i = new Intent(context, StartActivity.class);
            // A receiver's context is not an Activity, so the new-task flag is needed for
            // startActivity to launch from here.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);

        } else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
            wasScreenOn = true;
            Intent i = new Intent(context, StartActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else if(intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)){
            Intent i = new Intent(context, StartActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        }

    }
}
