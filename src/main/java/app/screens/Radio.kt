/*
 * Draws the radio screen from the UiState that TalkControl publishes. mainScreen reads the state
 * and shows one of four views: settings, the stop notice, the group list, or the home column. The
 * home column holds the connection card, the storing badge, the talking status, the hold-to-talk
 * button, the all-call area and the member list. Three remembered flags and radio.stop decide
 * which view shows, and the flags reach the other views as action objects turned into plain
 * functions with asFn. Group changes go to the live session through selectTalk. The helpers below
 * mostly map enum values to Strings keys before passing them to strings.
 */
@file:JvmName("ActivationContent")
@file:JvmMultifileClass

package app.screens

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Checkbox
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.audio.TalkControl
import app.audio.UiState
import app.onboarding.AppTheme
import app.onboarding.BatteryScreens
import app.onboarding.CanvasDrawLambda
import app.onboarding.ConditionalLaunchJob
import app.onboarding.ScreenAllCallLauncher
import app.onboarding.SelectionAction
import app.onboarding.SemanticsLabelLambda
import app.onboarding.ServiceAction
import app.onboarding.SortComparator
import app.onboarding.StateSetter
import app.radio.BillingStop
import app.radio.ErrorCodes
import app.radio.LinkState
import app.radio.PttState
import app.radio.RadioState
import app.radio.RelayGroup
import app.radio.RelayMember
import app.radio.SelectTalk
import app.radio.ShopHint
import app.radio.SignalStrength
import app.radio.SpeechLocale
import app.radio.StopReason
import app.radio.Strings
import app.widgets.Button
import app.widgets.color
import com.evtetro.fronteravoz.ui.MainActivity

/** RADIO: talk button, status, connection, members, groups, all-call, kicked screen, settings. */
@Composable
fun mainScreen(
    activity: MainActivity, strings: (Strings) -> String, lang: SpeechLocale, onLanguage: (SpeechLocale) -> Unit,
    onFixCode: () -> Unit, onForget: () -> Unit,
) {
    // collectAsState recomposes on each new UiState, so every helper below reads the same
    // snapshot.
    val ui by TalkControl.stateStore.collectAsState()
    val radio = ui.radio
    // Plain remember keeps these flags across recompositions but not when this screen leaves
    // composition, so both start false on each entry.
    val settingsOpen = remember { mutableStateOf(false) }
    val groupsOpen = remember { mutableStateOf(false) }
    // Keyed on radio.stop, so each new stop value gets a fresh false flag. For example, once
    // WRONG_CODE has been dismissed and the stop later changes to CODE_REVOKED, the notice shows
    // again.
    val dismissed = remember(radio.stop) { mutableStateOf(false) }
    // Copied to a local so the when branch below can smart-cast it to non-null for
    // showKickedContent.
    val stop = radio.stop
    // The branch order sets priority: open settings hide even an undismissed stop, the stop notice
    // hides the group list, and the home column shows only when none apply.
    when {
        settingsOpen.value -> SettingsContent(activity, strings, lang, onLanguage, StateSetter(settingsOpen, 2).asFn(), onForget)
        stop != null && !dismissed.value -> showKickedContent(stop, strings, onFixCode, StateSetter(dismissed, 1).asFn())
        groupsOpen.value -> GroupList(radio, strings, StateSetter(groupsOpen, 3).asFn())
        else -> Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp), Arrangement.spacedBy(14.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(strings(Strings.brand), Modifier.weight(1f), AppTheme.amber.color, 22.sp, fontWeight = FontWeight.Bold)
                TextButton(StateSetter(settingsOpen, 0).asFn()) { Text(strings(Strings.settings), color = AppTheme.cream.color) }
            }
            // Battery guidance slides in only while the link is reconnecting.
            AnimatedVisibility(radio.phase == LinkState.RECONNECTING) { JavaBody(BatteryScreens(strings.asFn(), activity, 0)) }
            // Either condition alone counts as stopped: a running service in phase STOPPED hides
            // the connection card and offers Join, just as a dead service does.
            val stopped = !ui.serviceRunning || radio.phase == LinkState.STOPPED
            if (!stopped) showConnectionStatus(ui, strings)
            ConsentScreen(ui, strings)
            if (stopped) Button(strings(Strings.joinChannel), onClick = ServiceAction(activity, 0).asFn())
            TalkingStatus(ui, strings)
            showTalkToggle(ui, strings)
            AllCallButtons(ui, strings)
            // The groups button appears only when groups exist, and its label names the current
            // talk group through groupName.
            if (radio.groups.isNotEmpty()) {
                Button(strings(Strings.groups) + ": " + radio.groupName(radio.talk), AppTheme.surfaceDark.color,
                    AppTheme.cream.color, onClick = StateSetter(groupsOpen, 1).asFn())
            }
            memberList(ui, strings)
        }
    }
}

