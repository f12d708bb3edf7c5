/*
 * Runs the radio as a foreground service. onStartCommand first promotes the service to the
 * foreground. On the first start it then decrypts the stored code and checks consent; when both
 * pass it takes the wake and Wi-Fi locks, registers the network and PTT listeners, and queues the
 * consent message and a start task on the session executor. Session, audio and network code call
 * back into onStateChanged, onTalkerChanged, reportError and playCutIn, which update
 * TalkControl.uiStateFlow, play tones and refresh the ongoing notification. The running flag
 * controls setup and teardown: stopRadio undoes the setup only while running is set, but it always
 * resets the UI state and stops the service.
 */
package com.evtetro.fronteravoz

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.media.session.MediaSession
import android.media.session.PlaybackState
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.PowerManager
import android.os.SystemClock
import android.util.Base64
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import app.audio.AudioEngine
import app.audio.HeadsetController
import app.audio.MediaSessionCallback
import app.audio.NetworkMonitor
import app.audio.Notice
import app.audio.RadioCallbacks
import app.audio.TalkControl
import app.audio.TalkEvent
import app.audio.UiState
import app.compat.ForegroundCompat
import app.power.BatteryLog
import app.power.PowerTask
import app.radio.BillingStop
import app.radio.UiTask
import app.radio.ConsentRules
import app.radio.Task
import app.radio.ErrorCodes
import app.radio.GroupHints
import app.radio.LinkState
import app.radio.ProtocolVersion
import app.radio.PttKeys
import app.radio.StopReason
import app.radio.RadioSession
import app.radio.RadioState
import app.radio.SessionTask
import app.radio.ShopHint
import app.radio.Strings
import app.radio.UiStrings
import app.store.AppStore
import app.store.MainHandler
import com.evtetro.fronteravoz.ui.MainActivity
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import app.audio.LevelMeter

/**
 * Foreground service that owns the radio lifecycle: the session, the audio engine,
 * the network monitor and the PTT controls, and mirrors their state into the
 * ongoing notification.
 */
class RadioService : Service() {

    lateinit var store: AppStore
    lateinit var session: RadioSession
    lateinit var audio: AudioEngine
    lateinit var tones: ToneSynthesizer
    lateinit var net: NetworkMonitor
    lateinit var ptt: HeadsetController
    var wakeLock: PowerManager.WakeLock? = null
    lateinit var battery: BatteryLog
    var wifiLock: WifiManager.WifiLock? = null
    /**
     * Set only after consent passes in onStartCommand and cleared by stopRadio, so a second start
     * command skips setup and a second stopRadio skips release.
     */
    var running = false
    /**
     * Holds whether the last foreground start got the microphone type. A start without the
     * "foreground" extra reuses this value to ask for the microphone type again, and the
     * notification subtext and change key read it too.
     */
    @JvmField
    var micActive = false
    /**
     * Volatile, so clearing it here is visible to other threads that read it. It is cleared on
     * mapped errors and whenever the link leaves LIVE.
     */
    @Volatile
    @JvmField
    var transmitting = false
    /**
     * The last group selection written to prefs, so a repeated identical state does not write
     * again.
     */
    var lastGroups: GroupHints? = null
    /**
     * Wall-clock time of the last cut-in tone, used by the 2-second throttle in playCutIn. It
     * starts at 0, so the first cut-in always plays.
     */
    var lastCutInTime = 0L
    /**
     * The last stop reason that raised an alert notification. Repeating the same reason raises no
     * second alert while this instance lives.
     */
    var lastKickReason: StopReason? = null
    val handler = Handler(Looper.getMainLooper())
    /**
     * Posted when the radio starts and removed in stopRadio. It is removed before it is posted, so
     * only one copy is ever queued.
     */
    val idleTask = PowerTask(1, this)

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()

        store = (application as FronteraApp).appStore()
        tones = ToneSynthesizer(this)
        battery = BatteryLog(this)
        session = RadioSession(this, MainHandler())
        audio = AudioEngine(
            this,
            RadioCallbacks(this, 0),
            LevelMeter(),
            LevelMeter()
        )
        net = NetworkMonitor(this, RadioCallbacks(this, 1))
        ptt = HeadsetController(this)

