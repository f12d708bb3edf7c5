/*
 * Builds the settings page and the update prompt. SettingsContent stacks Section cards, and
 * JavaBody runs each card's body, a Java content object, in the card's ColumnScope. Opening the
 * page creates the update check once, and back goes to onBack. UpdateScreen shows the update notes
 * in the stored language, an Update now button that gives UiTask the progress and failure states,
 * and Later, which hides the prompt while it stays composed.
 */
@file:JvmName("ActivationContent")
@file:JvmMultifileClass

package app.screens

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.onboarding.AboutSection
import app.onboarding.AppTheme
import app.onboarding.BatteryScreens
import app.onboarding.HomeContent
import app.onboarding.SettingsContentLambda
import app.onboarding.StepContent
import app.onboarding.UpdateCheckJob
import app.radio.SpeechLocale
import app.radio.Strings
import app.radio.UiTask
import app.radio.UpdateInfo
import app.widgets.Button
import app.widgets.LinkButton
import app.widgets.color
import com.evtetro.fronteravoz.ui.MainActivity

/** Settings page section: [title] over its [content], on a card. */
@JvmName("SectionWithContent")
@Composable
fun Section(title: String, content: @Composable ColumnScope.() -> Unit) {
    // card() gives every section the same card look.
    Column(card()) {
        Text(title, Modifier.padding(bottom = 8.dp), AppTheme.amber.color, 13.sp, fontWeight = FontWeight.SemiBold)
        content()
    }
}

/** Settings: language, talk buttons, battery, consent, version and about, forget; [onBack], [onForget]. */
@Composable
fun SettingsContent(
    activity: MainActivity, strings: (Strings) -> String, lang: SpeechLocale, onLanguage: (SpeechLocale) -> Unit,
    onBack: () -> Unit, onForget: () -> Unit,
) {
    // The settings store is read from the activity and handed to the update check and the consent
    // card.
    val store = activity.settings
    val scope = rememberCoroutineScope()
    val update = activity.updateState
    // checked goes to the version card and confirm to the forget card, so both survive
    // recomposition while the page is open.
    val checked = remember { mutableStateOf(false) }
    val confirm = remember { mutableStateOf(false) }
    // With a Unit key, the check is created once each time the page enters composition, not on
    // each recomposition.
    LaunchedEffect(Unit) { UpdateCheckJob(store, update) }
    // Back here closes settings through onBack.
    BackHandler(onBack = onBack)
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp), Arrangement.spacedBy(12.dp)) {
        LinkButton(strings(Strings.back), null, onBack)
        Text(strings(Strings.settings), color = AppTheme.cream.color, fontSize = 26.sp, fontWeight = FontWeight.Bold)
        // onLanguage is cast by asFn to whatever the Java content object expects.
        Section(strings(Strings.language)) { JavaBody(StepContent(lang, onLanguage.asFn(), 0)) }
        Section(strings(Strings.pttButtons)) {
            // The key-capture states come from the activity, the same ones AppContent reads.
            JavaBody(SettingsContentLambda(strings.asFn(), activity, activity.waitingForKeyState, activity.keyCapturedState, 1))
        }
        Section(strings(Strings.batteryTitle)) {
            // Two BatteryScreens differ only in their last argument.
            JavaBody(BatteryScreens(strings.asFn(), activity, 1))
            JavaBody(BatteryScreens(strings.asFn(), activity, 2))
        }
        Section(strings(Strings.consentTerms)) { JavaBody(StepContent(store, strings.asFn(), 1)) }
        Section(strings(Strings.version)) {
            JavaBody(HomeContent(strings.asFn(), scope, update, activity, checked))
            JavaBody(AboutSection(strings.asFn()))
        }
        // The forget card gets confirm, onForget and onBack together.
        Column(card()) { JavaBody(SettingsContentLambda(strings.asFn(), confirm, onForget, onBack)) }
    }
}

/** An available [update]: Update now (with download progress) or Later; the failed-check notice. */
@Composable
fun UpdateScreen(activity: MainActivity, update: UpdateInfo, strings: (Strings) -> String) {
    val scope = rememberCoroutineScope()
    // Null means no download is running; a value fills the progress bar.
    val progress = remember { mutableStateOf<Float?>(null) }
    val bad = remember { mutableStateOf(false) }
    val later = remember { mutableStateOf(false) }
    // Later is remembered state, so the prompt comes back if this composable leaves composition
    // and returns.
    if (later.value) return
    Column(Modifier.fillMaxWidth(), Arrangement.spacedBy(8.dp)) {
        Text(strings(Strings.updateAvailable), color = AppTheme.cream.color, fontSize = 17.sp, fontWeight = FontWeight.SemiBold)
        Text(strings(Strings.updateBody), color = AppTheme.sand.color, fontSize = 15.sp)
        // EN shows notesEn; any other language shows notesEs.
        Text(if (activity.settings.language() == SpeechLocale.EN) update.notesEn else update.notesEs, color = AppTheme.sand.color, fontSize = 15.sp)
        if (bad.value) Text(strings(Strings.updateBad), color = AppTheme.red.color, fontSize = 15.sp)
        val p = progress.value
        // While progress is non-null, Update now and Later are hidden, so a second download cannot
        // start.
        if (p != null) {
            Text(strings(Strings.updateDownloading), color = AppTheme.sand.color)
            LinearProgressIndicator({ p }, Modifier.fillMaxWidth(), AppTheme.amber.color)
        } else {
            // UiTask gets progress and bad, which update the bar and the failure text.
            Button(strings(Strings.updateNow), onClick = UiTask(activity, scope, progress, update, bad, 2).asFn())
            LinkButton(strings(Strings.updateLater), null) { later.value = true }
        }
    }
}
