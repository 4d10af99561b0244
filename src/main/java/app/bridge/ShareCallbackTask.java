/*
 * Delivers a result to page JavaScript by dispatching a self-invoking script. Callback ids with
 * the share prefix go to the window share-answer function, and all other ids go to
 * window.__fromApp. The result string is placed verbatim as the call argument, so it must already
 * be a valid JavaScript expression, such as serialized JSON.
 */
package app.bridge;

import app.common.BridgeHost;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

public final class ShareCallbackTask implements Function0 {
    public final BridgeHost host;
    public final String callbackId;
    public final String result;

    public ShareCallbackTask(BridgeHost host, String callbackId, String result) {
        this.host = host;
        this.callbackId = callbackId;
        this.result = result;
    }

    @Override
    public final Object invoke() {
        // The prefix test is case-sensitive, and the generated script calls the target function
        // only if the page has defined it, so a missing handler is silently skipped.
        this.host.scriptDispatcher.dispatch((StringsKt.startsWith(this.callbackId, "__classeh_share:", false) ? "(function(){ var h = window.__classehShareAnswer; if (typeof h === 'function') { h(" : "(function(){ if (window.__fromApp) { window.__fromApp(") + this.result + "); } })();");
        return Unit.INSTANCE;
    }
}
