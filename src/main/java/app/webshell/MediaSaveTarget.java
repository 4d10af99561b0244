package app.webshell;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Parcelable;
import android.util.Log;

import androidx.annotation.NonNull;

import com.dorviria.classeh.MainActivity;

import java.util.Objects;

import kotlin.text.StringsKt;

/**
 * Hands URLs and intents from the page to other apps, started from activity.
 */
public final class MediaSaveTarget {
    public final MainActivity activity;

    public MediaSaveTarget(@NonNull MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Parses an {@code intent:} URL and dispatches it to an external app. Returns {@link OpenedExternally#INSTANCE}
     * when an app was started; otherwise a {@link FallbackTarget} when a usable browser_fallback_url is present,
     * else {@link NoExternalAction#INSTANCE}.
     */
    @NonNull
    public ExternalAppAction resolveExternalUrl(@NonNull String url) {
        Intent intent;
        try {
            // This parses the "intent:" form of the URI. Any parse failure yields
            // NoExternalAction.
            intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
        } catch (Exception e) {
            // Only the exception class is logged, never the URL.
            Log.w("ExternalApps", "unparseable intent: URI (" + e.getClass().getSimpleName() + ")");
            return NoExternalAction.INSTANCE;
        }

        ExternalAppAction outcome = NoExternalAction.INSTANCE;

        String rawFallback;
        try {
            // Reading extras can throw on malformed contents. That case is treated as no fallback.
            rawFallback = intent.getStringExtra("browser_fallback_url");
        } catch (Throwable t) {
            rawFallback = null;
        }
        String fallback = rawFallback;
        if (fallback != null) fallback = StringsKt.trim(fallback).toString();
        // Only http(s) fallbacks are accepted. Any other scheme is dropped.
        if (fallback == null || !UrlUtils.isHttpUrl(fallback)) fallback = null;
        // The fallback is set before the file check, so a refused file intent can still return
        // FallbackTarget.
        if (fallback != null) outcome = new FallbackTarget(fallback);

        // file:// URIs, on the intent or on its selector, are never dispatched.
        if (StringsKt.equals(intent.getData() != null ? intent.getData().getScheme() : null, "file", true)
            || StringsKt.equals(intent.getSelector() != null && intent.getSelector().getData() != null ? intent.getSelector().getData().getScheme() : null, "file", true)) {
            return outcome;
        }

        hardenForExternalDispatch(intent);
        // OpenedExternally replaces the fallback only when an activity actually started.
        if (startIntent(intent)) outcome = OpenedExternally.INSTANCE;

        return outcome;
    }

    /**
     * Adds {@code CATEGORY_BROWSABLE} and strips the explicit component, clip data and URI-grant flags, on the
     * intent and on its selector.
     */
    private static void hardenForExternalDispatch(@NonNull Intent intent) {
        // Only activities declaring BROWSABLE can match. With the component removed, resolution
        // goes by action, data and category, not by a component the page named.
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setComponent(null);
        intent.setClipData(null);
        // Removing the grant flags and clip data means the started app gets no URI permissions
        // from this app.
        intent.setFlags(intent.getFlags() & ~(
            Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
        Intent sel = intent.getSelector();
        // A selector is resolved in place of the intent, so it gets the same treatment.
        if (sel != null) hardenForExternalDispatch(sel);
    }

    /** Starts the intent; returns false when no app could take it. */
    public boolean startIntent(@NonNull Intent intent) {
        try {
            activity.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException ignored) {
            // No handler for this intent.
        } catch (RuntimeException e) {
            // Log the action only, never the URL.
            Log.w("ExternalApps", "could not start " + intent.getAction() + ": " + e.getClass().getSimpleName());
        }
        return false;
    }

    /**
     * Opens the URL in another app. When this app itself is the default handler of an http(s) URL, a chooser
     * that excludes it is shown instead.
     */
    public boolean openInExternalApp(@NonNull String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE);
        if (UrlUtils.isHttpUrl(url)) {
            // When several apps tie, the system resolver comes back instead of a real app, so the
            // chooser is used only when this app is the real default.
            ResolveInfo info = activity.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
            ActivityInfo activityInfo = info != null ? info.activityInfo : null;
            if (activityInfo != null && Objects.equals(activityInfo.packageName, activity.getPackageName())) {
                // The chooser leaves out this app's own component, so the URL cannot come straight
                // back here. Non-http(s) URLs skip this check.
                intent = Intent.createChooser(intent, null)
                    .putExtra(Intent.EXTRA_EXCLUDE_COMPONENTS,
                        (Parcelable[]) new ComponentName[]{new ComponentName(activityInfo.packageName, activityInfo.name)});
            }
        }
        return startIntent(intent);
    }

    /**
     * For the can-open check: an {@code intent:} URL as resolveExternalUrl would hand it on, without
     * starting anything. Unreadable gives {@link UrlNone}; a file URI {@link UrlBlocked}; else the
     * hardened intent, or its http(s) browser_fallback_url when no app takes the intent, as {@link UrlIntent}.
     */
    @NonNull
    public UrlTarget resolve(@NonNull String url) {
        Intent intent;
        try {
            intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
        } catch (Exception e) {
            return UrlNone.INSTANCE;
        }
        if (StringsKt.equals(intent.getData() != null ? intent.getData().getScheme() : null, "file", true)
            || StringsKt.equals(intent.getSelector() != null && intent.getSelector().getData() != null ? intent.getSelector().getData().getScheme() : null, "file", true)) {
            return UrlBlocked.INSTANCE;
        }
        String fallback;
        try {
            fallback = intent.getStringExtra("browser_fallback_url");
        } catch (Throwable t) {
            fallback = null;
        }
        hardenForExternalDispatch(intent);
        String target = intent.toUri(Intent.URI_INTENT_SCHEME);
        if (fallback != null && UrlUtils.isHttpUrl(fallback.trim()) && !canOpen(target)) return new UrlIntent(fallback.trim());
        return new UrlIntent(target);
    }

    /** True when an app on the device takes the URL (an intent: URI as it is, any other as a BROWSABLE view). */
    public boolean canOpen(@NonNull String url) {
        Intent intent;
        if ("intent".equals(UrlUtils.getScheme(url))) {
            try {
                intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            } catch (Exception e) {
                return false;
            }
            hardenForExternalDispatch(intent);
        } else {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE);
        }
        return activity.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null;
    }
}
