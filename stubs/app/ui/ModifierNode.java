package app.ui;

/** Stand-in for compose-ui's DelegatableNode / Modifier.Node (R8 merged a copy of it into the app, see app/layout/node); declares only the members those files use; nothing in the app runs it. */
public abstract class ModifierNode {
    public ModifierNode node = this;
    public int kindSet;
}
