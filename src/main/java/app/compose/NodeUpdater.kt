@file:JvmName("NodeUpdater")

package app.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater

/** Java-callable Updater.set (its JVM name is mangled): applies [block] with [value] when the value changed. */
fun <T, V> set(composer: Composer, value: V, block: T.(V) -> Unit) = Updater<T>(composer).set(value, block)
