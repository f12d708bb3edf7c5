package message;

/** Stand-in for compose-foundation's WindowInsets, the value of UnknownMessage.KEY (R8 merged a copy of it into the app, see modifierlocal); declares only the members those files use; nothing in the app runs it. */
public interface PttStopMessage {
}
