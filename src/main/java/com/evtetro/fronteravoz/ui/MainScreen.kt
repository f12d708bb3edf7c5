/*
 * Chooses which onboarding or radio screen to show and hands each screen Java action objects that
 * move a shared step state. firstStep picks the opening step from the store once; after that, only
 * the lambdas built here advance step. A pending activation link replaces the step's screen
 * entirely. A notice banner sits above whichever screen is shown, and its state is filled and
 * cleared by launched jobs.
 */
package com.evtetro.fronteravoz.ui

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.audio.Notice
import app.onboarding.ActivateOnClickLambda
import app.onboarding.ActivityCallbackLambda
import app.onboarding.ClearAfterDelayJob
import app.onboarding.ObserveOnceJob
import app.onboarding.OnboardingAction
import app.onboarding.OnboardingStep
import app.onboarding.SettingsHandler
import app.onboarding.StateSetter
import app.onboarding.StateUpdater
import app.onboarding.StatusTextContent
import app.onboarding.UpdateCheckJob
import app.radio.Activation
import app.radio.ConsentRules
import app.radio.SpeechLocale
import app.radio.Strings
import app.screens.ActivationPage
import app.screens.AudioTestScreen
import app.screens.ConsentContent
import app.screens.JavaBody
import app.screens.WelcomeScreen
import app.screens.activationContent
import app.screens.asFn
import app.screens.mainScreen
import app.screens.permissionRequest
import app.store.AppStore
import app.widgets.startRadio
import com.evtetro.fronteravoz.FronteraApp
import kotlinx.coroutines.delay

/** The step to open on: not activated → WELCOME, consent not current → CONSENT, onboarded → RADIO, else PERMS. */
private fun firstStep(store: AppStore) = when {
    // The checks run in order: consent is looked at only for an activated radio, and onboarding
    // only once consent is current.
    !store.isActivated() -> OnboardingStep.WELCOME
    !ConsentRules.isCurrentBeta(store.consentFor(store.savedDni() ?: "")) -> OnboardingStep.CONSENT
    store.isRepeater() -> OnboardingStep.RADIO
    else -> OnboardingStep.PERMS
}

/**
 * The root: holds the onboarding step, the language and the number prefill, shows the notices and the
 * pending link activation, and the screen of the current step. The talk-button learning of Settings
 * (SettingsContentLambda kind 1) starts a capture on the activity's states itself, so [onRequestKeyCapture]
 * is not needed here; Back ends a capture, and a captured key is acknowledged after a few seconds.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun MainScreen(
    settings: AppStore,
    pendingActivation: Activation?,
    onDismissActivation: () -> Unit,
    onRequestKeyCapture: () -> Unit,
    waitingForKey: Boolean,
    keyCaptured: Boolean,
    onKeyCapturedConsumed: () -> Unit,
) {
    // This composable must be hosted by MainActivity; any other host makes this cast throw.
    val activity = LocalContext.current as MainActivity
    val lang = remember { mutableStateOf(settings.language()) }
    // remember keeps the same translator and language handler across recompositions. Both are
    // built over the same lang state.
    val strings: (Strings) -> String = remember { StateUpdater(lang, 0).asFn() }
    val onLanguage: (SpeechLocale) -> Unit = remember { SettingsHandler(settings, activity.application as FronteraApp, lang).asFn() }
    val number = remember { mutableStateOf(settings.savedDni() ?: "") }
    // firstStep runs only on the first composition, so later store changes move the step only when
    // a lambda sets it.
    val step = remember { mutableStateOf(firstStep(settings)) }
    val notice = remember { mutableStateOf<Notice?>(null) }
    LaunchedEffect(Unit) { ObserveOnceJob(notice) }
    LaunchedEffect(Unit) { UpdateCheckJob(settings, activity.updateState) }
    // The effect is keyed on the notice, so each new notice cancels the previous clearing job and
    // starts a fresh one.
    LaunchedEffect(notice.value) { ClearAfterDelayJob(notice) }
    // The capture is acknowledged 4 s after keyCaptured turns true. If it turns false sooner, the
    // effect is cancelled and the callback never runs.
    LaunchedEffect(keyCaptured) { if (keyCaptured) { delay(4_000); onKeyCapturedConsumed() } }
    // Back during key learning only ends the capture. If an activation is also pending, the
    // activation handler, composed later, receives Back first.
    BackHandler(waitingForKey) { activity.waitingForKeyState.value = false }
    BackHandler(pendingActivation != null, onDismissActivation)
    Column(Modifier.fillMaxSize()) {
        AnimatedVisibility(notice.value != null) { JavaBody(StatusTextContent(notice, strings.asFn())) }
        Box(Modifier.weight(1f)) {
            val link = pendingActivation
            if (link != null) {
                // The two ActivateOnClickLambda objects differ only in their third argument, the
                // store or the number state. Which button gets which is set by activationContent's
                // parameter order.
                activationContent(link, strings, lang.value, onLanguage, ActivateOnClickLambda(activity, link, settings, step).asFn(),
                    ActivateOnClickLambda(activity, link, number, step).asFn())
            } else when (step.value) {
                OnboardingStep.WELCOME -> WelcomeScreen(strings, lang.value, onLanguage, StateSetter(step, 5).asFn())
                OnboardingStep.ACTIVATE -> ActivationPage(strings, number.value, ActivityCallbackLambda(settings, activity, step).asFn())
                OnboardingStep.CONSENT -> ConsentContent(strings, lang.value, onLanguage, OnboardingAction(settings, activity, lang, step, 2).asFn())
                // Granting permissions starts the radio service in foreground mode before the
                // audio test opens.
                OnboardingStep.PERMS -> permissionRequest(strings) { startRadio(activity, true); step.value = OnboardingStep.TEST }
                OnboardingStep.TEST -> AudioTestScreen(strings) {
                    // Setting onboarded makes isRepeater true, so the next launch opens on RADIO.
                    settings.prefs.edit().putBoolean("onboarded", true).apply()
                    step.value = OnboardingStep.RADIO
                }
                else -> mainScreen(activity, strings, lang.value, onLanguage, OnboardingAction(settings, activity, number, step, 0).asFn(),
                    OnboardingAction(activity, settings, number, step).asFn())
            }
        }
    }
}
