@file:JvmName("ActivationContent")
@file:JvmMultifileClass

package app.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import com.evtetro.fronteravoz.ui.MainActivity
import com.evtetro.fronteravoz.ui.MainScreen

/** The whole UI of [activity]: [MainScreen] over the activity's states. */
@Composable
fun AppContent(activity: MainActivity) = MainScreen(
    activity.settings, activity.pendingActivation.value, { activity.pendingActivation.value = null },
    { activity.waitingForKeyState.value = true }, activity.waitingForKeyState.value,
    activity.keyCapturedState.value, { activity.keyCapturedState.value = false },
)

/** A Java action object (a raw kotlin FunctionN) seen as the Kotlin function type the call expects. */
@Suppress("UNCHECKED_CAST")
fun <T> Any.asFn(): T = this as T

/** Runs a Java `@Composable () -> Unit` slot lambda (Function2 over composer and changed). */
@Suppress("UNCHECKED_CAST")
@Composable
fun JavaSlot(body: Any) = (body as Function2<Composer, Int, Unit>).invoke(currentComposer, 0)

/** Runs a Java content lambda over this scope (Function3 over scope, composer and changed). */
@Suppress("UNCHECKED_CAST")
@Composable
fun <S> S.JavaBody(body: Any) = (body as Function3<S, Composer, Int, Unit>).invoke(this, currentComposer, 0)
