package util;

/**
 * Stand-in for R8's merged function-reference class of compose-ui (kind 14: ModifierLocalManager's ::triggerUpdates
 * on receiver) (R8 merged a copy of it into the app, see modifierlocal); declares only the members those files use; nothing in the app runs it. Equal when kind and receiver are, like function references.
 */
public record MergedFunctionReference(int kind, Object receiver) {
}
