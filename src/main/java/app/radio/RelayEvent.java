package app.radio;

/**
 * Base for the radio message types that parseEvent builds.
 */
public abstract class RelayEvent {
}
