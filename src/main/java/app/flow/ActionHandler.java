/*
 * Dispatches a bridge request to one of five actions chosen by the kind fixed at construction.
 * Each action reads what it needs from the request payload and casts the stored target to the type
 * its kind expects. It answers with Success or a Failure code such as invalid_payload or
 * no_handler. Kind 0 answers and then fires an ActionTrigger, kind 1 checks whether a URL can be
 * opened, kind 2 shows a Host prompt, kind 3 fires an ActionTrigger and then answers, and any
 * other kind shares text through a system chooser.
 */
package app.flow;

import app.bridge.BridgeRequest;
import app.callback.ResultCallback;

import app.webshell.MediaSaveTarget;
import app.webshell.UrlBlocked;
import app.webshell.UrlIntent;
import app.webshell.UrlNone;
import app.webshell.UrlTarget;
import app.webshell.UrlUtils;

import com.dorviria.classeh.MainActivity;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import kotlin.jvm.internal.Intrinsics;

import kotlin.NoWhenBranchMatchedException;

import kotlin.text.StringsKt;

import android.content.ActivityNotFoundException;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/** Performs one user-facing action: opening a URL, showing a prompt, sharing text, or a plain trigger. */
public final class ActionHandler implements CallHandler {
    /**
     * Selects the branch of handle: 0 and 3 expect an ActionTrigger target, 1 a MediaSaveTarget, 2
     * a Host, and any other value a MainActivity. A target of the wrong type only fails, with
     * ClassCastException, when handle runs.
     */
    public final int kind;
    public final Object target;

    public ActionHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void handle(BridgeRequest request, ResultCallback resultCallback) {
        switch (this.kind) {
            case 0:
                // Success is sent before the trigger runs, so the answer goes out ahead of the
                // trigger's work; kind 3 below uses the opposite order.
                resultCallback.invoke(new Success(null));
                ((ActionTrigger) target).trigger();
                return;
            case 1:
                MediaSaveTarget external = (MediaSaveTarget) target;
                String urlString = request.getPayloadString("url");
                // Whitespace is trimmed before the scheme is read, so " intent:x " counts as an
                // intent URL. A missing url gives a null scheme and ends in invalid_payload.
                String trimmed = urlString != null ? StringsKt.trim(urlString).toString() : null;
                String scheme = trimmed != null ? UrlUtils.getScheme(trimmed) : null;
                if (trimmed == null || scheme == null || scheme.equals("javascript") || scheme.equals("file")) {
                    resultCallback.invoke(new Failure("invalid_payload"));
                    return;
                }
                boolean open;
                // Non-intent URLs are checked directly. Intent URLs are resolved first and judged
                // by the result: UrlNone counts as openable, UrlIntent is checked through its own
                // url, and UrlBlocked is refused.
                if (!scheme.equals("intent")) {
                    open = external.canOpen(trimmed);
                } else {
                    UrlTarget res = external.resolve(trimmed);
                    if (res.equals(UrlNone.INSTANCE)) {
                        open = true;
                    } else if (res instanceof UrlIntent) {
                        open = external.canOpen(((UrlIntent) res).url);
                    } else if (res.equals(UrlBlocked.INSTANCE)) {
                        open = false;
                    } else {
                        throw new NoWhenBranchMatchedException();
                    }
                }
                // Only the outcome of the check is reported, and false becomes no_handler.
                resultCallback.invoke(open ? new Success(MapsKt.emptyMap()) : new Failure("no_handler"));
                return;
            case 2:
                ((Host) target).showPrompt();
                resultCallback.invoke(new Success(MapsKt.emptyMap()));
                return;
            case 3:
                ((ActionTrigger) target).trigger();
                resultCallback.invoke(new Success(MapsKt.emptyMap()));
                return;
            default:
                String title = request.getPayloadString("title");
                // A blank title is treated as absent, so it sets neither the subject nor the
                // chooser title.
                if (title != null && StringsKt.isBlank(title)) title = null;
                // Text and url are kept in that order, null or blank ones are dropped, and the
                // rest are joined by newlines. For text "Hi" and url "u" the shared text is
                // "Hi\nu"; with only a title, the title itself becomes the text.
                List<String> parts = ArraysKt.filterNotNull(new String[]{
                        request.getPayloadString("text"),
                        request.getPayloadString("url")
                });
                ArrayList<String> filtered = new ArrayList<>();
                for (String part : parts) {
                    if (!StringsKt.isBlank(part)) filtered.add(part);
                }
                String joined = CollectionsKt.joinToString(
                        filtered, "\n", "", "", -1, "...", null);
                // With no title and no usable text or url there is nothing to share, so the code
                // falls through to invalid_payload.
                if (title != null || joined.length() != 0) {
                    Intent intent = new Intent("android.intent.action.SEND")
                            .setType("text/plain")
                            .putExtra("android.intent.extra.TEXT", (joined.length() == 0) ? title : joined);
                    if (title != null) {
                        intent.putExtra("android.intent.extra.SUBJECT", title);
                        intent.putExtra("android.intent.extra.TITLE", title);
                    }
                    Intrinsics.checkNotNullExpressionValue(intent, "apply(...)");
                    try {
                        ((MainActivity) target).startActivity(Intent.createChooser(intent, title));
                        resultCallback.invoke(new Success(MapsKt.emptyMap()));
                        return;
                    } catch (ActivityNotFoundException e) {
                        resultCallback.invoke(new Failure("no_handler"));
                        return;
                    }
                }
                resultCallback.invoke(new Failure("invalid_payload"));
                return;
        }
    }

    /**
     * Builds the URL-checking handler, kind 1.
     */
    public ActionHandler(MediaSaveTarget external) {
        this(1, external);
        Intrinsics.checkNotNullParameter(external, "external");
    }

    /**
     * Builds the prompt handler, kind 2.
     */
    public ActionHandler(Host prompt) {
        this(2, prompt);
        Intrinsics.checkNotNullParameter(prompt, "prompt");
    }
}
