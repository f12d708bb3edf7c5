package z0;

import androidx.compose.ui.text.font.FontWeight;

/** Stand-in for the R8 name of FontWeight.Companion: g Normal, h Medium, i SemiBold, j Bold. */
public final class m_2 {
    private m_2() {}

    public static final FontWeight g = FontWeight.Companion.getNormal();

    public static final FontWeight h = FontWeight.Companion.getMedium();

    public static final FontWeight i = FontWeight.Companion.getSemiBold();

    public static final FontWeight j = FontWeight.Companion.getBold();
}