/** Who is talking now. */
@Composable
fun TalkingStatus(state: UiState, strings: (Strings) -> String) {
    // The session's speaker wins over the talker kept in UiState; the other one is used only when
    // the first is null.
    val r = state.radio
    val talker = r.speaker ?: state.talker
    // Own transmission comes first. With transmitting true and speaker set, the text still reads
    // talking. speakerAllcall is checked for either talker source.
    val text = when {
        state.transmitting -> strings(Strings.talking)
        talker == null -> strings(Strings.nobodyTalking)
        r.speakerAllcall -> strings(Strings.cutIn) + " · " + talker
        else -> strings(Strings.someoneTalking) + ": " + talker
    }
    // Green whenever someone, this radio included, is talking; sand when the channel is quiet.
    Text(text, Modifier.fillMaxWidth(), (if (talker != null || state.transmitting) AppTheme.green else AppTheme.sand).color,
        20.sp, fontWeight = FontWeight.SemiBold, textAlign = TextAlign.Center)
}

/** The all-call hold button, where the talk group allows it. */
@Composable
fun AllCallButtons(state: UiState, strings: (Strings) -> String) {
    val r = state.radio
    // Comparing with true treats a missing talk group or a null allcall as not allowed, and then
    // nothing is composed.
    if (r.findTalkGroup()?.allcall != true) return
    val scope = rememberCoroutineScope()
    // The card turns red while this radio holds an all-call.
    Column(
        Modifier.fillMaxWidth().clip(RoundedCornerShape(14.dp))
            .background((if (r.talkingAllcall) AppTheme.red else AppTheme.surfaceDark).color)
            .pointerInput(Unit) { ScreenAllCallLauncher(scope, this) }
            .semantics(properties = SemanticsLabelLambda(0, strings.asFn()).asFn()).padding(16.dp),
    ) {
        // The second line switches between the holding and the hold-to-use text.
        Text(strings(Strings.allcall), color = AppTheme.cream.color, fontSize = 20.sp, fontWeight = FontWeight.Bold)
        Text(strings(if (r.talkingAllcall) Strings.allcallOn else Strings.allcallHold), color = AppTheme.sand.color)
    }
}

