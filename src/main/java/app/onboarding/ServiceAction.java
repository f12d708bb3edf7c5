/*
 * Button actions that drive the radio service from the activity, chosen by kind. Kind 0 restarts
 * the radio, kind 1 asks the service to retry as a foreground service, and any other kind opens
 * the system prompt to exempt the app from battery optimizations.
 */
package app.onboarding;

import app.widgets.KeyCodes;
import kotlin.Unit;
import com.evtetro.fronteravoz.RadioService;
import com.evtetro.fronteravoz.ui.MainActivity;
import androidx.core.content.ContextCompat;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class ServiceAction implements Function0 {
    public final int kind;
    public final MainActivity activity;

    public ServiceAction(MainActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        Unit unit = Unit.INSTANCE;
        Context context = this.activity;
        switch (this.kind) {
            case 0: {
                KeyCodes.stopRadio(context);
                KeyCodes.startRadio(context, true);
                return unit;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(context, "context");
                // If the start fails, for example when the system refuses a foreground start, the
                // exception is swallowed and the click does nothing.
                try {
                    Intent intent = new Intent(context, RadioService.class);
                    Intent foreground = intent.setAction("com.evtetro.fronteravoz.RETRY");
                    Intent sa_intent = foreground.putExtra("foreground", true);
                    ContextCompat.startForegroundService(context, sa_intent);
                } catch (Exception unused) {}
                return unit;
            }
            default: {
                try {
                    // The request targets this app's own package through a "package:" URI. If no
                    // screen can handle it, the exception is swallowed.
                    Uri uri = Uri.parse("package:" + context.getPackageName());
                    Intent intent = new Intent("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS", uri);
                    context.startActivity(intent);
                } catch (Exception unused) {}
                return unit;
            }
        }
    }
}
