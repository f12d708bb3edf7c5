/*
 * Tests the self-update path end to end under Robolectric. A local relay on port 443 serves the
 * latest-version info and an APK. The shadow package manager is told how the installed app and the
 * downloaded archive are signed, and Settings is opened on a fully onboarded app. The tests follow
 * a good download into a PackageInstaller session and InstallResultReceiver. They also check that
 * a wrong signer, checksum or package stops the update before any session exists, and that a
 * recent check or an old SDK shows only the current version.
 */
package app.audio

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageInstaller
import android.content.pm.Signature
import android.content.pm.SigningInfo
import android.os.Build
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.radio.SpeechLocale
import app.radio.Strings
import app.radio.UiStrings
import com.evtetro.fronteravoz.InstallResultReceiver
import com.evtetro.fronteravoz.ui.MainActivity
import java.io.File
import java.net.Socket
import kotlin.concurrent.thread
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

/** Starts the relay and update stand-in (stubs/host/relay) on 443 unless one is up; the test JVM trusts it. */
fun relayUp() {
    // The relay counts as up once a local TCP connection on port 443 succeeds.
    fun up() = runCatching { Socket("127.0.0.1", 443).close() }.isSuccess
    if (up()) return
    // Calls the relay's main by reflection on a daemon thread, so the server never keeps the test
    // JVM alive.
    thread(isDaemon = true) { Class.forName("relay.RelayServer").getMethod("main", Array<String>::class.java).invoke(null, arrayOf<String>()) }
    // Polls up to 200 times at 50 ms intervals, about 10 s, before failing.
    repeat(200) { if (up()) return else Thread.sleep(50) }
    error("relay stand-in did not start")
}

/** Prefs of an activated, onboarded radio whose consent is current, so the app opens on RADIO. */
fun onboarded(context: Context) = context.getSharedPreferences("fronteravoz", Context.MODE_PRIVATE).edit()
    .putString("number", "33*10001").putString("code_ct", "x").putString("code_iv", "x").putBoolean("onboarded", true)
    .putString("consent_33*10001", "beta-2026-12-05-r2|1|es")