/** The radios in the channel, this one first. */
@Composable
fun memberList(state: UiState, strings: (Strings) -> String) {
    // me identifies this radio in the member list.
    val me = state.radio.radio
    // Entries that are not RelayMember are dropped, and the comparator is built with me so that
    // this radio sorts first.
    val members = state.radio.members.filterIsInstance<RelayMember>().sortedWith(SortComparator(0, me).asFn())
    Column(card(), Arrangement.spacedBy(6.dp)) {
        Text(strings(Strings.members), color = AppTheme.amber.color, fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
        // The empty notice shows when no one but this radio is present, and also when the list is
        // empty.
        if (members.none { it.radio != me }) Text(strings(Strings.emptyChannel), color = AppTheme.sand.color)
        for (m in members) {
            // This radio reads as you; members with a blank name read as someoneElse.
            val name = if (m.radio == me) strings(Strings.you) else m.radio.ifBlank { strings(Strings.someoneElse) }
            // Speaking members get a dot prefix and turn green.
            Text(if (m.speaking) "● $name" else name, color = (if (m.speaking) AppTheme.green else AppTheme.cream).color, fontSize = 17.sp)
        }
    }
}

/** The consent-bound part of the radio screen: the stored-and-transcribed badge of this channel. */
@Composable
fun ConsentScreen(state: UiState, strings: (Strings) -> String) {
    // Only the storing flag matters; without it this composes nothing.
    if (state.radio.storing) showStoringIndicator(strings)
}

/** The connection card: link phase, network, signal, channel. */
@Composable
fun showConnectionStatus(state: UiState, strings: (Strings) -> String) {
    val r = state.radio
    // Lost network overrides the link phase. With hasNetwork false and phase LIVE, the card reads
    // noCoverage, not live.
    val phase = when {
        !r.hasNetwork -> Strings.noCoverage
        r.phase == LinkState.LIVE -> Strings.live
        r.phase == LinkState.RECONNECTING -> Strings.reconnecting
        else -> Strings.connecting
    }
    // The else branch covers every other signal value, so unknown strengths get signalUnknown.
    val signal = when (r.signal) {
        SignalStrength.GOOD -> Strings.signalGood
        SignalStrength.FAIR -> Strings.signalFair
        SignalStrength.WEAK -> Strings.signalWeak
        else -> Strings.signalUnknown
    }
    // The network is looked up by enum constant name. When r.network matches no Strings constant,
    // or is null, it is left out of the line.
    val network = Strings.values().firstOrNull { it.name == r.network }
    Column(card(), Arrangement.spacedBy(6.dp)) {
        Text(strings(Strings.connection), color = AppTheme.amber.color, fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The phase text is green only for live.
            Text(strings(phase), Modifier.weight(1f), (if (phase == Strings.live) AppTheme.green else AppTheme.cream).color,
                20.sp, fontWeight = FontWeight.Bold)
            StatusIndicator(r.signal)
        }
        // Nulls and blanks are dropped before joining. With no matched network and a blank crew,
        // only the signal text shows, with no separators.
        Text(listOfNotNull(network?.let(strings), strings(signal), r.crew).filter { it.isNotBlank() }.joinToString(" · "), color = AppTheme.sand.color)
    }
}

/** The talk button area: press and hold to talk. */
@Composable
fun showTalkToggle(state: UiState, strings: (Strings) -> String) {
    val r = state.radio
    // Talking is allowed only while the link is LIVE; enabled below follows this.
    val live = r.phase == LinkState.LIVE
    // The label and colour share one order: transmitting, then live, then the closed-mic look.
    val label = when { state.transmitting -> Strings.talking; live -> Strings.talk; else -> Strings.closedMic }
    val color = when { state.transmitting -> AppTheme.red; live -> AppTheme.amber; else -> AppTheme.muted }
    // While the floor is REQUESTING, the hint says so instead of the hold instruction. All three
    // actions pass "screen" as their source.
    HoldButton(strings(label), color.color, AppTheme.background.color, 200.dp, live,
        strings(if (r.floor == PttState.REQUESTING) Strings.requesting else Strings.holdToTalk),
        { TalkControl.startTalk("screen", false) }, { TalkControl.stopTalk("screen") }, { TalkControl.toggleTalk("screen", false) })
}

/** The big round press-and-hold button: [onPress]/[onRelease]; [onToggle] is the accessibility double tap. */
@JvmName("HoldButton")
@Composable
fun HoldButton(
    label: String, color: Color, textColor: Color, size: Dp = 200.dp, enabled: Boolean, hint: String,
    onPress: () -> Unit, onRelease: () -> Unit, onToggle: () -> Unit,
) {
    val scope = rememberCoroutineScope()
    // rememberUpdatedState lets the running pointer handler call the newest lambdas without
    // restarting the gesture input.
    val press by rememberUpdatedState(onPress)
    val release by rememberUpdatedState(onRelease)
    Column(Modifier.fillMaxWidth(), Arrangement.spacedBy(10.dp), Alignment.CenterHorizontally) {
        // pointerInput is keyed on enabled, so the gesture handler restarts when enabled changes
        // and ConditionalLaunchJob gets the new value.
        Box(
            Modifier.size(size).clip(CircleShape).background(color)
                .pointerInput(enabled) { ConditionalLaunchJob(enabled, { press() }, scope, { release() }, this) }
                .semantics { contentDescription = label; onClick(hint) { onToggle(); true } },
            Alignment.Center,
        ) { Text(label, color = textColor, fontSize = 28.sp, fontWeight = FontWeight.Bold) }
        // The hint repeats under the button as visible text; onClick in semantics gives it as the
        // action label too.
        Text(hint, color = AppTheme.sand.color, fontSize = 14.sp, textAlign = TextAlign.Center)
    }
}

/** Signal bars. */
@Composable
fun StatusIndicator(signal: SignalStrength) {
    // The bar count and colour come from one pair. FAIR draws 3 amber bars, and any unlisted value
    // draws 0 muted bars.
    val (count, color) = when (signal) {
        SignalStrength.GOOD -> 4 to AppTheme.green
        SignalStrength.FAIR -> 3 to AppTheme.amber
        SignalStrength.WEAK -> 1 to AppTheme.red
        else -> 0 to AppTheme.muted
    }
    // CanvasDrawLambda draws on a fixed 28 by 20 dp canvas.
    Canvas(Modifier.size(28.dp, 20.dp), CanvasDrawLambda(color, count).asFn())
}

/** The "conversations stored and transcribed" badge. */
@Composable
fun showStoringIndicator(strings: (Strings) -> String) {
    // A dot-prefixed pill with its own semantics label.
    Text(
        "● " + strings(Strings.storingIndicator),
        Modifier.clip(RoundedCornerShape(10.dp)).background(AppTheme.surfaceDark.color)
            .semantics(properties = SemanticsLabelLambda(2, strings.asFn()).asFn()).padding(horizontal = 12.dp, vertical = 6.dp),
        AppTheme.sand.color, 13.sp,
    )
}

/** Asks the live session to talk on [group]. */
private fun selectTalk(group: Int) {
    // With no running service, this returns without doing anything.
    val service = TalkControl.service ?: return
    // SelectTalk runs on the session's executor, not on the UI thread. The list changes only when
    // the new state arrives through the store.
    service.session.runOnExecutor(SelectTalk(service.session, group))
}

/** The groups: the talk group to choose, back home, and the scan choices; [onClose] closes the list. */
@Composable
fun GroupList(radio: RadioState, strings: (Strings) -> String, onClose: () -> Unit) {
    // Back closes the list instead of leaving the activity.
    BackHandler(onBack = onClose)
    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)
            .semantics(properties = SemanticsLabelLambda(1, strings.asFn()).asFn()),
        Arrangement.spacedBy(10.dp),
    ) {
        Text(strings(Strings.groups), color = AppTheme.cream.color, fontSize = 26.sp, fontWeight = FontWeight.Bold)
        Text(strings(Strings.talkGroup) + ": " + radio.groupName(radio.talk), color = AppTheme.sand.color)
        // Only groups this radio is a member of can be picked as the talk group.
        for (g in radio.groups.filterIsInstance<RelayGroup>().filter { it.member }) {
            // The whole row is the selectable target and is marked selected for the current talk
            // group.
            Row(Modifier.fillMaxWidth().selectable(g.groupId == radio.talk) { selectTalk(g.groupId) },
                verticalAlignment = Alignment.CenterVertically) {
                // A null onClick leaves taps to the row, so the button and the row cannot act
                // twice.
                RadioButton(g.groupId == radio.talk, null)
                // The home group gets the homeGroup suffix.
                Text(if (g.groupId == radio.home) g.name + " · " + strings(Strings.homeGroup) else g.name, color = AppTheme.cream.color)
            }
        }
        // Copied to a local so the null check below allows the non-null call to selectTalk.
        val home = radio.home
        // Back home shows only when a home group is known and it is not already the talk group.
        if (home != null && home != radio.talk) {
            Button(strings(Strings.backHome), AppTheme.surfaceDark.color, AppTheme.cream.color) { selectTalk(home) }
        }
        // Scan choices follow in the same scrolling column.
        GroupDetails(radio, strings, onClose)
    }
}

