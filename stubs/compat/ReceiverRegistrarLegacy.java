package compat;

import android.content.Context;
import android.content.Intent;
import androidx.core.content.ContextCompat;

/** Stand-in for the decompiler's alias of androidx.core's ContextCompat: each member hands on to the real one. */
public final class ReceiverRegistrarLegacy {
    private ReceiverRegistrarLegacy() {}

    public static void startForegroundCompat(Context context, Intent intent) { ContextCompat.startForegroundService(context, intent); }
}
