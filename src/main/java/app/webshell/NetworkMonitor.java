package app.webshell;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/** Whether the phone is online, kept up to date by a {@link NetworkStateCallback}. */
public final class NetworkMonitor {
    private final ConnectivityManager connectivity;
    public final MutableStateFlow<Boolean> onlineState;
    private final NetworkStateCallback callback = new NetworkStateCallback(this);

    public NetworkMonitor(Context context) {
        connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Seeded with the current state, so collectors get a value before any callback runs.
        onlineState = StateFlowKt.MutableStateFlow(isOnline());
        // Registered last, once onlineState exists, because the callback updates it.
        connectivity.registerDefaultNetworkCallback(callback);
    }

    /** Stops following the network, when the activity goes away. */
    public void stop() {
        // Must pair with the registration; unregistering a callback that is not registered throws
        // IllegalArgumentException.
        connectivity.unregisterNetworkCallback(callback);
    }

    /** The active network has Wi-Fi, cellular or Ethernet transport. */
    public boolean isOnline() {
        Network network = connectivity.getActiveNetwork();
        if (network == null) {
            return false;
        }
        NetworkCapabilities caps = connectivity.getNetworkCapabilities(network);
        if (caps == null) {
            // Without capabilities, the older NetworkInfo answer is used.
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            return info != null && info.isConnected();
        }
        // Any other transport, such as Bluetooth, counts as offline.
        return caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
            || caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
            || caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET);
    }
}
