@file:JvmName("G_2")

package A

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.Dp

// Stand-in for the R8 name of material3's ProgressIndicatorKt: a is the indeterminate CircularProgressIndicator
// (JVM name CircularProgressIndicator-LxG7B9w), every argument given.

/** material3's indeterminate CircularProgressIndicator. */
@JvmName("a")
@Composable
fun CircularProgressIndicator(modifier: Modifier, color: Color, strokeWidth: Dp, trackColor: Color, strokeCap: StrokeCap) =
    androidx.compose.material3.CircularProgressIndicator(modifier, color, strokeWidth, trackColor, strokeCap)
