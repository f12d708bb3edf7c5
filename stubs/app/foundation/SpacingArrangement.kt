package app.foundation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.dp

/** Stand-in for the decompiler's alias of Arrangement.spacedBy([space] dp): every member is the real one's. */
class SpacingArrangement(private val space: Float) : Arrangement.HorizontalOrVertical by Arrangement.spacedBy(space.dp) {
    override fun equals(other: Any?) = other is SpacingArrangement && other.space == space

    override fun hashCode() = space.hashCode()
}
