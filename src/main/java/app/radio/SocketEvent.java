package app.radio;

/**
 * Base of the link failures the session handles: an HTTP answer to the upgrade (HttpEvent), a close
 * by the relay (ClosedEvent) or a transport failure (TransportError).
 */
public abstract class SocketEvent {
}
