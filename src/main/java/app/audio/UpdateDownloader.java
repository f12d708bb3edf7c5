/*
 * Clears the cache's updates folder and streams the APK named in the UpdateInfo into a file named
 * by version code, hashing it and reporting progress on the way. The file goes to ApkInstaller
 * only if the digest's string form equals the manifest's sha256 and its package and signer match
 * the installed app. Any exception deletes the file and returns failed; a non-2xx reply or missing
 * body returns failed before anything is written.
 */
package app.audio;

import android.content.Context;

import com.evtetro.fronteravoz.FronteraApp;

import app.radio.UpdateInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.security.MessageDigest;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import kotlin.ResultKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function2;

/** Downloads the update APK, checks its SHA-256 and its signer against the installed app, then
 *  installs it. A file that fails a check is deleted. */
public final class UpdateDownloader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final Function1<Float, Unit> progressListener;
    public final UpdateInfo updateInfo;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((UpdateDownloader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new UpdateDownloader(this.context, this.updateInfo, this.progressListener, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        Context context = this.context;
        // Every file in the folder is deleted first, so only the current download is kept there;
        // failed deletions are ignored.
        File updatesDir = new File(context.getCacheDir(), "updates");
        updatesDir.mkdirs();
        File[] oldFiles = updatesDir.listFiles();
        if (oldFiles != null) {
            for (File oldFile : oldFiles) {
                oldFile.delete();
            }
        }
        UpdateInfo updateInfo = this.updateInfo;
        File file = new File(updatesDir, "fronteravoz-" + updateInfo.versionCode + ".apk");
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            OkHttpClient httpClient = ApkInstaller.httpClient;
            Request.Builder builder = new Request.Builder();
            builder.url(updateInfo.url);
            Response execute = httpClient.newCall(builder.build()).execute();
            Function1<Float, Unit> stateUpdater = this.progressListener;
            InputStream inputStream = null;
            long total = 0L;
            try {
                int code = execute.code();
                if (200 <= code && code < 300) {
                    ResponseBody responseBody = execute.body();
                    if (responseBody != null) {
                        // A missing or non-positive Content-Length falls back to the size from the
                        // manifest; for example, a reported 0 uses updateInfo.size.
                        Long contentLength = responseBody.contentLength();
                        if (contentLength.longValue() <= 0L) {
                            contentLength = null;
                        }
                        total = contentLength != null ? contentLength.longValue() : updateInfo.size;
                        inputStream = responseBody.byteStream();
                    }
                }
            } catch (Throwable th) {
                CloseableKt.closeFinally(execute, th);
                throw th;
            }
            // Reached when the status is not 2xx or there is no body; the file has not been opened
            // yet.
            if (inputStream == null) {
                CloseableKt.closeFinally(execute, null);
                return UpdateResult.failed;
            }
            try {
                try {
                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    try {
                        // Each chunk goes to the file and to the digest in the same order, so the
                        // hash covers exactly the bytes saved.
                        byte[] buffer = new byte[65536];
                        long done = 0L;
                        while (true) {
                            int read = inputStream.read(buffer);
                            if (read < 0) {
                                break;
                            }
                            fileOutputStream.write(buffer, 0, read);
                            messageDigest.update(buffer, 0, read);
                            done += (long) read;
                            // Progress is reported only when a total is known; the fraction is
                            // computed in float, so 32768 of 131072 bytes gives 0.25, and it is
                            // passed along with 0 and 1.
                            if (total > 0L) {
                                stateUpdater.invoke(RangesKt.coerceIn((float) done / total, 0.0f, 1.0f));
                            }
                        }
                    } catch (Throwable th) {
                        CloseableKt.closeFinally(fileOutputStream, th);
                        throw th;
                    }
                    CloseableKt.closeFinally(fileOutputStream, null);
                } catch (Throwable th) {
                    CloseableKt.closeFinally(inputStream, th);
                    throw th;
                }
                CloseableKt.closeFinally(inputStream, null);
            } catch (Throwable th) {
                CloseableKt.closeFinally(execute, th);
                throw th;
            }
            CloseableKt.closeFinally(execute, null);
            byte[] digest = messageDigest.digest();
            Intrinsics.checkNotNullExpressionValue(digest, "digest(...)");
            // Both checks must pass before install; the signer check reads the saved file, so it
            // runs only after the download loop has finished.
            if (ArraysKt.joinToString(digest, "", "", "", -1, "...", b -> String.format("%02x", b)).equals(updateInfo.sha256) && ApkInstaller.isSameSignedPackage(context, file)) {
                ApkInstaller.installApk(context, file);
                return UpdateResult.started;
            }
            // A hash or signer mismatch removes the file and reports mismatch rather than failed.
            file.delete();
            return UpdateResult.mismatch;
        } catch (Exception e) {
            FronteraApp.log("update failed " + e.getClass().getSimpleName());
            file.delete();
            return UpdateResult.failed;
        }
    }

    public UpdateDownloader(Context context, UpdateInfo updateInfo, Function1<Float, Unit> stateUpdater, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.updateInfo = updateInfo;
        this.progressListener = stateUpdater;
    }
}
