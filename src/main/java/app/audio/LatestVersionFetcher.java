/*
 * Requests the update manifest with the shared client and parses it. The result is kept only when
 * its version code exceeds 1 and the device's API level meets its minSdk. A non-2xx reply, a
 * missing body and any exception, network errors included, all give a null result.
 */
package app.audio;

import android.os.Build;

import com.evtetro.fronteravoz.FronteraApp;

import app.radio.RadioMessageParser;
import app.radio.UpdateInfo;

/** Fetches the update manifest and returns it when it can be installed on this device, else
 *  null; every failure reads as no update. */
public final class LatestVersionFetcher extends s1.i_2 implements A1.e_2 {

    @Override
    public final Object e(Object obj, Object obj2) {
        // Builds a fresh instance for the continuation and runs its body at once with the unit
        // value.
        return ((LatestVersionFetcher) g((M1.x_2) obj, (q1.d_2) obj2)).i(m1.x_2.a);
    }

    @Override
    public final q1.d_2 g(Object obj, q1.d_2 continuation) {
        return new LatestVersionFetcher(2, continuation);
    }

    @Override
    public final Object i(Object obj) {
        m1.a_2.e(obj);
        try {
            c2.q_2 httpClient = ApkInstaller.httpClient;
            R0.b_2 builder = new R0.b_2(3);
            builder.o("https://updates.example/android/latest.json");
            // Asks caches not to serve a stored copy, so each check sees the current manifest.
            builder.l("Cache-Control", "no-cache");
            c2.u_2 execute = new g2.h_2(httpClient, builder.e(), false).e();
            UpdateInfo latest = null;
            try {
                int code = execute.g;
                // Any status outside 200 to 299 leaves latest null without throwing.
                if (200 <= code && code < 300) {
                    J1.h_2 companion = UpdateInfo.pattern;
                    c2.v_2 responseBody = execute.j;
                    if (responseBody != null) {
                        UpdateInfo parseUpdateInfo = RadioMessageParser.parseUpdateInfo(responseBody.d());
                        if (parseUpdateInfo != null && parseUpdateInfo.versionCode > 1 && Build.VERSION.SDK_INT >= parseUpdateInfo.minSdk) {
                            latest = parseUpdateInfo;
                        }
                    }
                }
            } catch (Throwable th) {
                d0.c_2.P(execute, th);
                throw th;
            }
            d0.c_2.P(execute, null);
            return latest;
        } catch (Exception e) {
            int i = FronteraApp.e;
            k2.d_2.K("update check failed " + e.getClass().getSimpleName());
            return null;
        }
    }

    public LatestVersionFetcher(int arity, q1.d_2 continuation) {
        super(arity, continuation);
    }
}
