package com.evtetro.fronteravoz

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import kotlin.concurrent.thread
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class CrashReporterTest {
    @Test
    fun uncaughtExceptionLeavesDigestInPrefsAndReachesPreviousHandler() {
        val app = ApplicationProvider.getApplicationContext<FronteraApp>()
        val before = Thread.getDefaultUncaughtExceptionHandler()
        var seen: Throwable? = null
        Thread.setDefaultUncaughtExceptionHandler { _, e -> seen = e }
        try {
            app.onCreate()
            val boom = IllegalStateException("b".repeat(130))
            thread { throw boom }.join()
            assertSame(boom, seen)
            val prefs = app.appStore().prefs
            assertEquals("java.lang.IllegalStateException: " + "b".repeat(120) + " @ " + boom.stackTrace.take(3).joinToString(" | "),
                prefs.getString("last_crash", null))
            assertTrue(System.currentTimeMillis() - prefs.getLong("last_crash_at", 0) < 60_000)
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before)
        }
    }
}
