/*
 * A Runnable that carries two untyped arguments and a `type` code that picks one small job. The
 * jobs include passing web permission requests to the activity, destroying a WebView once,
 * settling providers, sets and futures, running work with thread settings applied, finishing a
 * scheduler job, delivering fonts and locations, fetching or saving blobs, and handling a push
 * payload. The runtime classes that `first` and `second` must have depend on `type`, so a
 * mismatched pair fails with ClassCastException when run.
 */
package app.webshell;

import android.app.job.JobParameters;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.location.Location;
import android.os.StrictMode;
import android.webkit.PermissionRequest;
import android.webkit.WebView;

import androidx.concurrent.futures.AbstractResolvableFuture;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.util.Consumer;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.components.LazySet;
import com.google.firebase.components.OptionalProvider;
import com.google.firebase.concurrent.CustomThreadFactory;
import com.google.firebase.concurrent.DelegatingScheduledFuture;
import com.google.firebase.concurrent.LimitedConcurrencyExecutor;
import com.google.firebase.inject.Provider;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.WithinAppServiceBinder;
import com.dorviria.classeh.MainActivity;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import dispatch.Dispatcher;
import app.blob.BlobDownload;
import app.blob.BlobDownloader;
import events.EventPayload;
import events.PendingEvent;
import handlers.PermissionResultHandler;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.BooleanRef;
import app.push.PushNotifier;
import app.callback.ResultCallback;
import handlers.PermissionChecker;
import app.splash.FirebaseDispatcher;
import app.files.FileNames;

public final class DownloadCompleteTask implements Runnable {
    /**
     * Selects the branch in run; any value not from 0 to 16 takes the push-payload default.
     */
    public final int type;
    public final Object first;
    public final Object second;