/** The scan choices of [radio] (other groups to hear too); [onDone] closes them. */
@Composable
fun GroupDetails(radio: RadioState, strings: (Strings) -> String, onDone: () -> Unit) {
    Column(card(), Arrangement.spacedBy(6.dp)) {
        Text(strings(Strings.scanTitle), color = AppTheme.cream.color, fontSize = 17.sp, fontWeight = FontWeight.SemiBold)
        Text(strings(Strings.scanHint), color = AppTheme.sand.color, fontSize = 14.sp)
        // Every group except the talk group is listed, whether or not this radio is a member.
        for (g in radio.groups.filterIsInstance<RelayGroup>().filter { it.groupId != radio.talk }) {
            val on = g.groupId in radio.scan
            // The new value, the opposite of on, goes into SelectionAction. asFn casts it to () ->
            // Unit and calls it at once.
            Row(Modifier.fillMaxWidth().toggleable(on) { SelectionAction(1, radio, g, !on).asFn<() -> Unit>()() },
                verticalAlignment = Alignment.CenterVertically) {
                // The checkbox has no handler; the row's toggleable takes the taps.
                Checkbox(on, null)
                Text(g.name, color = AppTheme.cream.color)
            }
        }
    }
    // Done is placed after the card in the caller's column, not inside the card.
    Button(strings(Strings.doneSelecting), onClick = onDone)
}

