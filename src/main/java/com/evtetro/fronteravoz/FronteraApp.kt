package com.evtetro.fronteravoz

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import app.audio.TalkControl
import android.util.Log
import app.audio.CrashReporter
import app.radio.Strings
import app.radio.UiStrings
import app.store.AppStore

/** The application: owns the settings store, the notification channels and the crash reporter. */
class FronteraApp : Application() {
    private val store by lazy { AppStore(this) }

    fun appStore(): AppStore = store

    override fun onCreate() {
        super.onCreate()
        Thread.setDefaultUncaughtExceptionHandler(CrashReporter(this, Thread.getDefaultUncaughtExceptionHandler()))
        applyLanguage()
    }

    /** Creates the "radio" (ongoing) and "alert" (kick notice) channels, or renames them to the stored language. */
    fun applyLanguage() {
        val locale = store.language()
        getSystemService(NotificationManager::class.java)?.createNotificationChannels(
            listOf(
                NotificationChannel("radio", UiStrings.translate(Strings.notifChannel, locale), NotificationManager.IMPORTANCE_LOW),
                NotificationChannel("alert", UiStrings.translate(Strings.kickedTitle, locale), NotificationManager.IMPORTANCE_HIGH)
            )
        )
        TalkControl.service?.refreshNotification()
    }

    companion object {
        /** The installed version code (the manifest's). */
        const val versionCode = 1

        /** The app log. */
        @JvmStatic
        fun log(message: String) {
            Log.i("FronteraVoz", message)
        }
    }
}
