/*
 * Pushes connectivity changes into the monitor's onlineState. onAvailable marks it online,
 * capability changes recompute it from the transports, and onLost writes back whatever
 * monitor.isOnline reports.
 */
package app.webshell;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import androidx.annotation.NonNull;

/** Forwards {@link ConnectivityManager} callbacks into the monitor's online state. */
public final class NetworkStateCallback extends ConnectivityManager.NetworkCallback {
    public final NetworkMonitor monitor;

    public NetworkStateCallback(@NonNull NetworkMonitor monitor) { this.monitor = monitor; }

    @Override
    public void onAvailable(@NonNull Network network) {
        monitor.onlineState.setValue(Boolean.TRUE);
    }

    @Override
    public void onCapabilitiesChanged(@NonNull Network network, @NonNull NetworkCapabilities caps) {
        // Only Wi-Fi, cellular or Ethernet count as online. A network whose capabilities list none
        // of these, such as Bluetooth alone, sets false.
        boolean online = caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
            || caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
            || caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET);
        monitor.onlineState.setValue(online);
    }

    @Override
    public void onLost(@NonNull Network network) {
        // Re-read the monitor's current state.
        monitor.onlineState.setValue(monitor.isOnline());
    }
}