/** The radio stopped for [stop]: the reason, Fix code where a new code helps, Understood. */
@Composable
fun showKickedContent(stop: StopReason, strings: (Strings) -> String, onFixCode: () -> Unit, onUnderstood: () -> Unit) {
    // As an expression without else, the compiler requires these branches to cover every
    // StopReason.
    val reason = when (stop) {
        ErrorCodes.BAD_USER -> Strings.badUser
        ErrorCodes.WRONG_CODE -> Strings.wrongCode
        ErrorCodes.NAME_IN_USE -> Strings.nameInUse
        ErrorCodes.CODE_REVOKED -> Strings.codeRevoked
        is BillingStop -> Strings.billingStopped
        is ShopHint -> Strings.shopHint
    }
    Column(Modifier.fillMaxSize().padding(24.dp), Arrangement.spacedBy(16.dp, Alignment.CenterVertically)) {
        Text(strings(Strings.kickedTitle), color = AppTheme.red.color, fontSize = 26.sp, fontWeight = FontWeight.Bold)
        // A BillingStop with a non-blank message shows that message instead of the billingStopped
        // text.
        Text(if (stop is BillingStop && stop.message.isNotBlank()) stop.message else strings(reason),
            color = AppTheme.cream.color, fontSize = 17.sp)
        // Fix code is offered for every ErrorCodes value except NAME_IN_USE, and never for
        // BillingStop or ShopHint.
        if (stop is ErrorCodes && stop != ErrorCodes.NAME_IN_USE) Button(strings(Strings.fixCode), onClick = onFixCode)
        // Understood is the only way off this notice, since nothing here handles back.
        Button(strings(Strings.understood), AppTheme.surfaceDark.color, AppTheme.cream.color, onClick = onUnderstood)
    }
}
