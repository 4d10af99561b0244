package app.webshell;

import android.app.job.JobParameters;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.location.Location;
import android.os.StrictMode;
import android.webkit.PermissionRequest;
import android.webkit.WebView;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.firebase.messaging.FirebaseMessaging;
import com.dorviria.classeh.MainActivity;

import java.util.Arrays;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;

import arrays.ArrayUtils;
import collections.GrowableList;
import components.FileChooserState;
import components.ProviderSet;
import dispatch.Dispatcher;
import dispatch.ExternalLinkHandler;
import app.blob.BlobDownload;
import app.blob.BlobDownloader;
import download.MimeTypes;
import events.EventCenter;
import events.EventPayload;
import events.PendingEvent;
import executors.PriorityThreadFactory;
import executors.ResultFuture;
import futures.BaseFuture;
import handlers.PermissionResultHandler;
import inject.ValueProvider;
import intrinsics.Intrinsics;
import kotlin.jvm.internal.Ref.BooleanRef;
import location.LocationConsumer;
import locationcompat.LocationForwarder;
import platform.WindowInsetsHelper;
import app.push.PushNotifier;
import app.callback.ResultCallback;
import services.IntentHandler;
import services.PermissionChecker;
import services.UrlType;
import app.splash.FirebaseDispatcher;
import support.MessagingStore;
import support.TextStyleHelper;
import tasks.TaskCompletionSource;
import util.CommonUtils;

/**
 * One runnable for many jobs: `type` picks the job, and `first` and `second` are its two inputs,
 * cast per branch.
 */
public final class DownloadCompleteTask implements Runnable {
    public final int type;
    public final Object first;
    public final Object second;

