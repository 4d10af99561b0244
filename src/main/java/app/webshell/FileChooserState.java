/*
 * Backs seven unrelated roles with five untyped fields, and the constructor used fixes both kind
 * and what each field holds. Kind 0 launches the WebView file chooser with an optional camera
 * capture. Kind 1 is a ComponentContainer that checks every lookup against the component's
 * declared dependencies. Kind 2 keeps saved-state values and pushes updates to flows. Kind 3
 * reloads a comma-separated queue from SharedPreferences. Kind 4 builds a DefaultScheduler from
 * providers, kind 5 describes an HTTP request, and kind 6 drives a banner view. Each method casts
 * the fields for one kind, so it may only be called on an instance built for that kind.
 */
package app.webshell;

import android.content.ClipData;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.FileProvider;

import com.google.android.datatransport.runtime.backends.BackendRegistry;
import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Dependency;
import com.google.firebase.components.DependencyException;
import com.google.firebase.components.Qualified;
import com.google.firebase.components.RestrictedComponentContainer;
import com.google.firebase.events.Publisher;
import com.google.firebase.inject.Provider;
import com.dorviria.classeh.MainActivity;
import com.dorviria.classeh.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Holder shared by several unrelated roles; {@link #kind} records which constructor built it
 * and therefore how the generic fields are to be read.
 */
public final class FileChooserState implements ComponentContainer, Factory {

    /**
     * Values 0 to 6 as assigned by the constructors; only toString reads it, to tell kind 5 from
     * the rest.
     */
    public final int kind;
    /**
     * Kind 6 banner message view, kind 0 pending WebView file callback, kind 1 Set dependencies,
     * kind 2 flow map, kind 3 separator, kind 4 worker provider, kind 5 headers. It is mutable
     * because kind 0 clears it after a failed launch.
     */
    public Object tertiary;
    /**
     * Kind 6 banner container, kind 0 activity, kind 1 direct dependencies, kind 2 value map, kind
     * 3 SharedPreferences, kind 4 executor provider, kind 5 URL.
     */
    public final Object primary;
    /**
     * Kind 6 title view, kind 0 permission checker, kind 1 provider dependencies, kind 2 a map,
     * kind 3 preference key, kind 4 backend provider, kind 5 method.
     */
    public final Object secondary;
    /**
     * Kind 6 action view, kind 0 photo URI for the camera, kind 1 set-provider dependencies, kind
     * 2 flow map, kind 3 item deque, kind 4 store provider, kind 5 tags.
     */
    public Object queue;
    /**
     * Kind 6 hide runnable, kind 0 result launcher, kind 1 delegate container, kind 2 saved-state
     * provider, kind 3 executor, kind 4 guard provider.
     */
    public Object handler;
    /** Kind 1: the events that the restricted publisher passes on. */
    public Set publishedEvents;

    /**
     * The three null checks make a layout without the banner ids fail at construction rather than
     * at the first message.
     */
    public FileChooserState(View view) {
        this.kind = 6;
        this.primary = view;
        View titleView = view.findViewById(R.id.banner_title);
        Intrinsics.checkNotNullExpressionValue(titleView, "findViewById(...)");
        this.secondary = (TextView) titleView;
        View messageView = view.findViewById(R.id.banner_message);
        Intrinsics.checkNotNullExpressionValue(messageView, "findViewById(...)");
        this.tertiary = (TextView) messageView;
        View actionView = view.findViewById(R.id.banner_action);
        Intrinsics.checkNotNullExpressionValue(actionView, "findViewById(...)");
        this.queue = (TextView) actionView;
        // One runnable instance, so showMessage and hide can remove exactly the callback that was
        // posted.
        this.handler = new BannerHideRunnable(this);
        view.setOnClickListener(new OnClickListener(this));
    }

    /**
     * registerForActivityResult must be called before the activity reaches STARTED, so this
     * instance has to be built while the activity is being created.
     */
    public FileChooserState(MainActivity mainActivity, handlers.PermissionChecker permissionChecker) {
        this.kind = 0;
        Intrinsics.checkNotNullParameter(permissionChecker, "permissions");
        this.primary = mainActivity;
        this.secondary = permissionChecker;
        this.handler = mainActivity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new FileChooserResultHandler(this));
    }

    /**
     * Builds a kind 3 instance and fills its deque from the stored string. Example: "a,,b" splits
     * with limit -1 into "a", "" and "b", and the empty item is skipped, leaving a and b.
     */
    public static FileChooserState restoreQueue(SharedPreferences sharedPreferences, ScheduledThreadPoolExecutor scheduledThreadPoolExecutor) {
        FileChooserState fileChooserState = new FileChooserState(sharedPreferences, scheduledThreadPoolExecutor);
        // Clearing and refilling happen under the deque's own monitor, so other code that locks
        // the same deque never sees it half loaded.
        synchronized (fileChooserState.queue) {
            ((ArrayDeque) fileChooserState.queue).clear();
            String stored = ((SharedPreferences) fileChooserState.primary).getString((String) fileChooserState.secondary, "");
            if (!TextUtils.isEmpty(stored) && stored.contains((CharSequence) fileChooserState.tertiary)) {
                String[] items = stored.split((String) fileChooserState.tertiary, -1);
                if (items.length == 0) {
                    Log.e("FirebaseMessaging", "Corrupted queue. Please check the queue contents and item separator provided");
                }
                for (String item : items) {
                    if (!TextUtils.isEmpty(item)) {
                        ((ArrayDeque) fileChooserState.queue).add(item);
                    }
                }
            }
        }
        return fileChooserState;
    }

    /**
     * Every lookup first checks the set the kind 1 constructor filled for that form and throws
     * DependencyException for anything undeclared. This method handles Provider<Set<…>> and checks
     * queue. Both get methods check primary, both getProvider methods secondary and setOf tertiary.
     */
    @Override
    public final Provider setOfProvider(Qualified dependency) {
        Set allowed = (Set) this.queue;
        if (allowed.contains(dependency)) {
            // Only declared dependencies reach the delegate; the lookup itself is the delegate's.
            return ((ComponentContainer) this.handler).setOfProvider(dependency);
        }
        throw new DependencyException("Attempting to request an undeclared dependency Provider<Set<" + dependency + ">>.");
    }

    @Override
    public final Object get(Class type) {
        Set allowed = (Set) this.primary;
        if (!allowed.contains(Qualified.unqualified(type))) {
            throw new DependencyException("Attempting to request an undeclared dependency " + type + ".");
        }
        Object instance = ((ComponentContainer) this.handler).get(type);
        // A Publisher is never returned bare; the wrapper is given publishedEvents and the
        // delegate's publisher.
        if (!type.equals(Publisher.class)) {
            return instance;
        }
        Publisher publisher = (Publisher) instance;
        return new RestrictedComponentContainer.RestrictedPublisher(this.publishedEvents, publisher);
    }

    @Override
    public final Provider getProvider(Class type) {
        // Converts to an unqualified key, so the check is against secondary like the Qualified
        // overload.
        return getProvider(Qualified.unqualified(type));
    }

    @Override
    public final Object get(Qualified dependency) {
        Set allowed = (Set) this.primary;
        if (allowed.contains(dependency)) {
            return ((ComponentContainer) this.handler).get(dependency);
        }
        throw new DependencyException("Attempting to request an undeclared dependency " + dependency + ".");
    }

    @Override
    public final Provider getProvider(Qualified dependency) {
        Set allowed = (Set) this.secondary;
        if (allowed.contains(dependency)) {
            return ((ComponentContainer) this.handler).getProvider(dependency);
        }
        throw new DependencyException("Attempting to request an undeclared dependency Provider<" + dependency + ">.");
    }

    @Override
    public final Set setOf(Qualified dependency) {
        Set allowed = (Set) this.tertiary;
        if (allowed.contains(dependency)) {
            return ((ComponentContainer) this.handler).setOf(dependency);
        }
        throw new DependencyException("Attempting to request an undeclared dependency Set<" + dependency + ">.");
    }

    /**
     * Removes the pending hide runnable so it cannot fire after the banner is gone.
     */
    public final void hide() {
        View view = (View) this.primary;
        view.removeCallbacks((BannerHideRunnable) this.handler);
        // GONE also frees the banner's layout space.
        view.setVisibility(View.GONE);
    }

    /**
     * Kind 4. Every call reads each provider again and returns a new DefaultScheduler.
     */
    @Override
    public final Object get() {
        // Called anew for every get, so each DefaultScheduler sees what the providers return at
        // that moment.
        Executor executor = (Executor) ((javax.inject.Provider) this.primary).get();
        BackendRegistry backends = (BackendRegistry) ((javax.inject.Provider) this.secondary).get();
        WorkScheduler worker = (WorkScheduler) ((javax.inject.Provider) this.tertiary).get();
        EventStore store = (EventStore) ((javax.inject.Provider) this.queue).get();
        SynchronizationGuard guard = (SynchronizationGuard) ((javax.inject.Provider) this.handler).get();
        return new DefaultScheduler(executor, backends, worker, store, guard);
    }

    /**
     * Seeds a new builder with this request's URL, method, headers and tags. toMutableMap and
     * Headers.newBuilder copy, so edits on the builder do not change this instance.
     */
    public final Request.Builder buildRequest() {
        Request.Builder builder = new Request.Builder();
        builder.setTags$okhttp(new LinkedHashMap());
        builder.setUrl$okhttp((HttpUrl) this.primary);
        builder.setMethod$okhttp((String) this.secondary);
        Map tags = (Map) this.queue;
        builder.setTags$okhttp(tags.isEmpty() ? new LinkedHashMap() : MapsKt.toMutableMap(tags));
        builder.setHeaders$okhttp(((Headers) this.tertiary).newBuilder());
        return builder;
    }

    /**
     * Kind 2 starts from a copy of initialState, so later publishValue calls do not write into the
     * caller's map.
     */
    public FileChooserState(Map initialState) {
        this.kind = 2;
        Intrinsics.checkNotNullParameter(initialState, "initialState");
        this.primary = MapsKt.toMutableMap(initialState);
        this.secondary = new LinkedHashMap();
        this.tertiary = new LinkedHashMap();
        this.queue = new LinkedHashMap();
        this.handler = new lifecyclecompat.SavedStateProvider(this);
    }

    public final void openFileChooser(ArrayList mimeTypes, WebChromeClient.FileChooserParams fileChooserParams, boolean allowCamera) {
        MainActivity mainActivity = (MainActivity) this.primary;
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.addCategory("android.intent.category.OPENABLE");
        intent.setType(mimeTypes.size() == 1 ? (String) mimeTypes.get(0) : "*/*");
        if (mimeTypes.size() > 1) {
            intent.putExtra("android.intent.extra.MIME_TYPES", (String[]) mimeTypes.toArray(new String[0]));
        }
        // Multiple selection is allowed only when the page asked for MODE_OPEN_MULTIPLE.
        intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", fileChooserParams.getMode() == WebChromeClient.FileChooserParams.MODE_OPEN_MULTIPLE);
        Intent cameraIntent = null;
        // The camera is offered only when the caller allows it and the CAMERA permission is
        // already granted; the permission is not requested here.
        if (allowCamera && ((handlers.PermissionChecker) this.secondary).isGranted("android.permission.CAMERA")) {
            File tempFile = null;
            try {
                String timestamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
                File externalFilesDir = mainActivity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                if (externalFilesDir != null) {
                    // A null pictures directory or a failed create leaves tempFile null, and the
                    // chooser then opens without the camera entry.
                    tempFile = File.createTempFile("IMG_" + timestamp + "_", ".jpg", externalFilesDir);
                }
            } catch (Exception error) {
                Log.e("FileChooser", "no file for the camera", error);
            }
            if (tempFile != null) {
                // The authority must match a FileProvider declared by the app, or getUriForFile
                // throws IllegalArgumentException.
                String authority = mainActivity.getPackageName() + ".fileprovider";
                Uri photoUri = FileProvider.getUriForFile(mainActivity, authority, tempFile);
                // Where the camera app is asked to write the photo.
                this.queue = photoUri;
                cameraIntent = new Intent("android.media.action.IMAGE_CAPTURE");
                cameraIntent.putExtra("output", photoUri);
                cameraIntent.setClipData(ClipData.newUri(mainActivity.getContentResolver(), "captured_image", photoUri));
                cameraIntent.addFlags(3);
            }
        }
        // The chooser shows the content picker, with the camera intent added as an extra initial
        // choice.
        Intent chooser = new Intent("android.intent.action.CHOOSER");
        chooser.putExtra("android.intent.extra.INTENT", intent);
        chooser.putExtra("android.intent.extra.TITLE", mainActivity.getString(R.string.chooser_title));
        if (cameraIntent != null) {
            chooser.putExtra("android.intent.extra.INITIAL_INTENTS", new Intent[]{cameraIntent});
        }
        try {
            ((ActivityResultLauncher) this.handler).launch(chooser);
        } catch (Exception error) {
            // The pending callback is answered with an empty array so the page's file request
            // still completes. It and the photo URI are then cleared for the next call.
            Log.e("FileChooser", "no file chooser", error);
            ValueCallback valueCallback = (ValueCallback) this.tertiary;
            if (valueCallback != null) {
                valueCallback.onReceiveValue(new Uri[0]);
            }
            this.tertiary = null;
            this.queue = null;
        }
    }

    /**
     * Stores value under key in primary, then pushes it to the flow registered for that key in
     * tertiary and in queue. Keys without a flow are only stored, and value may be null.
     */
    public final void publishValue(Object value, String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        ((LinkedHashMap) this.primary).put(key, value);
        MutableStateFlow flow = (MutableStateFlow) ((LinkedHashMap) this.tertiary).get(key);
        if (flow != null) {
            flow.setValue(value);
        }
        MutableStateFlow otherFlow = (MutableStateFlow) ((LinkedHashMap) this.queue).get(key);
        if (otherFlow != null) {
            otherFlow.setValue(value);
        }
    }

    public final void showMessage(int titleRes, String message, BannerAction action) {
        BannerHideRunnable runnable = (BannerHideRunnable) this.handler;
        View actionView = (TextView) this.queue;
        View container = (View) this.primary;
        TextView title = (TextView) this.secondary;
        title.setText(titleRes);
        TextView body = (TextView) this.tertiary;
        body.setText(message);
        boolean hasMessage = false;
        // A null or blank message hides the body view.
        if (message != null && !StringsKt.isBlank(message)) {
            hasMessage = true;
        }
        body.setVisibility(hasMessage ? View.VISIBLE : View.GONE);
        // A null action hides the action view and removes its listener, so a stale action cannot
        // fire.
        actionView.setVisibility(action != null ? View.VISIBLE : View.GONE);
        actionView.setOnClickListener(action != null ? new app.blob.ClickHandler(this, action) : null);
        // Removing the old callback first restarts the 8000 ms timer, so a new message is not
        // hidden early by an earlier post.
        container.removeCallbacks(runnable);
        container.setVisibility(View.VISIBLE);
        // Hide again after eight seconds.
        container.postDelayed(runnable, 8000L);
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 5:
                // Example: method GET with one header Accept: text/html and no tags gives
                // "Request{method=GET, url=…, headers=[Accept:text/html]}".
                StringBuilder sb = new StringBuilder();
                sb.append("Request{method=");
                sb.append((String) this.secondary);
                sb.append(", url=");
                sb.append((HttpUrl) this.primary);
                Headers headers = (Headers) this.tertiary;
                if (headers.size() != 0) {
                    sb.append(", headers=[");
                    Iterator iterator = headers.iterator();
                    int nextIndex = 0;
                    while (true) {
                        int index = nextIndex;
                        if (!iterator.hasNext()) {
                            break;
                        }
                        Object next = iterator.next();
                        int following = index + 1;
                        // A negative index means the int counter overflowed; throwIndexOverflow
                        // throws, so the following throw is never reached.
                        if (index >= 0) {
                            Pair header = (Pair) next;
                            String name = (String) header.getFirst();
                            String value = (String) header.getSecond();
                            if (index > 0) {
                                sb.append(", ");
                            }
                            sb.append(name);
                            sb.append(':');
                            sb.append(value);
                            nextIndex = following;
                        } else {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                    }
                    sb.append(']');
                }
                // Tags are printed only when the map is non-empty.
                Map tags = (Map) this.queue;
                if (!tags.isEmpty()) {
                    sb.append(", tags=");
                    sb.append(tags);
                }
                sb.append('}');
                return sb.toString();
            default:
                return super.toString();
        }
    }

    /**
     * Kind 1 sorts each dependency by injection and type. Injection 0 is direct, or a set
     * when type is 2. Injection 2 is deferred. Any other injection is a provider, or a set
     * provider when type is 2.
     */
    public FileChooserState(Component component, ComponentContainer delegate) {
        this.kind = 1;
        HashSet directDeps = new HashSet();
        HashSet providerDeps = new HashSet();
        HashSet deferredDeps = new HashSet();
        HashSet setDeps = new HashSet();
        HashSet setProviderDeps = new HashSet();
        // Every declared dependency lands in exactly one of the five sets.
        for (Dependency dependency : (Set<Dependency>) component.dependencies) {
            int injection = dependency.injection;
            int type = dependency.type;
            boolean direct = injection == 0;
            Qualified target = dependency.anInterface;
            if (direct) {
                if (type == 2) {
                    setDeps.add(target);
                } else {
                    directDeps.add(target);
                }
            } else if (injection == 2) {
                deferredDeps.add(target);
            } else if (type == 2) {
                setProviderDeps.add(target);
            } else {
                providerDeps.add(target);
            }
        }
        // Non-empty published events also make Publisher a direct dependency, so get accepts it.
        if (!component.publishedEvents.isEmpty()) {
            directDeps.add(Qualified.unqualified(Publisher.class));
        }
        this.primary = Collections.unmodifiableSet(directDeps);
        this.secondary = Collections.unmodifiableSet(providerDeps);
        Collections.unmodifiableSet(deferredDeps);
        this.tertiary = Collections.unmodifiableSet(setDeps);
        this.queue = Collections.unmodifiableSet(setProviderDeps);
        this.handler = delegate;
        // Kept for get, which hands it to the restricted Publisher.
        this.publishedEvents = Collections.unmodifiableSet(component.publishedEvents);
    }

    /**
     * Kind 5 checks only url and method, yet toString and buildRequest call methods on headers and
     * tags, so those must be non-null too.
     */
    public FileChooserState(HttpUrl url, String method, Headers headers, RequestBody body, Map tags) {
        this.kind = 5;
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(method, "method");
        this.primary = url;
        this.secondary = method;
        this.tertiary = headers;
        this.queue = tags;
    }

    /**
     * Kind 4 stores the providers without calling them; they are read only in get().
     */
    public FileChooserState(javax.inject.Provider executorProvider, javax.inject.Provider backendsProvider, javax.inject.Provider workerProvider, javax.inject.Provider storeProvider, javax.inject.Provider guardProvider) {
        this.kind = 4;
        this.primary = executorProvider;
        this.secondary = backendsProvider;
        this.tertiary = workerProvider;
        this.queue = storeProvider;
        this.handler = guardProvider;
    }

    /**
     * The deque exists before any other field is set, so restoreQueue can lock it right after
     * construction.
     */
    public FileChooserState(SharedPreferences sharedPreferences, ScheduledThreadPoolExecutor scheduledThreadPoolExecutor) {
        this.kind = 3;
        this.queue = new ArrayDeque();
        this.primary = sharedPreferences;
        this.secondary = "topic_operation_queue";
        this.tertiary = ",";
        this.handler = scheduledThreadPoolExecutor;
    }
}
