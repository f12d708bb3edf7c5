package app.audio;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import java.util.Objects;

/**
 * Network callback: tracks the active network and its transport in the
 * [NetworkMonitor] and reports availability changes to its listener.
 */
public final class NetworkCallbackImpl extends ConnectivityManager.NetworkCallback {
    public final NetworkMonitor monitor;

    public NetworkCallbackImpl(NetworkMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public final void onAvailable(Network network) {
        NetworkMonitor monitor = this.monitor;
        // A switch only when a different network replaces one already seen.
        boolean changed = !monitor.noNetwork && !network.equals(monitor.activeNetwork);
        // changed must be computed before these fields are overwritten.
        monitor.noNetwork = false;
        monitor.activeNetwork = network;
        // Null capabilities give transport "unknown".
        NetworkMonitor.updateTransport(monitor, monitor.connectivityManager.getNetworkCapabilities(network));
        monitor.listener.invoke(Boolean.TRUE, monitor.transport, changed);
    }

    @Override
    public final void onCapabilitiesChanged(Network network, NetworkCapabilities caps) {
        // Only the active network's changes count. The listener fires only when the transport
        // string changes, and never as a switch.
        if (!network.equals(monitor.activeNetwork)) {
            return;
        }
        String before = monitor.transport;
        NetworkMonitor.updateTransport(monitor, caps);
        if (!Objects.equals(before, monitor.transport)) {
            monitor.listener.invoke(Boolean.TRUE, monitor.transport, Boolean.FALSE);
        }
    }

    @Override
    public final void onLost(Network network) {
        // Only the loss of the active network counts.
        if (!network.equals(monitor.activeNetwork)) {
            return;
        }
        monitor.activeNetwork = null;
        // With noNetwork false and activeNetwork null, the next onAvailable reports changed as
        // true.
        monitor.noNetwork = false;
        monitor.transport = "none";
        monitor.listener.invoke(Boolean.FALSE, monitor.transport, Boolean.TRUE);
    }
}
