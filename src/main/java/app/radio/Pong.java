/*
 * Field-less relay event; INSTANCE is the shared value and equality is by identity.
 */
package app.radio;

public final class Pong extends RelayEvent {

    public static final Pong INSTANCE = new Pong();
}
