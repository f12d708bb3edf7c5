package r

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.dp

/** Stand-in for the R8 name of Arrangement.spacedBy([space] dp): every member is the real one's. */
class f_2(private val space: Float) : Arrangement.HorizontalOrVertical by Arrangement.spacedBy(space.dp) {
    override fun equals(other: Any?) = other is f_2 && other.space == space

    override fun hashCode() = space.hashCode()
}
