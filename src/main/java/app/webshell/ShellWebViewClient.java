package app.webshell;

import android.graphics.Bitmap;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwnerKt;

import com.dorviria.classeh.MainActivity;
import com.dorviria.classeh.config.AppConfig;

import java.util.Map;
import java.util.NoSuchElementException;

import kotlin.ResultKt;
import kotlin.collections.ArrayDeque;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

import tasks.ActivityTask;

/**
 * 페이지 라이프사이클 콜백 — {@link ShellWebController}의 WebView 이벤트를 {@link MainActivity}의
 * 로드·오류 상태에 반영한다.
 */
public final class ShellWebViewClient extends WebViewClient {

    public final ShellWebController shell;

    public ShellWebViewClient(@NonNull ShellWebController shell) {
        this.shell = shell;
    }

    @Override
    public void doUpdateVisitedHistory(@NonNull WebView view, @NonNull String url, boolean isReload) {
        // Set here as well as in onPageStarted, so history updates that start no new page still
        // move currentUrl.
        shell.currentUrl = url;
    }

    @Override
    public void onPageCommitVisible(@NonNull WebView view, @NonNull String url) {
        shell.host.revealContent();
    }

    @Override
    public void onPageStarted(@NonNull WebView view, @NonNull String url,
                              @Nullable Bitmap favicon) {
        shell.currentUrl = url;
        // Re-evaluate the registered scripts on this page.
        for (String js : shell.pendingScripts) view.evaluateJavascript(js, null);
        MainActivity host = shell.host;
        // The incremented count tags this load, and onPageFinished passes it to verifyPageLoad.
        host.pageLoad.navigationCount++;
        host.pageLoad.finished = false;
        host.pageLoad.pendingError = null;
        // failedUrl survives only when the same URL is loading again; loading any other URL clears
        // it.
        if (!url.equals(host.failedUrl)) host.failedUrl = null;
        host.loadStartedAt = SystemClock.elapsedRealtime();
        // 15초 로드 타임아웃 예약
        host.scheduleTimeout(url, 15000);
    }

