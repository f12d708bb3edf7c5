@file:JvmName("f_2")

package V

import androidx.compose.ui.geometry.Size

// Stand-in for the R8 name of Size: Java-callable names for its mangled getters b (height) and d (width).

/** The height of a packed [size]. */
@JvmName("b")
fun b(size: Size): Float = size.height

/** The width of a packed [size]. */
@JvmName("d")
fun d(size: Size): Float = size.width