        // Publishes this instance. onDestroy clears it only if it still points here, so a newer
        // instance is left registered.
        TalkControl.service = this
    }

    override fun onDestroy() {
        // Teardown runs first, so locks, receivers and the media session are released before the
        // session scheduler is shut down.
        stopRadio()
        session.runOnExecutor(SessionTask(session, 1))
        session.scheduler.shutdown()
        val tracks = tones.tracks
        // Each release has its own try, so one failing track does not keep the others from being
        // released before the map is cleared.
        for (track in tracks.values) {
            try {
                track.release()
            } catch (e: Exception) {
            }
        }
        tracks.clear()
        if (TalkControl.service === this) TalkControl.service = null
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            "com.evtetro.fronteravoz.STOP" -> {
                store.prefs.edit().putBoolean("radio_on", false).apply()
                stopRadio()
                return START_NOT_STICKY
            }
            "com.evtetro.fronteravoz.RETRY" -> {
                // RETRY queues its task and then falls through to the normal path, so the
                // notification is re-posted as a foreground start.
                session.runOnExecutor(SessionTask(session, 0))
            }
        }

        // A sticky restart delivers a null intent, so the extra reads false and only the previous
        // micActive value decides whether the microphone is requested.
        val withMic = (intent?.getBooleanExtra("foreground", false) == true) || micActive
        val notification = buildNotification(TalkControl.stateStore.value)
        // The microphone type is asked for only when the permission is granted. Without it the
        // start proceeds receive-only.
        val micGranted = withMic && checkSelfPermission(Manifest.permission.RECORD_AUDIO) ==
            PackageManager.PERMISSION_GRANTED
        try {
            // On API 34 and later the special-use type is always included; for example, with
            // permission the mask is MICROPHONE or SPECIAL_USE. APIs 30 to 33 pass the microphone
            // type or 0, and older APIs call startForeground untyped with id 10, the same id
            // refreshNotification posts to.
            if (Build.VERSION.SDK_INT >= 34) {
                ForegroundCompat.startTyped(
                    this, notification,
                    (if (micGranted) ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE else 0) or
                        ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE
                )
            } else if (Build.VERSION.SDK_INT >= 30) {
                ForegroundCompat.startTyped(
                    this, notification, if (micGranted) ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE else 0
                )
            } else {
                startForeground(10, notification)
            }
            // micActive changes only after a foreground start succeeds, so it shows what the
            // system actually accepted.
            micActive = micGranted
        } catch (e: Exception) {
            // The microphone foreground type was refused: fall back to receive-only.
            FronteraApp.log("startForeground mic=$micGranted failed ${e.javaClass.simpleName}; retry receive-only")
            micActive = false
            if (Build.VERSION.SDK_INT >= 34) ForegroundCompat.startDefault(this, notification)
            else startForeground(10, notification)
        }

        // One-time setup. The foreground promotion above runs on every start command, but
        // everything below runs only while the radio is not yet running.
        if (!running) {
            val dni = store.savedDni()
            val prefs = store.prefs
            // Stays null if either pref is missing or decryption throws, for example on a GCM tag
            // mismatch. A null here leads to the "not activated" branch.
            var plaintextCode: String? = null
            try {
                val cipherText = prefs.getString("code_ct", null)?.let { Base64.decode(it, Base64.NO_WRAP) }
                val iv = prefs.getString("code_iv", null)?.let { Base64.decode(it, Base64.NO_WRAP) }
                plaintextCode = if (cipherText != null && iv != null) {
                    val cipher = Cipher.getInstance("AES/GCM/NoPadding")
                    // AES-GCM with a 128-bit tag, using the IV stored beside the ciphertext and
                    // the key from AppStore.codeKey().
                    cipher.init(Cipher.DECRYPT_MODE, AppStore.codeKey(), GCMParameterSpec(128, iv))
                    String(cipher.doFinal(cipherText), Charsets.UTF_8)
                } else {
                    null
                }
            } catch (e: Exception) {
            }
            if (dni != null && plaintextCode != null) {
                val consent = store.consentFor(dni)
                // With running still false, stopRadio here only resets the UI state, removes the
                // notification and stops the service.
                if (!ConsentRules.isCurrentBeta(consent)) {
                    FronteraApp.log("service: consent missing")
                    stopRadio()
                } else {
                    // running is set before the locks are taken, so any later stopRadio goes
                    // through the release branch.
                    running = true
                    store.prefs.edit().putBoolean("radio_on", true).apply()

                    // Locks go up only while the radio runs and release on stopRadio().
                    val powerManager = getSystemService(POWER_SERVICE) as PowerManager
                    // Not reference-counted, so the single release in stopRadio frees the lock
                    // however often acquire ran.
                    wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "fronteravoz:radio").also { lock ->
                        lock.setReferenceCounted(false)
                        lock.acquire()
                    }
                    val wifiManager = applicationContext.getSystemService(WIFI_SERVICE) as WifiManager
                    // Low-latency Wi-Fi mode on API 29 and later, high-performance mode on earlier
                    // versions.
                    val lockType = if (Build.VERSION.SDK_INT >= 29) WifiManager.WIFI_MODE_FULL_LOW_LATENCY else WifiManager.WIFI_MODE_FULL_HIGH_PERF
                    wifiLock = wifiManager.createWifiLock(lockType, "fronteravoz:radio").also { lock ->
                        lock.setReferenceCounted(false)
                        lock.acquire()
                    }

                    // No active network yet: report offline before the callback takes over.
                    if (net.connectivityManager.activeNetwork == null) {
                        net.transport = "none"
                        net.listener.invoke(false, net.transport, false)
                    }
                    try {
                        // A registration failure is only logged. The radio keeps running, and the
                        // matching unregister in stopRadio sits in its own try.
                        net.connectivityManager.registerDefaultNetworkCallback(net.callback)
                    } catch (e: Exception) {
                        FronteraApp.log("net callback failed ${e.javaClass.simpleName}")
                    }

                    // PTT keys: broadcast actions plus a media session for headset buttons.
                    val filter = IntentFilter()
                    // The down, up and plain PTT action lists are merged into one filter for the
                    // single receiver.
                    for (action in PttKeys.DOWN_ACTIONS + PttKeys.UP_ACTIONS + PttKeys.PTT_ACTIONS) {
                        filter.addAction(action)
                    }
                    // Registered as exported, so broadcasts from other apps reach the PTT
                    // receiver.
                    ContextCompat.registerReceiver(ptt.service, ptt.receiver, filter, ContextCompat.RECEIVER_EXPORTED)
                    // The playback state is set and the session is made active so that headset
                    // button events reach MediaSessionCallback.
                    val mediaSession = MediaSession(ptt.service, "FronteraTalk")
                    mediaSession.setCallback(MediaSessionCallback(ptt))
                    mediaSession.setPlaybackState(
                        PlaybackState.Builder().setActions(518L)
                            .setState(3, 0L, 0.0f, SystemClock.elapsedRealtime()).build()
                    )
                    mediaSession.isActive = true
                    // Kept on ptt so that stopRadio can deactivate and release this media session.
                    ptt.session = mediaSession

                    run {
                        // Each required consent id is quoted and joined. For example, ids a and b
                        // with version v1, time 1000 and language es give
                        // {"type":"consent","version":"v1","at":1000,"lang":"es","items":["a","b"]}.
                        val items = ConsentRules.requiredConsents.joinToString(",") { "\"$it\"" }
                        val consentJson = "{\"type\":\"consent\",\"version\":\"${consent!!.version}\",\"at\":${consent.acceptedAtMs},\"lang\":\"${consent.language}\"," +
                                "\"items\":[$items]}"
                        session.runOnExecutor(
                            Task(session, consentJson, consent.version, 0)
                        )
                    }
                    // restore persisted talk/scan/account on connect
                    run {
                        val groupPrefs = store.prefs
                        // A missing or non-positive value becomes null. For example, talk_group -1
                        // gives null, and scan_groups "3,x,0,7" gives [3, 7].
                        val talk = groupPrefs.getInt("talk_group", -1).takeIf { it > 0 }
                        val scan = groupPrefs.getString("scan_groups", "")!!
                            .split(',').mapNotNull { it.toIntOrNull() }.filter { it > 0 }
                        val account = groupPrefs.getInt("account", -1).takeIf { it > 0 }
                        // Queued after the consent task, carrying the decrypted code, the saved
                        // DNI and the restored group hints.
                        session.runOnExecutor(
                            UiTask(session, plaintextCode, null, dni, GroupHints(talk, scan, account), 0)
                        )
                    }
                    handler.removeCallbacks(idleTask)
                    handler.post(idleTask)
                    TalkControl.uiStateFlow.value =
                        TalkControl.uiStateFlow.value.copy(serviceRunning = true)
                }
            } else {
                FronteraApp.log("service: not activated")
                stopRadio()
            }
        }
        return START_STICKY
    }

    fun playCutIn(talker: String) {
        val currentTime = System.currentTimeMillis()

        // Cut-ins closer than 2000 ms are dropped. For example, a cut-in at 1000 ms plays, one at
        // 2500 ms is skipped, and one at 3100 ms plays, because the time only updates when a tone
        // plays.
        if (currentTime - lastCutInTime < 2000L) {
            return
        }

        lastCutInTime = currentTime
        tones.play(TalkEvent.CUT_IN)
        TalkControl.eventChannel.tryEmit(
            Notice(Strings.cutIn, talker, 4)
        )
    }

    fun reportError(code: String) {
        // Codes outside this mapping return silently, with no tone and no notice.
        val id: Strings? = when (code) {
            "not_member", "bad_group", "no_talk_group" -> Strings.notMember
            "scan_refused" -> Strings.scanRefused
            "scan_limit" -> Strings.scanLimit
            "allcall_not_allowed", "allcall_too_large", "allcall_unavailable" ->
                Strings.allcallNotAllowed
            "rate_limited" -> Strings.rateLimited
            else -> null
        }

        id ?: return

        // An error while transmitting (other than a scan refusal) drops back to receive.
        if (transmitting && code != "scan_limit" && code != "scan_refused") {
            // This drops to receive the same way onStateChanged does when the link leaves LIVE.
            transmitting = false
            audio.stopping = true
            audio.capturing = false
            TalkControl.uiStateFlow.value =
                TalkControl.uiStateFlow.value.copy(transmitting = false)
        }

        tones.play(TalkEvent.ERROR)
        TalkControl.eventChannel.tryEmit(Notice(id, null, 6))
    }

    fun onStateChanged(state: RadioState) {
        // Persist the group selection of a live V2 session.
        if (state.phase == LinkState.LIVE && state.proto == ProtocolVersion.V2) {
            // Only a change is persisted. A null talk group or account is stored as -1, which the
            // restore in onStartCommand reads back as null.
            val currentHints = GroupHints(state.talk, state.scan, state.account)
            if (currentHints != lastGroups) {
                lastGroups = currentHints
                store.prefs.edit()
                    .putInt("talk_group", state.talk ?: -1)
                    .putString("scan_groups", state.scan.joinToString(","))
                    .putInt("account", state.account ?: -1)
                    .apply()
            }
        }

        // The whole radio state goes into the UI, and serviceRunning is taken from running on
        // every update.
        TalkControl.uiStateFlow.value =
            TalkControl.uiStateFlow.value.copy(radio = state, serviceRunning = running)

        // Losing LIVE while transmitting stops capture and clears the transmit flag in the UI.
        if (state.phase != LinkState.LIVE && transmitting) {
            transmitting = false
            audio.stopping = true
            audio.capturing = false
            TalkControl.uiStateFlow.value =
                TalkControl.uiStateFlow.value.copy(transmitting = false)
        }

        // This posts only when the state text, the microphone flag or the storing flag changed.
        refreshNotification()

        // An alert is raised only when the link is STOPPED with a reason, and only once for each
        // new reason.
        if (state.phase == LinkState.STOPPED) {
            state.stop?.let { reason ->
                if (lastKickReason != reason) {
                    lastKickReason = reason
                    val locale = store.language()
                    val finalMessage = when (reason) {
                        ErrorCodes.WRONG_CODE -> UiStrings.translate(Strings.wrongCode, locale)
                        ErrorCodes.CODE_REVOKED -> UiStrings.translate(Strings.codeRevoked, locale)
                        ErrorCodes.BAD_USER -> UiStrings.translate(Strings.badUser, locale)
                        ErrorCodes.NAME_IN_USE -> UiStrings.translate(Strings.nameInUse, locale)
                        is BillingStop -> if (reason.message.isEmpty()) {
                            UiStrings.translate(Strings.billingStopped, locale)
                        } else {
                            reason.message
                        }
                        is ShopHint -> UiStrings.translate(Strings.shopHint, locale)
                    }

                    // Request code 2 keeps this intent apart from the codes 0 and 1 used by the
                    // ongoing notification.
                    val pi = PendingIntent.getActivity(
                        this, 2,
                        Intent(this, MainActivity::class.java),
                        PendingIntent.FLAG_IMMUTABLE
                    )
                    val alertNotification = NotificationCompat.Builder(this, "alert")
                        .setSmallIcon(R.drawable.ic_stat_radio)
                        .setContentTitle(UiStrings.translate(Strings.kickedTitle, locale))
                        .setContentText(finalMessage)
                        .setStyle(NotificationCompat.BigTextStyle().bigText(finalMessage))
                        .setAutoCancel(true)
                        .setContentIntent(pi)
                        .build()
                    try {
                        // Id 11 keeps the alert separate from the ongoing notification with id 10.
                        // A failure to post is swallowed.
                        getSystemService(NotificationManager::class.java).notify(11, alertNotification)
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }

    fun onTalkerChanged(talker: String?, interrupted: Boolean) {
        // The previous talker is read before the UI state is updated below, so the end-of-talk
        // tone can tell whether someone was speaking.
        val previous = TalkControl.stateStore.value.talker

        // Any pending mode is closed and dropped on every talker change.
        audio.pendingMode?.close()
        audio.pendingMode = null
        val buffer = audio.input
        // When talk ends, the buffer is only marked for resync. A new talker empties and unprimes
        // it under its own lock, so readers never see a half-reset buffer.
        if (talker == null) {
            synchronized(buffer) {
                buffer.resyncNeeded = true
            }
        } else {
            synchronized(buffer) {
                buffer.count = 0
                buffer.readIndex = 0
                buffer.primed = false
                buffer.resyncNeeded = false
            }
        }

        TalkControl.uiStateFlow.value = TalkControl.uiStateFlow.value.copy(talker = talker)

        // An interrupting talker gets the cut-in tone, and the end of talk gets RX_END only if
        // someone was speaking. A plain change from one talker to another plays nothing.
        if (talker != null && interrupted) {
            playCutIn(talker)
        } else if (talker == null && previous != null) {
            tones.play(TalkEvent.RX_END)
        }

        val c = session.stats
        FronteraApp.log("rx talker=${talker ?: "-"} prev=${previous ?: "-"} framesRx=${c.frames} lost=${c.lostFrames} framesTx=${c.audioFramesSent} grants=${c.permits}")

        refreshNotification()
    }

    /**
     * The key of the last posted notification, built by refreshNotification.
     */
    var lastNotificationText = ""

    /** Ongoing notification with the current radio state and a leave action. */
    fun buildNotification(state: UiState): Notification {
        val locale = store.language()

        // Request codes 0 and 1 keep the open intent and the leave intent from replacing each
        // other.
        val pi = PendingIntent.getActivity(
            this, 0,
            Intent(this, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        val stopIntent = PendingIntent.getService(
            this, 1,
            Intent(this, RadioService::class.java).setAction("com.evtetro.fronteravoz.STOP"),
            PendingIntent.FLAG_IMMUTABLE
        )

        val dni = store.savedDni()
        // With no saved DNI the title starts with an empty callsign, giving " · " followed by the
        // brand.
        val callsign = dni ?: ""
        val title = "$callsign · ${UiStrings.translate(Strings.brand, locale)}"

        val builder = NotificationCompat.Builder(this, "radio")
            .setSmallIcon(R.drawable.ic_stat_radio)
            .setContentTitle(title)
            .setContentText(describeState(state))
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .setShowWhen(false)
            .setCategory(NotificationCompat.CATEGORY_SERVICE)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setForegroundServiceBehavior(NotificationCompat.FOREGROUND_SERVICE_IMMEDIATE)
            .setContentIntent(pi)
            .addAction(0, UiStrings.translate(Strings.leave, locale), stopIntent)

        // Without the microphone foreground type the app must be opened to talk.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !micActive && running) {
            builder.setSubText(UiStrings.translate(Strings.notifOpenToTalk, locale))
        } else if (state.radio.storing) {
            builder.setSubText(UiStrings.translate(Strings.storingIndicator, locale))
        }

        // Expanded view: state + store-and-forward detail + no-emergency reminder.
        val c = NotificationCompat.BigTextStyle().bigText(buildString {
            // The expanded text repeats the state line, adds the storing detail when storing, and
            // always ends with the no-emergency reminder.
            append(describeState(state)).append("\n")
            if (state.radio.storing) append(UiStrings.translate(Strings.storingDetail, locale)).append("\n")
            append(UiStrings.translate(Strings.noEmergency, locale))
        })
        return builder.setStyle(c).build()
    }

    fun describeState(state: UiState): String {
        val locale = store.language()
        // Priority order: own transmission first, then the current talker, then the link phase.
        if (state.transmitting) return UiStrings.translate(Strings.notifTalking, locale)

        state.radio.let { p ->
            state.talker?.let { talker ->
                if (p.speakerAllcall) {
                    return UiStrings.translate(Strings.cutIn, locale) + ": " + talker
                } else {
                    return UiStrings.translate(Strings.someoneTalking, locale) + ": " + talker +
                            (p.groupName(p.speakerGroup)?.let { " · $it" } ?: "")
                }
            }
            return when (p.phase) {
                LinkState.LIVE -> UiStrings.translate(Strings.notifListening, locale)
                LinkState.STOPPED -> UiStrings.translate(Strings.notifStopped, locale)
                LinkState.CONNECTING -> UiStrings.translate(Strings.connecting, locale)
                else -> UiStrings.translate(Strings.notifReconnecting, locale)
            }
        }
    }

    fun refreshNotification() {
        // Nothing is posted while the radio is not running, so updates after stopRadio cannot
        // bring the notification back.
        if (!running) return
        val v = TalkControl.stateStore.value
        // The key joins the text and both flags. For example, a listening text with micActive
        // false and storing true becomes that text followed by "falsetrue".
        val text = describeState(v) + micActive + v.radio.storing
        if (text == lastNotificationText) {
            return
        }
        lastNotificationText = text
        try {
            // Id 10 is the foreground notification id, so this replaces the ongoing notification
            // in place.
            getSystemService(NotificationManager::class.java).notify(10, buildNotification(v))
        } catch (e: Exception) {
        }
    }

    fun stopRadio() {
        if (running) {
            running = false
            handler.removeCallbacks(idleTask)
            // Queues the same session task that onDestroy queues before shutting down the
            // scheduler.
            session.runOnExecutor(SessionTask(session, 1))
            try {
                net.connectivityManager.unregisterNetworkCallback(net.callback)
            } catch (e: Exception) {
            }
            try {
                ptt.service.unregisterReceiver(ptt.receiver)
            } catch (e: Exception) {
            }
            ptt.session?.run {
                isActive = false; release()
            }
            ptt.session = null
            // Wake a playback thread waiting on the lock so it can finish.
            audio.stopRequested = true
            audio.capturing = false
            // notifyAll must be called while holding the monitor, and playing is cleared under the
            // same lock so the woken thread sees it.
            synchronized(audio.lock) {
                audio.playing = false; (audio.lock as Object).notifyAll()
            }
            audio.pendingMode?.close()
            audio.pendingMode = null
            try {
                // One release is enough because both locks were made non-reference-counted. Each
                // release has its own try, so a failure does not skip the other.
                wakeLock?.release()
            } catch (e: Exception) {
            }
            try {
                wifiLock?.release()
            } catch (e: Exception) {
            }
        }
        // These run even when the radio never started: the UI state resets, the notification is
        // removed and the service stops itself.
        TalkControl.uiStateFlow.value = UiState()
        stopForeground(STOP_FOREGROUND_REMOVE)
        stopSelf()
    }

    /** The relay took our floor back ([reason], e.g. "allcall"): the cut talk ends with the error tone. */
    fun handleListen(reason: String?) {
        // Only logs the revocation and plays the error tone. The transmit flags are left
        // unchanged.
        FronteraApp.log("floor revoked: $reason")
        tones.play(TalkEvent.ERROR)
    }
}
