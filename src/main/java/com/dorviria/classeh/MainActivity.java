package com.dorviria.classeh;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.core.view.ViewCompat;

import app.splash.FirebaseDispatcher;
import app.splash.SplashScreenHandler;
import app.webshell.ErrorViewHolder;
import app.webshell.FallbackTarget;
import app.webshell.FileChooserState;
import app.webshell.LoadErrorKind;
import app.webshell.MediaSaveTarget;
import app.webshell.NetworkMonitor;
import app.webshell.ShellWebController;
import app.webshell.UrlResolver;
import app.webshell.UrlType;
import app.webshell.UrlUtils;
import app.webshell.WebViewPackageFinder;

import com.dorviria.classeh.config.AppConfig;
import com.dorviria.classeh.config.ConfigStore;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.text.MatchResult;

/** The one screen: a WebView on the school's start page, joined to the phone. */
public class MainActivity extends ComponentActivity {

    /** Load timeouts: while a page loads, and after it finished. */
    public static long[] durations = {15000L, 8000L};

    /** WebView builds older than this major version can't run the school's page. */
    public static final int MIN_WEBVIEW_MAJOR = 90;

    /** State of the page load that is running now. */
    public static final class PageLoad {
        /**
         * Each new navigation changes this count. Timeouts and verifyPageLoad act only while the
         * count they captured still equals it.
         */
        public int navigationCount;
        public boolean finished;
        public LoadErrorKind pendingError;
    }

    /** Times of the renderer recoveries in the last minute. */
    public static final class ReloadLimiter {
        public final kotlin.collections.ArrayDeque<Long> timestamps = new kotlin.collections.ArrayDeque<>();
    }

    /**
     * Main-looper handler: the timeouts and retries it runs touch views and the WebView on the UI
     * thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final PageLoad pageLoad = new PageLoad();
    public final ReloadLimiter reloadLimiter = new ReloadLimiter();
    /**
     * Lazy, because files and resources are only usable once the activity is attached; onCreate
     * makes the store on first use.
     */
    public final Lazy<ConfigStore> configStore = LazyKt.lazy(() -> new ConfigStore(this));
    public final MediaSaveTarget external = new MediaSaveTarget(this);
    public ShellWebController shell;
    public ErrorViewHolder errorViewHolder;
    public ProgressBar progress;
    public boolean progressHidden;
    public NetworkMonitor networkMonitor;
    public FileChooserState fileChooser;
    public FileChooserState banner;
    public handlers.PermissionChecker permissions;

    /**
     * The URL that failed or timed out. The card shows it and retry() prefers it.
     */
    public String failedUrl;
    public String lastKnownUrl;
    public String historyResetUrl;
    /**
     * Loaded once and cleared on the next onStart.
     */
    public String pendingRetryUrl;
    public long loadStartedAt;
    public boolean suppressRecovery;
    public LoadErrorKind shownError;
    public app.webshell.SeenRecord pendingNetworkCheck;
    public kotlinx.coroutines.Job networkJob;
    private Runnable timeoutRunnable;
    /**
     * A single instance, so retryLoad can take a queued copy off the handler. It does nothing
     * while failedUrl is null.
     */
    public final Runnable retryRunnable = () -> {
        if (failedUrl != null) retryLoad(failedUrl);
    };

