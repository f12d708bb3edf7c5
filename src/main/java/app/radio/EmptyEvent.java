/*
 * Field-less relay event, reachable as the shared static INSTANCE.
 */
package app.radio;

public final class EmptyEvent extends RelayEvent {
    public static final EmptyEvent INSTANCE = new EmptyEvent();
}
