package layout;

import androidx.compose.ui.Modifier;
import java.util.Set;
import ui.ModifierNode;

/** Stand-in for compose-ui's internal BackwardsCompatNode (R8 merged a copy of it into the app, see modifierlocal); declares only the members those files use; nothing in the app runs it. */
public abstract class BackwardsCompatNode extends ModifierNode {
    public Modifier.Element element;
    /** The modifier locals it has read. */
    public Set<?> readValues;
}
