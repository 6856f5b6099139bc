/*
 * Looks up one integer from the watch system's settings content provider: it queries the
 * play_store_availability path and scans the returned rows for the matching key. The value is
 * handed back as stored, so callers decide what a nonzero value means; 0 covers both a missing
 * provider and a missing row.
 */
package com.google.android.wearable.playstore;

import android.annotation.TargetApi;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;

/**
 * TargetApi only quiets lint about level 24 calls; it adds no check at runtime.
 */
@TargetApi(Build.VERSION_CODES.N)
public class PlayStoreAvailability {
    private static final Uri PLAY_STORE_AVAILABILITY_URI =
            new Uri.Builder().scheme("content").authority("com.google.android.wearable.settings")
                    .path("play_store_availability").build();

    /**
     * Returns the Play Store availability value from the wearable settings provider.
     *
     * @param context the current context
     * @return the stored value, or 0 if no matching row is found
     */
    public static int getPlayStoreAvailabilityOnPhone(Context context) {
        // Every row of the provider is scanned; column 0 holds the key and column 1 its int value.
        Cursor cursor = context.getContentResolver()
                .query(PLAY_STORE_AVAILABILITY_URI, null, null, null, null);
        // A null cursor or no matching key yields 0; the finally closes the cursor even on the
        // early return.
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    // A row whose key is null fails the equals below and is skipped, since the
                    // literal sits on the left.
                    String key = cursor.getString(0);
                    if ("play_store_availability".equals(key)) {
                        // The first matching row wins; any later duplicate is never read.
                        return cursor.getInt(1);
                    }
                }
            } finally {
                cursor.close();
            }
        }
        return 0;
    }
}