@RunWith(AndroidJUnit4::class)
class UpdateFlowTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Context>()
    private val pm = shadowOf(app.packageManager)
    // The path where the download is expected to land. Whether it exists after a refused update
    // shows whether the file was removed.
    private val apk = File(app.cacheDir, "updates/fronteravoz-2.apk")
    // The file the relay serves; its length is compared with the downloaded copy.
    private val served = File("target/relay/update.apk")

    private var lang = SpeechLocale.ES_MX

    private fun es(s: Strings) = UiStrings.translate(s, lang)

    private fun signedBy(cert: String) = SigningInfo().also { shadowOf(it).setSignatures(arrayOf(Signature(cert))) }

    /** The installed app is signed by "cafe"; the downloaded APK parses as [pkg] signed by [cert]. */
    private fun certs(cert: String, pkg: String = app.packageName) {
        relayUp()
        pm.setCanRequestPackageInstalls(true)
        pm.getInternalMutablePackageInfo(app.packageName).signingInfo = signedBy("cafe")
        // The parse result is registered for the download path. A cert other than "cafe" makes the
        // downloaded signer differ from the installed one.
        pm.setPackageArchiveInfo(apk.path, PackageInfo().apply { packageName = pkg; signingInfo = signedBy(cert) })
    }

    private fun openSettings(checkedAt: Long = 0) {
        // An update_check of 0 makes a check due at launch; a current timestamp lets the launch
        // skip it.
        onboarded(app).putLong("update_check", checkedAt).putString("lang", if (lang == SpeechLocale.EN) "en" else "es").commit()
        ActivityScenario.launch(MainActivity::class.java)
        // A due check runs on start, before Settings opens.
        if (checkedAt == 0L) rule.waitUntil(10_000) {
            // A stored check time above 0 shows that the startup check has recorded its run.
            app.getSharedPreferences("fronteravoz", Context.MODE_PRIVATE).getLong("update_check", 0) > 0
        }
        rule.onNodeWithText(es(Strings.settings)).performClick()
    }

    private fun sessions() = app.packageManager.packageInstaller.allSessions

    @Test
    fun settingsOffersUpdateThatDownloadsChecksAndInstalls() {
        certs("cafe")
        lang = SpeechLocale.EN
        openSettings()
        // Release-notes text from the relay shows that the check result has reached Settings.
        rule.waitUntil(10_000) { runCatching { rule.onNodeWithText("Audio and connection improvements.").assertExists() }.isSuccess }
        rule.onNodeWithText(es(Strings.updateNow)).performScrollTo().performClick()
        // Committed: the session's result goes to InstallResultReceiver.
        val result = { PendingIntent.getBroadcast(app, sessions().singleOrNull()?.sessionId ?: -1,
            Intent(app, InstallResultReceiver::class.java), PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_MUTABLE) }
        // With FLAG_NO_CREATE, getBroadcast returns null until a broadcast PendingIntent exists
        // with the session id as its request code. A non-null result therefore means the session
        // was committed with InstallResultReceiver as its target.
        rule.waitUntil(10_000) { result() != null }
        assertEquals(app.packageName, sessions().single().appPackageName)
        // Equal lengths show the whole served file was downloaded before the install started.
        assertEquals(served.length(), apk.length())
        rule.onNodeWithText(es(Strings.updateDownloading)).assertExists()
        // The installer asks the user: the receiver opens the system's confirmation.
        val confirm = Intent("android.content.pm.action.CONFIRM_INSTALL")
        // Sends the status an installer reports when it needs the user's consent, with confirm as
        // the intent to launch.
        result()!!.send(app, 0, Intent().putExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_PENDING_USER_ACTION)
            .putExtra(Intent.EXTRA_INTENT, confirm))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // Robolectric records activities started from the application context, so the launched
        // confirmation can be read back.
        assertEquals(confirm.action, shadowOf(app as android.app.Application).nextStartedActivity?.action)
    }

    @Test
    fun otherSignerShowsSecurityFailureAndInstallsNothing() {
        certs("beef")
        openSettings()
        // No update_check was stored, so the startup check runs and the offer appears without a
        // manual check.
        rule.waitUntil(10_000) { runCatching { rule.onNodeWithText(es(Strings.updateNow)).assertExists() }.isSuccess }
        rule.onNodeWithText(es(Strings.updateNow)).performScrollTo().performClick()
        rule.waitUntil(10_000) { runCatching { rule.onNodeWithText(es(Strings.updateBad)).assertExists() }.isSuccess }
        // A signer mismatch must leave no downloaded file and no installer session.
        assertFalse(apk.exists())
        assertEquals(0, sessions().size)
    }

    @Test
    fun checksumOrPackageMismatchIsRefused() {
        certs("cafe")
        val latest = ApkInstaller.fetchLatest()!!
        // With the expected sha256 replaced, the download must be refused as mismatch and its file
        // removed.
        assertSame(UpdateResult.mismatch, ApkInstaller.downloadAndInstall(app, latest.copy(sha256 = "0".repeat(64))) {})
        assertFalse(apk.exists())
        // With the checksum correct but the archive parsing as another package, the update is
        // still a mismatch and no session is opened.
        certs("cafe", "com.other.app")
        assertSame(UpdateResult.mismatch, ApkInstaller.downloadAndInstall(app, latest) {})
        assertEquals(0, sessions().size)
    }

    @Test
    fun checkedRecentlyOrTooOldDeviceShowsCurrentVersion() {
        relayUp()
        assertNotNull(ApkInstaller.fetchLatest())
        openSettings(checkedAt = System.currentTimeMillis())
        // With a recent check stored, no offer may appear; the sleep gives background work time to
        // show one before its absence is asserted.
        Thread.sleep(1_000)
        rule.onNodeWithText(es(Strings.update)).performScrollTo()
        rule.onNodeWithText(es(Strings.updateAvailable)).assertDoesNotExist()
        // At SDK level 25 fetchLatest returns null, and a manual check shows the current version
        // mark instead of an offer.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 25)
        try {
            assertNull(ApkInstaller.fetchLatest())
            rule.onNodeWithText(es(Strings.update)).performClick()
            rule.waitUntil(10_000) { runCatching { rule.onNodeWithText("\u2713 1.0.0").assertExists() }.isSuccess }
        } finally {
            // Restoring SDK_INT in finally keeps the changed level from leaking into later tests
            // in the same JVM, even when an assertion fails.
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 35)
        }
        rule.onNodeWithText(es(Strings.updateAvailable)).assertDoesNotExist()
    }
}
