package view;

import androidx.compose.runtime.collection.MutableVector;

/** Stand-in for compose-ui's internal Owner (AndroidComposeView) (R8 merged a copy of it into the app, see modifierlocal); declares only the members those files use; nothing in the app runs it. */
public abstract class Owner {
    /** Tasks run when the current changes have been applied. */
    public final MutableVector endApplyChangesListeners = new MutableVector<>(new Object[16], 0);
}