    public DownloadCompleteTask(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Only case 14 assigns this, and it stays null there when the name is null.
        String savedName = null;
        switch (this.type) {
            case 0:
                ShellWebController shellWebController = (ShellWebController) this.first;
                PermissionRequest permissionRequest = (PermissionRequest) this.second;
                MainActivity mainActivity = shellWebController.activity;
                // Case 0 maps the requested WebView resources to Android permissions: audio
                // capture to RECORD_AUDIO and video capture to CAMERA. A request for both yields
                // both, in that order, and other resources add nothing.
                List permissionList = CollectionsKt.createListBuilder(10);
                String[] resources = permissionRequest.getResources();
                Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
                if (ArraysKt.contains(resources, "android.webkit.resource.AUDIO_CAPTURE")) {
                    permissionList.add("android.permission.RECORD_AUDIO");
                }
                String[] resources2 = permissionRequest.getResources();
                Intrinsics.checkNotNullExpressionValue(resources2, "getResources(...)");
                if (ArraysKt.contains(resources2, "android.webkit.resource.VIDEO_CAPTURE")) {
                    permissionList.add("android.permission.CAMERA");
                }
                List requested = CollectionsKt.build(permissionList);
                PermissionChecker permissionChecker = mainActivity.permissions;
                if (permissionChecker == null) {
                    // An unset permissions property throws here before any request is made.
                    Intrinsics.throwUninitializedPropertyAccessException("permissions");
                    throw null;
                }
                String[] permissionArray = (String[]) requested.toArray(new String[0]);
                // The request is made even when no resource matched, with an empty array, and the
                // PermissionRequest goes to the result handler.
                permissionChecker.request(Arrays.copyOf(permissionArray, permissionArray.length), new PermissionResultHandler(1, permissionRequest));
                return;
            case 1:
                BooleanRef navigationState = (BooleanRef) this.first;
                WebView webView = (WebView) this.second;
                // Case 1 sets the flag before destroying, so a second run, or another path that
                // shares the same flag, does not destroy the WebView again.
                if (!navigationState.element) {
                    navigationState.element = true;
                    webView.destroy();
                    return;
                }
                return;
            case 2:
                OptionalProvider optionalProvider = (OptionalProvider) this.first;
                Provider provider = (Provider) this.second;
                // Case 2 accepts a provider only while the delegate is still the empty
                // placeholder, so a second call throws.
                if (optionalProvider.delegate != OptionalProvider.EMPTY_PROVIDER) {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                FirebaseDispatcher pendingHandler;
                // Taking the pending handler and setting the delegate happen together under the
                // provider's lock.
                synchronized (optionalProvider) {
                    pendingHandler = optionalProvider.handler;
                    optionalProvider.handler = null;
                    optionalProvider.delegate = provider;
                }
                pendingHandler.getClass();
                return;
            case 3:
                LazySet lazySet = (LazySet) this.first;
                Provider setProvider = (Provider) this.second;
                synchronized (lazySet) {
                    // Null `actualSet` means not yet resolved, so the provider is queued. Otherwise
                    // its value is fetched now and added.
                    if (lazySet.actualSet == null) {
                        // The lock on lazySet keeps this check and the add together, so no
                        // provider is lost between them.
                        lazySet.providers.add(setProvider);
                    } else {
                        lazySet.actualSet.add(setProvider.get());
                    }
                }
                return;
            case 4:
                CustomThreadFactory threadFactory = (CustomThreadFactory) this.first;
                Runnable runnable = (Runnable) this.second;
                // Case 4 sets the thread priority, and the StrictMode policy when the factory has
                // one, before the wrapped runnable, so both hold for its whole run.
                android.os.Process.setThreadPriority(threadFactory.priority);
                StrictMode.ThreadPolicy threadPolicy = threadFactory.policy;
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy);
                }
                runnable.run();
                return;
            case 5:
                Callable callable = (Callable) this.first;
                DelegatingScheduledFuture.Completer completer = (DelegatingScheduledFuture.Completer) this.second;
                try {
                    Object result = callable.call();
                    DelegatingScheduledFuture future = completer.future;
                    // A null result is swapped for the NULL marker so that a finished null outcome
                    // differs from a value not yet set.
                    if (result == null) {
                        result = AbstractResolvableFuture.NULL;
                    }
                    // The compare-and-set works only while the future's value is still null. If it
                    // was already set or cancelled, the result is dropped and completion does not
                    // run again.
                    if (AbstractResolvableFuture.ATOMIC_HELPER.casValue(future, null, result)) {
                        AbstractResolvableFuture.complete(future);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    // An exception from the callable fails the future through the completer
                    // instead of leaving run.
                    completer.setException(e);
                    return;
                }
            case 6:
                Dispatcher dispatcher = (Dispatcher) this.first;
                EventPayload eventPayload = (EventPayload) this.second;
                // Case 6 does not handle the event here. It wraps the event and the dispatcher in
                // a PendingEvent and posts that to the dispatcher's queue.
                dispatcher.queue.post(new PendingEvent(eventPayload, dispatcher));
                return;
            case 7:
                LimitedConcurrencyExecutor executor = (LimitedConcurrencyExecutor) this.first;
                Runnable task = (Runnable) this.second;
                executor.getClass();
                try {
                    task.run();
                    return;
                } finally {
                    // maybeEnqueueNext runs even when the runnable throws.
                    executor.maybeEnqueueNext();
                }
            case 8:
                ((WithinAppServiceBinder.IntentHandler) this.first).handle((Intent) this.second);
                return;
            case 9:
                FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.first;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.second;
                try {
                    // The result or exception from blockingGetToken() completes the task, so waiters always get
                    // an outcome.
                    taskCompletionSource.setResult(firebaseMessaging.blockingGetToken());
                    return;
                } catch (Exception e) {
                    taskCompletionSource.setException(e);
                    return;
                }
            case 10:
                Callable body = (Callable) this.first;
                TaskCompletionSource completion = (TaskCompletionSource) this.second;
                try {
                    // Exceptions from call complete the task as failed instead of propagating.
                    completion.setResult(body.call());
                    return;
                } catch (Exception e) {
                    completion.setException(e);
                    return;
                }
            case 11:
                JobInfoSchedulerService jobInfoSchedulerService = (JobInfoSchedulerService) this.first;
                JobParameters jobParameters = (JobParameters) this.second;
                // False tells the job scheduler that this job does not need to be rescheduled.
                jobInfoSchedulerService.jobFinished(jobParameters, false);
                return;
            case 12:
                ((ResourcesCompat.FontCallback) this.first).onFontRetrieved((Typeface) this.second);
                return;
            case 13:
                BlobDownloader blobDownloader = (BlobDownloader) this.first;
                BlobDownload blobDownload = (BlobDownload) this.second;
                // Case 13 starts a storage fetch by the blob's name and hands it two callbacks,
                // UpdateAction type 4 and ResultCallback type 3, each holding the downloader and
                // the download.
                blobDownloader.storage.fetch(blobDownload.name, new app.update.UpdateAction(4, blobDownloader, blobDownload), new ResultCallback(3, blobDownloader, blobDownload));
                return;
            case 14:
                BlobDownloader downloader = (BlobDownloader) this.first;
                String name = (String) this.second;
                MediaSaveTarget mediaSaveTarget = downloader.listener;
                if (name != null) {
                    // Case 14 sanitizes a non-null name before passing it on, and a null name
                    // reaches handleSavedFile as null.
                    savedName = FileNames.sanitize(name);
                }
                MainActivity activity = mediaSaveTarget.activity;
                activity.handleSavedFile(savedName);
                return;
            case 15:
                ((Consumer) this.first).accept((Location) this.second);
                return;
            case 16:
                ((java.util.function.Consumer) this.first).accept((Location) this.second);
                return;
            default:
                Context context = (Context) this.first;
                String payload = (String) this.second;
                // In the default branch a null context throws here before the payload is handled,
                // and the payload is passed on unchecked.
                Intrinsics.checkNotNull(context);
                PushNotifier.handlePushPayload(context, payload);
                return;
        }
    }
}
