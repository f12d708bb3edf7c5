package com.evtetro.fronteravoz.ui

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.KeyEvent

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import com.evtetro.fronteravoz.FronteraApp

import java.net.URLDecoder

import app.audio.TalkControl
import app.radio.Activation
import app.radio.UpdateInfo
import app.radio.normalizeRadioId
import app.radio.ConsentRules
import app.radio.PttKeys

import app.store.AppStore

import app.widgets.startRadio

class MainActivity : ComponentActivity() {

    /**
     * Read from the application on every access, never cached in the activity.
     */
    val settings: AppStore
        get() = (application as FronteraApp).appStore()

    /** Ativação vinda de um link, pendente na tela. */
    @JvmField val pendingActivation = mutableStateOf<Activation?>(null)

    /** Capturando a tecla física do PTT. */
    @JvmField val waitingForKeyState = mutableStateOf(false)
    private var waitingForKey by waitingForKeyState
    /**
     * Set after a capture so the screen can react; the screen clears it through
     * onKeyCapturedConsumed.
     */
    @JvmField val keyCapturedState = mutableStateOf(false)
    private var keyCaptured by keyCapturedState

    /** The update found by the check on start, in Settings or by the Update button. */
    @JvmField val updateState = mutableStateOf<UpdateInfo?>(null)

    /**
     * These keys are excluded from both capture and PTT handling, so they keep their system
     * behaviour.
     */
    companion object {
        /** Teclas do sistema que nunca podem ser o PTT físico. */
        val reservedKeys = setOf(
            KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_HOME, KeyEvent.KEYCODE_POWER,
            KeyEvent.KEYCODE_VOLUME_UP, KeyEvent.KEYCODE_VOLUME_DOWN,
            KeyEvent.KEYCODE_VOLUME_MUTE, KeyEvent.KEYCODE_APP_SWITCH, KeyEvent.KEYCODE_MENU
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Handles the link that launched the activity; later links arrive through onNewIntent.
        handleDeepLink(intent)
        setContent {
            FronteraTheme {
                MainScreen(
                    settings = settings,
                    pendingActivation = pendingActivation.value,
                    onDismissActivation = { pendingActivation.value = null },
                    onRequestKeyCapture = { waitingForKey = true },
                    waitingForKey = waitingForKey,
                    keyCaptured = keyCaptured,
                    onKeyCapturedConsumed = { keyCaptured = false }
                )
            }
        }
    }

    /**
     * Runs on every resume, so the service is started again each time the activity returns while
     * these conditions hold.
     */
    override fun onResume() {
        super.onResume()
        // Com a rádio ligada e o consentimento em dia, inicia o serviço a partir da Activity.
        if (settings.isActivated() && settings.isRepeater() &&
            (settings.prefs as SharedPreferences).getBoolean("radio_on", false) &&
            ConsentRules.isCurrentBeta(settings.consentFor(settings.savedDni() ?: ""))) {
            startRadio(this, true)
        }
    }

    /**
     * Tecla de PTT: a configurada pelo usuário ou uma das teclas de PTT conhecidas.
     */
    private fun isPttKey(keyCode: Int): Boolean {
        // -1 when no key has been saved, which matches no real key code.
        val configured = (settings.prefs as SharedPreferences).getInt("ptt_key", -1)
        return keyCode == configured || keyCode in PttKeys.KEY_CODES
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Modo captura: grava a tecla pressionada como PTT (exceto as reservadas
        // do sistema).
        if (waitingForKey && keyCode !in reservedKeys) {
            (settings.prefs as SharedPreferences).edit().putInt("ptt_key", keyCode).apply()
            // Capture ends after one accepted key; a reserved key falls through to normal handling
            // and leaves capture active.
            waitingForKey = false
            keyCaptured = true
            return true
        }
        // Repetidor: tecla de PTT (exceto reservadas) inicia a fala.
        if (settings.isRepeater() && isPttKey(keyCode) && keyCode !in reservedKeys) {
            // A held key auto-repeats; only the first press starts talking, but the repeats are
            // still consumed.
            if (event.repeatCount == 0) TalkControl.startTalk("key:$keyCode", false)
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        // Same test as onKeyDown, and the same tag, so this stop pairs with the start from that
        // key.
        if (settings.isRepeater() && isPttKey(keyCode) && keyCode !in reservedKeys) {
            TalkControl.stopTalk("key:$keyCode")
            return true
        }
        return super.onKeyUp(keyCode, event)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleDeepLink(intent)
    }

    /**
     * Deep link fronteravoz://activate?n=<ID>&c=<código> ou o link https equivalente.
     * Não ativa direto: guarda como pendente.
     */
    private fun handleDeepLink(intent: Intent?) {
        if (intent == null) return
        // Without a data URI this returns early and intent.data is left untouched.
        val data = intent.dataString?.trim() ?: return
        // Both prefixes are matched ignoring case; the https form reads the fragment first and
        // falls back to the query.
        val fromCustom = data.startsWith("fronteravoz://activate", ignoreCase = true)
        val fromHttps = data.startsWith("https://activation-link.example/a", ignoreCase = true)
        if (fromCustom || fromHttps) {
            // Parâmetros vêm na query (…/a?n=&c=) ou no fragmento (…/a#n=&c=).
            val query = if (fromCustom) data.substringAfter('?', "").substringBefore('#')
                        else data.substringAfter('#', "").ifEmpty { data.substringAfter('?', "") }
            // Parts with an empty key are dropped, a value that fails to decode is kept raw, and a
            // repeated key keeps its last value. Example: n=A%20B&c=12 gives n to "A B" and c to
            // "12".
            val params = query.split('&').mapNotNull { part ->
                val k = part.substringBefore('=', "")
                if (k.isEmpty()) null else k to runCatching {
                    URLDecoder.decode(part.substringAfter('=', ""), "UTF-8")
                }.getOrDefault(part.substringAfter('=', ""))
            }.toMap()

            val id = params["n"]?.let { normalizeRadioId(it) }
            // The code is read only when the id normalizes to non-null.
            val code = if (id != null) params["c"]?.trim() else null
            val activation =
                if (id != null && code != null && Activation.isValidCode(code)) Activation(id, code) else null
            // An invalid link leaves any earlier pending activation in place.
            if (activation != null) pendingActivation.value = activation
        }
        // Limpa o link do intent para não ser processado de novo.
        intent.data = null
    }
}
