package app.ui;

import androidx.compose.ui.Alignment;

/** Stand-in for the decompiler's alias of Alignment.Companion: each member is the real one. */
public final class AlignmentCompanion {
    private AlignmentCompanion() {}

    public static final Alignment TopStart = Alignment.Companion.getTopStart();

    public static final Alignment.Vertical Top = Alignment.Companion.getTop();

    public static final Alignment.Horizontal CenterHorizontally = Alignment.Companion.getCenterHorizontally();
}
