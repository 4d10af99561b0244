package app.common;

import android.util.Log;

import app.bridge.BridgeJsonKt;
import app.bridge.ShareCallbackTask;
import app.flow.CallHandler;
import app.security.OriginPolicy;
import app.startup.PageInfoProvider;
import app.startup.ShellDispatcher;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * What JsBridge works with: the dispatchers, the origin check, the action handlers by name, and the
 * way answers reach the page (window.__fromApp, or window.__classehShareAnswer for ids starting with
 * "__classeh_share:").
 */
public final class BridgeHost {
    /**
     * The main dispatcher runs Function0 tasks on the main thread; the script dispatcher runs
     * JavaScript strings.
     */
    public final ShellDispatcher mainDispatcher;
    public final ShellDispatcher scriptDispatcher;
    public final OriginPolicy originPolicy;
    public final PageInfoProvider pageInfo;
    /** Action name to handler; filled on the main thread before the page can call. */
    public final Map<String, CallHandler> handlers = new LinkedHashMap<>();
    /** (message, throwable or null) to the log. */
    public final Function2<String, Throwable, Unit> logger = (message, error) -> {
        // The throwable may be null; the message is then logged without a stack trace.
        Log.w("JsBridge", message, error);
        return Unit.INSTANCE;
    };

    public BridgeHost(ShellDispatcher mainDispatcher, ShellDispatcher scriptDispatcher, OriginPolicy originPolicy, PageInfoProvider pageInfo) {
        this.mainDispatcher = mainDispatcher;
        this.scriptDispatcher = scriptDispatcher;
        this.originPolicy = originPolicy;
        this.pageInfo = pageInfo;
    }

    /** Answers the call id with {"id","ok":false,"error":code}. */
    public final void sendError(String id, String code) {
        // Error answers go through reply, so they reach the page on the main thread like any other
        // answer.
        reply(id, BridgeJsonKt.buildResponse(id, false, null, code, 4));
    }

    /** Hands an answer (JSON text) for the call id to the page, on the main thread. */
    public final void reply(String id, String json) {
        // WebView must be used on the main thread, and bridge calls arrive on another thread, so
        // the answer is posted there.
        mainDispatcher.dispatch(new ShareCallbackTask(this, id, json));
    }
}
