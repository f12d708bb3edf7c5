/*
 * Holds the HTTP client shared by the update fetch and download steps, plus the checks and steps
 * for installing. isSameSignedPackage compares SHA-256 hashes of signing certificates from the
 * installed app and from an APK on disk, with signatureHashes used for both. installApk copies an
 * accepted APK into a PackageInstaller session and commits it.
 */
package app.audio;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Build;

import com.evtetro.fronteravoz.InstallResultReceiver;

import app.radio.UpdateInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import okhttp3.OkHttpClient;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.ArraysKt;

/**
 * HTTP client and install helpers for in-app updates.
 */
public final class ApkInstaller {

    public static final OkHttpClient httpClient;

    static {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TimeUnit unit = TimeUnit.SECONDS;
        Intrinsics.checkNotNullParameter(unit, "unit");
        // Timeouts of 15 and 60 seconds are set on two builder fields, and the client is built
        // once for the whole process.
        builder.connectTimeout(15L, unit);
        builder.readTimeout(60L, unit);
        httpClient = builder.build();
    }

    /** The update manifest when an installable update is offered, else null; blocks until fetched. */
    public static UpdateInfo fetchLatest() throws InterruptedException {
        return (UpdateInfo) BuildersKt.runBlocking(Dispatchers.getIO(), new LatestVersionFetcher(2, null));
    }

    /** Downloads, checks and installs [update], reporting progress from 0 to 1; blocks until done. */
    public static UpdateOutcome downloadAndInstall(Context context, UpdateInfo update, Function1<Float, Unit> onProgress) throws InterruptedException {
        return (UpdateOutcome) BuildersKt.runBlocking(Dispatchers.getIO(), new UpdateDownloader(context, update, onProgress, null));
    }

    /** Writes [apkFile] into a PackageInstaller session for this app and commits it; the
     *  result is broadcast to InstallResultReceiver. */
    public static final void installApk(Context context, File apkFile) throws IOException {
        PackageInstaller packageInstaller = context.getPackageManager().getPackageInstaller();
        Intrinsics.checkNotNullExpressionValue(packageInstaller, "getPackageInstaller(...)");
        PackageInstaller.SessionParams sessionParams = new PackageInstaller.SessionParams(1);
        sessionParams.setAppPackageName(context.getPackageName());
        if (Build.VERSION.SDK_INT >= 31) {
            sessionParams.setRequireUserAction(PackageInstaller.SessionParams.USER_ACTION_NOT_REQUIRED);
        }
        int sessionId = packageInstaller.createSession(sessionParams);
        PackageInstaller.Session session = packageInstaller.openSession(sessionId);
        try {
            // The whole file is written as a single entry named base.apk, with its length given up
            // front.
            OutputStream out = session.openWrite("base.apk", 0L, apkFile.length());
            try {
                InputStream in = new FileInputStream(apkFile);
                try {
                    Intrinsics.checkNotNull(out);
                    byte[] buffer = new byte[8192];
                    for (int length = in.read(buffer); length >= 0; length = in.read(buffer)) {
                        out.write(buffer, 0, length);
                    }
                } catch (Throwable th) {
                    CloseableKt.closeFinally(in, th);
                    throw th;
                }
                CloseableKt.closeFinally(in, null);
                session.fsync(out);
            } catch (Throwable th) {
                CloseableKt.closeFinally(out, th);
                throw th;
            }
            CloseableKt.closeFinally(out, null);
            Intent intent = new Intent(context, InstallResultReceiver.class);
            // An extra flag is added only on API 31 and later; the request code is the session id,
            // so each session gets its own PendingIntent.
            int i = 0x8000000 | (Build.VERSION.SDK_INT >= 31 ? 0x2000000 : 0);
            // commit does not wait for the install, so a return from installApk means only that
            // the session was handed over.
            session.commit(PendingIntent.getBroadcast(context, sessionId, intent, i).getIntentSender());
        } catch (Throwable th) {
            session.abandon();
            CloseableKt.closeFinally(session, th);
            throw th;
        }
        CloseableKt.closeFinally(session, null);
    }

    /** True when [candidateApk] has this app's package name and the same non-empty set of
     *  signing certificate hashes as the installed app. */
    public static final boolean isSameSignedPackage(Context context, File candidateApk) throws PackageManager.NameNotFoundException, IOException, NoSuchAlgorithmException {
        PackageManager pm = context.getPackageManager();
        // The flag value differs by API level, matching which signer field signatureHashes reads
        // on that level.
        int flags = Build.VERSION.SDK_INT >= 28 ? 134217728 : 64;
        Set installedHashes = signatureHashes(pm.getPackageInfo(context.getPackageName(), flags));
        Set candidateHashes = signatureHashes(pm.getPackageArchiveInfo(candidateApk.getPath(), flags));
        // The archive is read again with no flags just to get its package name; a null result
        // leaves the name null, which never matches.
        PackageInfo archiveInfo = pm.getPackageArchiveInfo(candidateApk.getPath(), 0);
        String str = archiveInfo != null ? archiveInfo.packageName : null;
        // An empty installed set fails the check, so two empty sets never count as a match; an
        // unparsable candidate also fails unless its fallback set equals the installed one.
        return (((Collection) installedHashes).isEmpty() || !installedHashes.equals(candidateHashes) || !Intrinsics.areEqual(str, context.getPackageName())) ? false : true;
    }

    public static Set signatureHashes(PackageInfo packageInfo) throws IOException, NoSuchAlgorithmException {
        // This fallback set is returned as is for a null PackageInfo or when no signer array is
        // present.
        Set hashSet = SetsKt.emptySet();
        if (packageInfo == null) {
            return hashSet;
        }
        Signature[] apkContentsSigners;
        // API 28 and later take signers from signingInfo, where a null signingInfo counts as no
        // signers; older levels read signatures.
        if (Build.VERSION.SDK_INT >= 28) {
            SigningInfo signingInfo = packageInfo.signingInfo;
            apkContentsSigners = signingInfo != null ? signingInfo.getApkContentsSigners() : null;
        } else {
            apkContentsSigners = packageInfo.signatures;
        }
        if (apkContentsSigners != null) {
            ArrayList hashes = new ArrayList(apkContentsSigners.length);
            for (Signature signature : apkContentsSigners) {
                // Each certificate's encoded bytes are hashed on their own and turned into a
                // string, and the caller compares the results as sets.
                byte[] digest = MessageDigest.getInstance("SHA-256").digest(signature.toByteArray());
                Intrinsics.checkNotNullExpressionValue(digest, "digest(...)");
                hashes.add(ArraysKt.joinToString(digest, "", "", "", -1, "...", b -> String.format("%02x", b)));
            }
            hashSet = CollectionsKt.toSet(hashes);
        }
        return hashSet;
    }
}
