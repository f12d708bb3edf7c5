@file:JvmName("e_2")

package t

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

// Stand-in for the R8 name of RoundedCornerShapeKt: a Java-callable name for the Dp-mangled RoundedCornerShape.

/** RoundedCornerShape([size] dp). */
fun a(size: Float): RoundedCornerShape = RoundedCornerShape(size.dp)
