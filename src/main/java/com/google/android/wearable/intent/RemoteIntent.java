/*
 * Packs the intent to open, and an optional receiver for the outcome, as extras of one broadcast
 * aimed at the companion app's package; nothing is returned and no result is awaited here.
 */
package com.google.android.wearable.intent;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;

/**
 * Opens an intent on the paired phone: the Wear OS companion app takes it as a broadcast and
 * starts it there. The companion and the phone are outside this app.
 */
public class RemoteIntent {
    public static void startRemoteActivity(Context context, Intent intent, ResultReceiver resultReceiver) {
        // setPackage makes the broadcast explicit, so only that package can receive it; the inner
        // intent travels as a Parcelable extra.
        context.sendBroadcast(new Intent("com.google.android.wearable.intent.action.REMOTE_INTENT")
                .setPackage("com.google.android.wearable.app")
                .putExtra("com.google.android.wearable.intent.extra.INTENT", intent)
                .putExtra("com.google.android.wearable.intent.extra.RESULT_RECEIVER", resultReceiver));
    }
}
