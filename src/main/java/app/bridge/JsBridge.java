/*
 * Exposes postMessage to page JavaScript and wraps each raw message in a kind-1
 * MessageDispatchTask on the host's main dispatcher, so parsing and handling run there.
 */
package app.bridge;

import android.webkit.JavascriptInterface;

import app.common.BridgeHost;
import app.startup.ShellDispatcher;

public final class JsBridge {
    public final BridgeHost host;

    public JsBridge(BridgeHost host) {
        this.host = host;
    }

    @JavascriptInterface
    public final void postMessage(final String json) {
        ((ShellDispatcher) host.mainDispatcher).dispatch(new MessageDispatchTask(host, json, 1));
    }
}
