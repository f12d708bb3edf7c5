package app.audio;


import com.evtetro.fronteravoz.FronteraApp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import app.store.AppStore;

/**
 * The global handler: on an uncaught exception it persists a one-line digest
 * in the preferences and then passes the exception on to the previous handler.
 * A failure while persisting is ignored so that the previous handler always runs.
 */
public final class CrashReporter implements Thread.UncaughtExceptionHandler {
    public final FronteraApp app;
    public final Thread.UncaughtExceptionHandler defaultHandler;

    public CrashReporter(FronteraApp app, Thread.UncaughtExceptionHandler defaultHandler) {
        this.app = app;
        this.defaultHandler = defaultHandler;
    }

    @Override
    public final void uncaughtException(Thread t, Throwable e) {
        try {
            AppStore store = app.appStore();
            String name = e.getClass().getName();
            String message = e.getMessage();
            // Caps the message at 120 characters. A null message appears as "null" in the line.
            String shortMessage = message != null ? message.substring(0, Math.min(120, message.length())) : null;
            StackTraceElement[] stackTrace = e.getStackTrace();
            // The top three frames.
            List<StackTraceElement> top;
            // Keeps at most the first three frames. An empty trace leaves nothing after the " @ ".
            if (3 < stackTrace.length) {
                top = new ArrayList<>(3);
                for (int i = 0; i < 3; i++) {
                    top.add(stackTrace[i]);
                }
            } else {
                top = Arrays.asList(stackTrace);
            }
            // commit writes synchronously, so the digest reaches storage before the previous
            // handler ends the process.
            String line = name + ": " + shortMessage + " @ "
                    + top.stream().map(String::valueOf).collect(Collectors.joining(" | "));
            (store.prefs).edit().putString("last_crash", line)
                    .putLong("last_crash_at", System.currentTimeMillis()).commit();
        } catch (Throwable ignored) {
        }
        // Reached even when persisting failed, because every Throwable above is caught.
        Thread.UncaughtExceptionHandler handler = defaultHandler;
        if (handler != null) {
            handler.uncaughtException(t, e);
        }
    }
}
