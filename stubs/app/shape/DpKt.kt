@file:JvmName("DpKt")

package app.shape

import androidx.compose.ui.unit.dp

/** Stand-in for the decompiler's alias of the Dp constructor: [value] dp, as the float Java passes on. */
fun dp(value: Float): Float = value.dp.value
