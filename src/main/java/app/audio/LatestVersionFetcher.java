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

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;

/** Fetches the update manifest and returns it when it can be installed on this device, else
 *  null; every failure reads as no update. */
public final class LatestVersionFetcher extends SuspendLambda implements Function2<Object, Object, Object> {

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh instance for the continuation and runs its body at once with the unit
        // value.
        return ((LatestVersionFetcher) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LatestVersionFetcher(2, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        try {
            OkHttpClient httpClient = ApkInstaller.httpClient;
            Request.Builder builder = new Request.Builder();
            builder.url("https://updates.example/android/latest.json");
            // Asks caches not to serve a stored copy, so each check sees the current manifest.
            builder.header("Cache-Control", "no-cache");
            Response execute = httpClient.newCall(builder.build()).execute();
            UpdateInfo latest = null;
            try {
                int code = execute.code();
                // Any status outside 200 to 299 leaves latest null without throwing.
                if (200 <= code && code < 300) {
                    ResponseBody responseBody = execute.body();
                    if (responseBody != null) {
                        UpdateInfo parseUpdateInfo = RadioMessageParser.parseUpdateManifest(responseBody.string());
                        if (parseUpdateInfo != null && parseUpdateInfo.versionCode > 1 && Build.VERSION.SDK_INT >= parseUpdateInfo.minSdk) {
                            latest = parseUpdateInfo;
                        }
                    }
                }
            } catch (Throwable th) {
                CloseableKt.closeFinally(execute, th);
                throw th;
            }
            CloseableKt.closeFinally(execute, null);
            return latest;
        } catch (Exception e) {
            FronteraApp.log("update check failed " + e.getClass().getSimpleName());
            return null;
        }
    }

    public LatestVersionFetcher(int arity, Continuation continuation) {
        super(arity, continuation);
    }
}
