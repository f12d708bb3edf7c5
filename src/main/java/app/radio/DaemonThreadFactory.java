/*
 * Thread factory whose threads are all daemons, so they never keep the JVM alive on their own;
 * every thread gets the same name.
 */
package app.radio;

import java.util.concurrent.ThreadFactory;

// Creates daemon threads named "fv-relay".
public final class DaemonThreadFactory implements ThreadFactory {
    @Override
    public final Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, "fv-relay");
        thread.setDaemon(true);
        return thread;
    }
}
