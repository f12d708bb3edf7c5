package app.audio;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import com.evtetro.fronteravoz.RadioService;

/**
 * Connectivity state for the service: the active network, its transport and
 * whether it counts as mobile data. [callback] keeps it up to date and reports
 * changes to [listener].
 */
public final class NetworkMonitor {
    /**
     * Written only from the network callback. Not volatile.
     */
    public Network activeNetwork;
    public final RadioCallbacks listener;
    public final ConnectivityManager connectivityManager;
    // True until the first network becomes available.
    public boolean noNetwork;

    public volatile String transport;
    /**
     * Starts true, so anything reading it before the first network arrives treats the connection
     * as mobile.
     */
    public volatile boolean cType;
    public final NetworkCallbackImpl callback;

    public NetworkMonitor(RadioService a, RadioCallbacks listener) {
        this.listener = listener;
        connectivityManager = a.getSystemService(ConnectivityManager.class);
        noNetwork = true;
        // Empty until the first network is seen. After a loss it holds "none".
        transport = "";
        cType = true;
        callback = new NetworkCallbackImpl(this);
    }

    public static final void updateTransport(NetworkMonitor monitor, NetworkCapabilities caps) {
        String transport;
        if (caps == null) {
            transport = "unknown";
        } else {
            // Checked in order, so a network with both Wi-Fi and cellular transports counts as
            // "wifi".
            transport = caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ? "wifi"
                    : caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ? "cellular"
                    : caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ? "wired" : "other";
        }
        monitor.transport = transport;
        // Other/unknown/cellular = mobile (conservative).
        monitor.cType = !"wifi".equals(monitor.transport) && !"wired".equals(monitor.transport);
    }
}