    @Override
    public void onPageFinished(@NonNull WebView view, @NonNull String url) {
        // Re-evaluate the registered scripts on this page.
        for (String js : shell.pendingScripts) view.evaluateJavascript(js, null);
        MainActivity host = shell.host;
        // Cookies are flushed to persistent storage on every finished page, so they outlast the
        // process.
        CookieManager.getInstance().flush();
        // A failed load still reaches onPageFinished, so the error card is hidden only when no
        // failed URL is pending.
        if (host.failedUrl == null) {
            host.errorViewHolder.root.setVisibility(View.GONE);
            host.revealContent();
        }
        String resetUrl = host.historyResetUrl;
        // 기록을 비우기로 한 페이지에 도착하면 back 기록을 지운다
        boolean historyReset = resetUrl != null
                && StringsKt.equals(UrlUtils.normalize(resetUrl), UrlUtils.normalize(url), true);
        // historyResetUrl is cleared after one match, so later visits to that page keep their back
        // history.
        if (historyReset) {
            host.shell.webView.clearHistory();
            host.historyResetUrl = null;
        }
        host.verifyPageLoad(host.pageLoad.navigationCount, 0);
        // The network job runs only after a page that finished without error or history reset, and
        // only for http(s) URLs.
        if (!historyReset && host.failedUrl == null) {
            host.pendingNetworkCheck = null;
            if (UrlUtils.isHttpUrl(url)) {
                Job job = host.networkJob;
                if (job != null) job.cancel(null);
                host.networkJob = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(host), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ActivityTask(url, host, null, 7));
            }
        }
        // Finishing re-arms the timeout with 8 s, shorter than the 15 s armed at page start.
        host.scheduleTimeout(url, 8000L);
    }

    @Override
    public boolean shouldOverrideUrlLoading(@NonNull WebView view,
                                            @NonNull WebResourceRequest request) {
        // Subframe navigations always stay in the WebView. For main-frame URLs, a true result from
        // handleExternalUrl cancels the WebView load.
        if (!request.isForMainFrame()) return false;
        return shell.host.handleExternalUrl(request.getUrl().toString());
    }

    @Override
    public void onReceivedError(@NonNull WebView view,
                                @NonNull WebResourceRequest request,
                                @NonNull WebResourceError error) {
        // Subframe and subresource errors never show the error card.
        if (!request.isForMainFrame()) return;
        MainActivity host = shell.host;
        String failed = request.getUrl().toString();
        // Schemes the WebView cannot load go to external apps, and the WebView steps back instead
        // of showing the error card.
        if (error.getErrorCode() == WebViewClient.ERROR_UNSUPPORTED_SCHEME) {
            host.handleExternalUrl(failed);
            if (host.shell.webView.canGoBack()) host.shell.webView.goBack();
            return;
        }
        host.failedUrl = failed;
        host.showError(host.currentErrorKind());
    }

    /**
     * 렌더러 프로세스 사망 시 {@link ShellWebController#webView}를 새 인스턴스로 교체하고, 사망 직전 페이지(없으면
     * 실패한 URL, 마지막으로 알려진 URL, 시작 페이지 순)를 다시 로드한다. 60초 안에 세 번째 복구가 되면 재로드 대신
     * 에러 UI를 표시한다.
     */
    @Override
    public boolean onRenderProcessGone(@NonNull WebView view,
                                       @NonNull RenderProcessGoneDetail detail) {
        // This callback is for a WebView that was already replaced. Returning true tells the
        // system the app handled the crash, so the process is not killed.
        if (view != shell.webView) return true;
        Log.w("WebShell", "renderer gone (crashed: " + detail.didCrash() + "); replacing the WebView");
        // The page that was alive when the renderer died.
        final String preCrashUrl = shell.currentUrl;
        // A failure here must not stop the replacement.
        try { shell.hideCustomView(); } catch (Throwable t) { ResultKt.createFailure(t); }
        // 1. 기존 WebView를 부모에서 분리
        ViewGroup parent = view.getParent() instanceof ViewGroup ? (ViewGroup) view.getParent() : null;
        // The index and layout params are read before removal, so the fresh view takes the same
        // slot in the parent.
        int savedIndex = parent != null ? parent.indexOfChild(view) : -1;
        ViewGroup.LayoutParams savedParams = view.getLayoutParams();
        if (parent != null) parent.removeView(view);
        // 2. 죽은 WebView 정리
        try { view.destroy(); } catch (Throwable t) { ResultKt.createFailure(t); }
        // The dead renderer's URL goes away with it.
        shell.currentUrl = null;
        // 3. 새 WebView 생성 + 같은 레이아웃에 삽입
        WebView fresh = new WebView(shell.activity);
        // The fresh view keeps the old id, so id lookups find it.
        fresh.setId(view.getId());
        shell.webView = fresh;
        if (parent != null) parent.addView(fresh, savedIndex, savedParams);
        // 4. bridge · interface · userscript를 새 WebView에 재bind
        shell.configure(shell.cacheEnabled);
        // Each extraHeaders key is the JavaScript name of its interface object.
        for (Map.Entry<String, ?> e : shell.extraHeaders.entrySet()) {
            shell.webView.addJavascriptInterface(e.getValue(), e.getKey());
        }
        // pendingScripts is emptied before pendingCallbacks are registered on the fresh view.
        shell.pendingScripts.clear();
        for (String js : shell.pendingCallbacks) shell.addDocumentStartScript(js);
        // 5. Discard the pending retry, network check and network job of the dead page.
        MainActivity host = shell.host;
        host.handler.removeCallbacks(host.retryRunnable);
        host.pendingNetworkCheck = null;
        if (host.networkJob != null) host.networkJob.cancel(null);
        // 6. Recovery target, in order: the http(s) page alive at death, the failed URL, the last known URL,
        //    the configured start page.
        String recoverUrl;
        // The pre-crash URL is used only if it is http(s). failedUrl and lastKnownUrl are taken as
        // they are.
        if (preCrashUrl != null && UrlUtils.isHttpUrl(preCrashUrl)) {
            recoverUrl = preCrashUrl;
        } else if (host.failedUrl != null) {
            recoverUrl = host.failedUrl;
        } else if (host.lastKnownUrl != null) {
            recoverUrl = host.lastKnownUrl;
        } else {
            AppConfig current = host.configStore.getValue().current();
            recoverUrl = current != null ? current.getStartPage() : null;
        }
        // No reload happens when recoveryUrl is null, recovery is suppressed, or the error card is
        // already up. The result is true either way.
        if (recoverUrl != null && !host.suppressRecovery && !host.errorViewHolder.isVisible()) {
            long now = SystemClock.elapsedRealtime();
            ArrayDeque<Long> recentReloads = host.reloadLimiter.timestamps;
            // now is added before the check, so this recovery counts itself. Example: recoveries
            // at 0 s and 20 s reload, and one at 40 s shows the error.
            recentReloads.addLast(now);
            // Drop entries older than 60 s; reload only while fewer than 3 recoveries remain in the window.
            while (!recentReloads.isEmpty()) {
                // An entry exactly 60 000 ms old is already dropped.
                if (now - recentReloads.first() >= 60000L) {
                    recentReloads.removeFirst();
                    continue;
                }
                if (recentReloads.size() < 3) {
                    if (host.getLifecycle().getCurrentState().compareTo(androidx.lifecycle.Lifecycle.State.STARTED) >= 0) {
                        host.retryLoad(recoverUrl);
                        return true;
                    }
                    // Not started yet: load once the activity comes back.
                    host.pendingRetryUrl = recoverUrl;
                    return true;
                }
                host.failedUrl = recoverUrl;
                host.showError(LoadErrorKind.LOAD_FAILED);
                return true;
            }
            throw new NoSuchElementException("ArrayDeque is empty.");
        }
        // Returning true on every path keeps the app process alive.
        return true;
    }
}
