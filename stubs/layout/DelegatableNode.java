package layout;

/** Stand-in for compose-ui's DelegatableNode (R8 merged a copy of it into the app, see modifierlocal); declares only the members those files use; nothing in the app runs it. */
public interface DelegatableNode {
}