    public DownloadCompleteTask(int i, Object obj, Object obj2) {
        this.type = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Stays null unless type 14 receives a non-null name.
        String savedName = null;
        switch (this.type) {
            case 0:
                ShellWebController shellWebController = (ShellWebController) this.first;
                PermissionRequest permissionRequest = (PermissionRequest) this.second;
                MainActivity mainActivity = shellWebController.activity;
                GrowableList permissionList = new GrowableList(10);
                String[] resources = permissionRequest.getResources();
                Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
                // Audio capture maps to RECORD_AUDIO and video capture to CAMERA. Other resources
                // add nothing, so the array may be empty.
                if (ArrayUtils.contains(resources, "android.webkit.resource.AUDIO_CAPTURE")) {
                    permissionList.add("android.permission.RECORD_AUDIO");
                }
                String[] resources2 = permissionRequest.getResources();
                Intrinsics.checkNotNullExpressionValue(resources2, "getResources(...)");
                if (ArrayUtils.contains(resources2, "android.webkit.resource.VIDEO_CAPTURE")) {
                    permissionList.add("android.permission.CAMERA");
                }
                GrowableList requested = CommonUtils.freezeList(permissionList);
                PermissionChecker permissionChecker = mainActivity.permissions;
                // `permissions` is set later; running this before then throws.
                if (permissionChecker == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("permissions");
                    throw null;
                }
                String[] permissionArray = (String[]) requested.toArray(new String[0]);
                permissionChecker.request(Arrays.copyOf(permissionArray, permissionArray.length), new PermissionResultHandler(1, permissionRequest));
                return;
            case 1:
                BooleanRef navigationState = (BooleanRef) this.first;
                WebView webView = (WebView) this.second;
                // The shared flag makes destroy run at most once, even if onRenderProcessGone
                // already claimed it.
                if (!navigationState.element) {
                    navigationState.element = true;
                    webView.destroy();
                    return;
                }
                return;
            case 2:
                FileChooserState fileChooserState = (FileChooserState) this.first;
                ValueProvider valueProvider = (ValueProvider) this.second;
                // A provider may be supplied only once; a second call throws.
                if (fileChooserState.provider != FileChooserState.EMPTY) {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                FirebaseDispatcher pendingHandler;
                // The pending handler is taken and the provider stored together under the lock.
                synchronized (fileChooserState) {
                    pendingHandler = fileChooserState.handler;
                    fileChooserState.handler = null;
                    fileChooserState.provider = valueProvider;
                }
                pendingHandler.getClass();
                return;
            case 3:
                ProviderSet providerSet = (ProviderSet) this.first;
                ValueProvider valueProvider2 = (ValueProvider) this.second;
                synchronized (providerSet) {
                    // Null `values` means not yet resolved, so the provider is queued. Otherwise
                    // its value is fetched now and added.
                    if (providerSet.values == null) {
                        providerSet.pending.add(valueProvider2);
                    } else {
                        providerSet.values.add(valueProvider2.get());
                    }
                }
                return;
            case 4:
                PriorityThreadFactory threadFactory = (PriorityThreadFactory) this.first;
                Runnable runnable = (Runnable) this.second;
                // Priority and StrictMode policy apply to the current thread before the task runs.
                // A null policy leaves the current one unchanged.
                android.os.Process.setThreadPriority(threadFactory.priority);
                StrictMode.ThreadPolicy threadPolicy = threadFactory.threadPolicy;
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy);
                }
                runnable.run();
                return;
            case 5:
                Callable callable = (Callable) this.first;
                WindowInsetsHelper windowInsetsHelper = (WindowInsetsHelper) this.second;
                try {
                    Object call = callable.call();
                    ResultFuture resultFuture = (ResultFuture) windowInsetsHelper.future;
                    // Null cannot be stored directly, because null in the compare-and-set means
                    // "not yet set". If the future was already set, this result is dropped.
                    if (call == null) {
                        call = BaseFuture.NULL_VALUE;
                    }
                    if (BaseFuture.HELPER.compareAndSetValue(resultFuture, null, call)) {
                        BaseFuture.complete(resultFuture);
                        return;
                    }
                    return;
                } catch (Exception e3) {
                    // Any exception from the callable fails the future instead of escaping the
                    // thread.
                    windowInsetsHelper.fail(e3);
                    return;
                }
            case 6:
                Dispatcher dispatcher = (Dispatcher) this.first;
                EventPayload eventPayload = (EventPayload) this.second;
                int count = EventCenter.count;
                // The event is queued on the dispatcher rather than delivered inline.
                dispatcher.queue.post(new PendingEvent(eventPayload, dispatcher));
                return;
            case 7:
                ExternalLinkHandler externalLinkHandler = (ExternalLinkHandler) this.first;
                Runnable runnable2 = (Runnable) this.second;
                externalLinkHandler.getClass();
                try {
                    runnable2.run();
                    return;
                } finally {
                    // finish runs even when the runnable throws.
                    externalLinkHandler.finish();
                }
            case 8:
                ((IntentHandler) this.first).handle((Intent) this.second);
                return;
            case 9:
                FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.first;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.second;
                MessagingStore messagingStore = FirebaseMessaging.k;
                try {
                    // The result or exception from a() completes the task, so waiters always get
                    // an outcome.
                    taskCompletionSource.setResult(firebaseMessaging.a());
                    return;
                } catch (Exception e4) {
                    taskCompletionSource.task.setException(e4);
                    return;
                }
            case 10:
                UrlType urlType = (UrlType) this.first;
                TaskCompletionSource taskCompletionSource2 = (TaskCompletionSource) this.second;
                try {
                    // Exceptions from resolve complete the task as failed instead of propagating.
                    taskCompletionSource2.setResult(urlType.resolve());
                    return;
                } catch (Exception e5) {
                    taskCompletionSource2.task.setException(e5);
                    return;
                }
            case 11:
                JobInfoSchedulerService jobInfoSchedulerService = (JobInfoSchedulerService) this.first;
                JobParameters jobParameters = (JobParameters) this.second;
                int i = JobInfoSchedulerService.b;
                // False tells JobScheduler not to reschedule this job.
                jobInfoSchedulerService.jobFinished(jobParameters, false);
                return;
            case 12:
                ((TextStyleHelper) this.first).applyTypeface((Typeface) this.second);
                return;
            case 13:
                BlobDownloader blobDownloader = (BlobDownloader) this.first;
                BlobDownload blobDownload = (BlobDownload) this.second;
                // Success and failure callbacks are both bound to the same downloader and
                // download.
                blobDownloader.storage.fetch(blobDownload.name, new app.update.UpdateAction(4, blobDownloader, blobDownload), new ResultCallback(3, blobDownloader, blobDownload));
                return;
            case 14:
                BlobDownloader blobDownloader2 = (BlobDownloader) this.first;
                String str = (String) this.second;
                MediaSaveTarget mediaSaveTarget = blobDownloader2.listener;
                // A null name skips normalization, and handleSavedFile receives null.
                if (str != null) {
                    Set knownTypes = MimeTypes.KNOWN;
                    savedName = CommonUtils.normalize(str);
                }
                MainActivity mainActivity2 = mediaSaveTarget.activity;
                long[] durations = MainActivity.durations;
                mainActivity2.handleSavedFile(savedName);
                return;
            case 15:
                ((LocationConsumer) this.first).accept((Location) this.second);
                return;
            case 16:
                ((LocationForwarder) this.first).accept((Location) this.second);
                return;
            default:
                Context context = (Context) this.first;
                String str2 = (String) this.second;
                ExecutorService executorService = PushNotifier.executor;
                // Throws if the context is null.
                Intrinsics.checkNotNull(context);
                PushNotifier.handlePushPayload(context, str2);
                return;
        }
    }
}