    // ---- launch ----

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        SplashScreenHandler splash = new SplashScreenHandler(this);
        // Installed before super.onCreate, as the splash screen library requires.
        splash.install();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        FirebaseDispatcher splashCallbacks = new FirebaseDispatcher(0);
        splash.setKeepOnScreenCondition(splashCallbacks::shouldKeepOnScreen);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.root), splashCallbacks);
        progress = findViewById(R.id.progress);
        networkMonitor = new NetworkMonitor(this);
        // When the network comes back while the offline card shows, the failed page is tried again.
        kotlinx.coroutines.flow.FlowKt.launchIn(kotlinx.coroutines.flow.FlowKt.onEach(networkMonitor.onlineState, (online, continuation) -> {
            if (Boolean.TRUE.equals(online) && shownError == LoadErrorKind.OFFLINE) {
                // Posted rather than run here. If it is queued twice, the first retryLoad removes
                // the second.
                handler.post(retryRunnable);
            }
            return kotlin.Unit.INSTANCE;
        }), androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this));
        // Must come before setUpBridge and addBlobDownloader, which both read permissions.
        setupFileUpload();
        errorViewHolder = new ErrorViewHolder(findViewById(R.id.error_card), this::retry, this::openErrorSettings);
        banner = new FileChooserState((View) findViewById(R.id.banner));
        shell = new ShellWebController(this, findViewById(R.id.web), this);
        shell.configure(true);
        // setUpBridge sets originPolicy and pageInfo, which the next call passes on, so the two
        // must stay in this order.
        setUpBridge();
        addBlobDownloader(originPolicy, pageInfo);
        // Runs even when the WebView is outdated or the config is missing; a null config just
        // returns.
        startUpdateCheck(configStore.getValue().current());
        // An outdated WebView gets the card, and no load is started at all.
        if (webViewOutdated()) {
            showError(LoadErrorKind.WEBVIEW_OUTDATED);
            return;
        }
        String url = startUrl(getIntent());
        if (url == null) {
            showError(LoadErrorKind.NOT_CONFIGURED);
            return;
        }
        load(url);
    }

    @Override
    protected void onDestroy() {
        networkMonitor.stop();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A link arriving while the activity runs is loaded only when it is http(s). Anything else
        // leaves the current page as it is.
        String link = intent.getStringExtra("link");
        if (link != null && UrlUtils.isHttpUrl(link)) {
            retryLoad(link.trim());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A pending retry wins over the change check. It is cleared before loading, so it runs
        // once.
        String url = pendingRetryUrl;
        if (url != null) {
            pendingRetryUrl = null;
            retryLoad(url);
        } else if (pendingNetworkCheck != null) {
            // Back on screen: reload the page when the server's copy changed meanwhile.
            if (networkJob != null) networkJob.cancel(null);
            networkJob = kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                    kotlinx.coroutines.CoroutineStart.DEFAULT, new tasks.ActivityTask(pendingNetworkCheck.url, this, null, 7));
        }
    }

    /** The notification's link when the intent carries one, else the configured start page. */
    private String startUrl(Intent intent) {
        String link = intent != null ? intent.getStringExtra("link") : null;
        if (link != null && UrlUtils.isHttpUrl(link)) {
            // Trimmed, because isHttpUrl accepted surrounding white space.
            return link.trim();
        }
        return startPage();
    }

    public String startPage() {
        // Null when the config is missing or could not be parsed.
        AppConfig config = configStore.getValue().current();
        return config != null ? config.getStartPage() : null;
    }

    private void load(String url) {
        lastKnownUrl = url;
        shell.webView.loadUrl(url);
    }

    /** True when the WebView's major version is known and below {@link #MIN_WEBVIEW_MAJOR}. */
    private boolean webViewOutdated() {
        PackageInfo info = WebViewPackageFinder.getWebViewPackage(this);
        MatchResult match = null;
        // The version comes from the WebView package's versionName first, and from the Chrome
        // version in the default user agent when that does not match.
        if (info != null && info.versionName != null) {
            match = WebViewPackageFinder.buildVersionPattern.find(info.versionName, 0);
        }
        if (match == null) {
            String agent;
            try {
                agent = WebSettings.getDefaultUserAgent(this);
            } catch (RuntimeException e) {
                // A user-agent lookup that throws counts as an unknown version.
                agent = null;
            }
            if (agent != null) {
                match = WebViewPackageFinder.chromeVersionPattern.find(agent, 0);
            }
        }
        if (match == null) {
            // An unknown version is not treated as outdated, so the page still loads.
            return false;
        }
        try {
            // Group 1 is compared as the major version; for example, 89 is below 90 and counts as
            // outdated.
            return Integer.parseInt(match.getGroupValues().get(1)) < MIN_WEBVIEW_MAJOR;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public void revealContent() {
        shell.webView.setVisibility(View.VISIBLE);
    }

    /** After delayMs, a load of this navigation that has not finished shows the error card. */
    public void scheduleTimeout(String url, long delayMs) {
        // Only one timeout is pending at a time; a new call replaces the old one.
        if (timeoutRunnable != null) {
            handler.removeCallbacks(timeoutRunnable);
        }
        // Captured now. A later navigation or a finish turns this runnable into a no-op.
        final int navigation = pageLoad.navigationCount;
        timeoutRunnable = () -> {
            if (navigation == pageLoad.navigationCount && !pageLoad.finished) {
                failedUrl = url;
                shell.webView.stopLoading();
                // The kind is decided when the timeout fires: OFFLINE unless the monitor reports
                // online.
                showError(currentErrorKind());
            }
        };
        handler.postDelayed(timeoutRunnable, delayMs);
    }

    /** Marks the navigation finished when it is still the current one. */
    public void verifyPageLoad(int navigation, int attempt) {
        // A report from a navigation that is no longer current is ignored.
        if (navigation == pageLoad.navigationCount) {
            pageLoad.finished = true;
        }
    }

    public LoadErrorKind currentErrorKind() {
        // An unknown or null online state counts as OFFLINE.
        return Boolean.TRUE.equals(networkMonitor.onlineState.getValue()) ? LoadErrorKind.LOAD_FAILED : LoadErrorKind.OFFLINE;
    }

    public void showError(LoadErrorKind kind) {
        shownError = kind;
        pageLoad.pendingError = kind;
        int title;
        int message;
        // 0 means the card gets no second button.
        int settings = 0;
        switch (kind) {
            case OFFLINE:
                title = R.string.error_offline_title;
                message = R.string.error_offline_message;
                settings = R.string.error_settings;
                break;
            case NOT_CONFIGURED:
                title = R.string.error_not_configured_title;
                message = R.string.error_not_configured_message;
                break;
            case WEBVIEW_OUTDATED:
                title = R.string.error_webview_outdated_title;
                message = R.string.error_webview_outdated_message;
                settings = R.string.error_update_webview;
                break;
            default:
                title = R.string.error_load_failed_title;
                message = R.string.error_load_failed_message;
                break;
        }
        errorViewHolder.titleText.setText(title);
        errorViewHolder.messageText.setText(message);
        errorViewHolder.detailText.setText(failedUrl != null ? failedUrl : "");
        errorViewHolder.detailsView.setVisibility(failedUrl != null ? View.VISIBLE : View.GONE);
        // Only the offline and load-failed cards get a retry button.
        boolean canRetry = kind == LoadErrorKind.OFFLINE || kind == LoadErrorKind.LOAD_FAILED;
        errorViewHolder.primaryButton.setVisibility(canRetry ? View.VISIBLE : View.GONE);
        errorViewHolder.secondaryButton.setVisibility(settings != 0 ? View.VISIBLE : View.GONE);
        if (settings != 0) {
            errorViewHolder.secondaryButton.setText(settings);
        }
        progress.setVisibility(View.GONE);
        errorViewHolder.root.setVisibility(View.VISIBLE);
    }

    /** The card's retry: the failed page again, or the start page. */
    private void retry() {
        // Fallback order: the failed URL, then the last loaded URL, then the configured start
        // page.
        String url = failedUrl != null ? failedUrl : lastKnownUrl != null ? lastKnownUrl : startPage();
        if (url == null) {
            showError(LoadErrorKind.NOT_CONFIGURED);
            return;
        }
        retryLoad(url);
    }

    /** The card's second button: network settings when offline, the WebView's store page when outdated. */
    private void openErrorSettings() {
        if (shownError == LoadErrorKind.WEBVIEW_OUTDATED) {
            PackageInfo info = WebViewPackageFinder.getWebViewPackage(this);
            // Used when no WebView package was found.
            String pkg = info != null ? info.packageName : "com.google.android.webview";
            external.startIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg)));
        } else {
            external.startIntent(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
        }
    }

    /** Hides the card and loads url again; the failed attempt is left out of the back history. */
    public void retryLoad(String url) {
        // A queued network-return retry is dropped, so the page does not load twice.
        handler.removeCallbacks(retryRunnable);
        errorViewHolder.root.setVisibility(View.GONE);
        shownError = null;
        historyResetUrl = url;
        load(url);
    }

    // ---- navigation ----

    /** True when the WebView must not load url itself. */
    public boolean handleExternalUrl(String url) {
        UrlType type = UrlResolver.resolve(url, null);
        switch (type) {
            case IN_APP:
                // An in-app http(s) URL on a host other than the start page's opens outside the
                // app. Non-http in-app URLs stay in the WebView.
                if (UrlUtils.isHttpUrl(url) && !isOwnHost(UrlUtils.host(url.trim()))) {
                    openExternally(url);
                    return true;
                }
                return false;
            case DOWNLOAD:
            case BLOB:
                // Downloads and blobs are left for the WebView to pass on.
                return false;
            case IGNORE:
                // Blocked: nothing is loaded and nothing is opened.
                return true;
            default:
                openExternally(url);
                return true;
        }
    }

    private boolean isOwnHost(String host) {
        for (String own : ownHosts()) {
            // Case-insensitive match. A null host never matches.
            if (own.equalsIgnoreCase(host)) {
                return true;
            }
        }
        return false;
    }

    /** The hosts of the configured start page. */
    public List<String> ownHosts() {
        // Built fresh on each call, so it follows the current config. With no start page the list
        // is empty, and every http URL counts as foreign.
        List<String> hosts = new ArrayList<>();
        String start = startPage();
        String host = start != null ? UrlUtils.host(start) : null;
        if (host != null) {
            hosts.add(host);
        }
        return hosts;
    }

    public void openInApp(String url) {
        load(url);
    }

    /** Hands url to another app: intent: URLs through their fallback, javascript: and file: nowhere. */
    public void openExternally(String url) {
        UrlType type = UrlResolver.resolve(url, null);
        if (type == UrlType.IGNORE) {
            return;
        }
        if (type == UrlType.INTENT) {
            // Only a FallbackTarget is loaded here; any other outcome ends the call.
            Object outcome = external.resolveExternalUrl(url);
            if (outcome instanceof FallbackTarget) {
                load(((FallbackTarget) outcome).url);
            }
            return;
        }
        if (!external.openInExternalApp(url)) {
            showToast(R.string.error_cant_open_app);
        }
    }

    public void showToast(int messageRes) {
        Toast.makeText(this, messageRes, Toast.LENGTH_SHORT).show();
    }

    // ---- file upload ----

    /** Both register for activity results, so onCreate calls this before STARTED. */
    public void setupFileUpload() {
        permissions = new handlers.PermissionChecker(this);
        fileChooser = new FileChooserState(this, permissions);
    }

    // ---- downloads ----

    /** The page's BlobDownloader (JavaScript name "BlobDownloader"), once addBlobDownloader ran. */
    public app.blob.BlobDownloader blobDownloader;

    /**
     * Creates the BlobDownloader and adds it to the WebView; shell.extraHeaders keeps it for a fresh
     * WebView after a renderer crash. Needs shell and permissions.
     */
    public void addBlobDownloader(app.security.OriginPolicy originPolicy, app.startup.PageInfoProvider pageInfo) {
        // The lambda checks WRITE_EXTERNAL_STORAGE at the time it is called, not once at setup.
        app.blob.StorageInfo storage = new app.blob.StorageInfo(android.os.Build.VERSION.SDK_INT,
                () -> permissions.isGranted("android.permission.WRITE_EXTERNAL_STORAGE"),
                new app.flow.NotificationPermissionHandler(permissions, 1));
        blobDownloader = new app.blob.BlobDownloader(this, originPolicy, pageInfo, storage, external);
        shell.extraHeaders.put("BlobDownloader", blobDownloader);
        shell.webView.addJavascriptInterface(blobDownloader, "BlobDownloader");
    }

    /** A download was saved: the banner names it and offers to open it. */
    public void saveDownload(String name, Uri uri, String mimeType) {
        banner.showMessage(R.string.download_saved, name, () -> {
            Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, mimeType)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (!external.startIntent(view)) {
                showToast(R.string.download_no_app);
            }
            return kotlin.Unit.INSTANCE;
        });
    }

    /** A download could not be saved (name may be null): the banner says so. */
    public void handleSavedFile(String name) {
        banner.showMessage(R.string.download_failed, name, null);
    }

    // ---- bridge ----

    /** The one origin allow-list of the page's interfaces (JsBridge, BlobDownloader): the hosts of the start page. */
    public app.security.OriginPolicy originPolicy;
    /** The URL of the page now shown, for the origin checks. */
    public app.startup.PageInfoProvider pageInfo;
    public app.common.BridgeHost bridgeHost;

    /**
     * Adds JsBridge (JavaScript name "JsBridge") to the WebView with one handler per action (listed in
     * the README); shell.extraHeaders keeps it for a fresh WebView after a renderer crash. Needs shell
     * and permissions (setupFileUpload); call before the first load.
     */
    public void setUpBridge() {
        // A method reference, so the allow-list follows the current start page.
        originPolicy = new app.security.OriginPolicy(this::ownHosts);
        pageInfo = new app.startup.PageInfoProvider(shell);
        bridgeHost = new app.common.BridgeHost(new app.startup.ShellDispatcher(handler),
                new app.startup.ShellDispatcher(shell), originPolicy, pageInfo);
        // The handlers go into bridgeHost's own map; this is the only place they are added.
        java.util.Map<String, app.flow.CallHandler> actions = bridgeHost.handlers;
        actions.put("app_info", new app.flow.InfoHandler(this, 0));
        actions.put("notification_state", new app.flow.InfoHandler(this, 1));
        actions.put("show_notification", new app.flow.InfoHandler(this, 2));
        actions.put("push_token", new app.flow.TokenHandler(0, this, androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this)));
        actions.put("location", new app.flow.TokenHandler(new app.flow.Host(this), permissions));
        actions.put("notification_permission",
                new app.flow.TokenHandler(2, new app.flow.NotificationPermissionHandler(permissions, 0), null));
        actions.put("can_open_url", new app.flow.ActionHandler(external));
        actions.put("share", new app.flow.ActionHandler(4, this));
        actions.put("notification_prompt",
                new app.flow.ActionHandler(new app.flow.Host(() -> new notifications.NotificationPresenter(this).show())));
        actions.put("reload", new app.flow.ActionHandler(0, new app.flow.ActionTrigger(0, this)));
        actions.put("open_notification_settings", new app.flow.ActionHandler(3, new app.flow.ActionTrigger(1, this)));
        app.bridge.JsBridge bridge = new app.bridge.JsBridge(bridgeHost);
        shell.extraHeaders.put("JsBridge", bridge);
        shell.webView.addJavascriptInterface(bridge, "JsBridge");
    }

    // ---- update ----

    public app.ui.UpdateViews updateViews;
    public app.update.UpdateDownloadFlow updateFlow;

    /**
     * Shows the update strip when the config's force policy requires a newer version code than this
     * app's; its button starts the download (UpdateAction kind 1).
     */
    public void startUpdateCheck(AppConfig config) {
        com.dorviria.classeh.config.ForcePolicy policy = config == null || config.appControls == null
                || config.appControls.updates == null ? null : config.appControls.updates.forcePolicy;
        // The strip shows only when the required code is higher than the installed one; equal or
        // lower returns here.
        if (policy == null || policy.getRequiredVersionCode() <= app.common.AppInfo.versionCode(this)) {
            return;
        }
        updateViews = new app.ui.UpdateViews(findViewById(R.id.update_strip));
        updateFlow = new app.update.UpdateDownloadFlow(this, updateViews);
        List<String> detail = new ArrayList<>();
        if (policy.versionName != null && !policy.versionName.trim().isEmpty()) {
            detail.add(getString(R.string.update_detail_version, policy.versionName.trim()));
        }
        if (policy.getApkSize() != null) {
            detail.add(android.text.format.Formatter.formatShortFileSize(this, policy.getApkSize()));
        }
        // Entries are joined with " · ". An empty list hides the detail line.
        updateViews.detail.setText(android.text.TextUtils.join(" · ", detail));
        updateViews.detail.setVisibility(detail.isEmpty() ? View.GONE : View.VISIBLE);
        updateViews.actionView.setOnClickListener(new app.update.ActionClickListener(
                new app.update.UpdateAction(1, updateFlow, policy), 1));
        updateViews.strip.setVisibility(View.VISIBLE);
    }
}
