package app.unit;

/** Stand-in for compose-ui's value class Constraints (packed in a long) (R8 merged a copy of it into the app, see app/layout/node); declares only the members those files use; nothing in the app runs it. */
public record Constraints(long value) {
}
