package app.splash;

import app.ui.UpdateViews;
import app.priority.PriorityMapping;
import app.webshell.WebChromeHelper;

import insets.InsetsImpl;
import insets.InsetsListener;
import insets.InsetsSnapshot;

import tasks.Task;
import tasks.TaskContinuation;
import tasks.TaskFailedException;

import components.InstanceFactory;
import components.PermissionCallback;
import components.UrlClassifier;

import executors.ImmediateExecutor;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.BaseBundle;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.dorviria.classeh.MainActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ScheduledExecutorService;

import contexts.ContextBuilder;
import graphics.InsetValues;
import platform.VersionEntry;
import platform.VersionPublisher;
import platform.WindowInsetsHelper;
import store.DatabaseFunction;
import transport.ContextFactory;

/**
 * One instance serves several callback interfaces; `type` picks the branch each method takes.
 * Built from UpdateViews, `type` is always 20.
 */
public final class FirebaseDispatcher implements KeepOnScreenCondition, InstanceFactory, TaskContinuation, InsetsListener, DatabaseFunction {
    public final int type;

    public FirebaseDispatcher(int i) {
        this.type = i;
    }

    @Override // app.splash.KeepOnScreenCondition
    public boolean shouldKeepOnScreen() {
        // Always false, so a pre-draw listener polling this lets the first frame through and
        // removes itself.
        return false;
    }

    @Override // insets.InsetsListener
    public InsetsSnapshot onApplyInsets(View view, InsetsSnapshot insetsSnapshot) {
        long[] durations = MainActivity.durations;
        InsetsImpl insetsImpl = insetsSnapshot.impl;
        InsetValues insets = insetsImpl.getInsets(647);
        InsetValues extraInsets = insetsImpl.getInsets(8);
        // Bottom padding is the larger of the two bottoms, so it fits whichever is taller. For
        // example, bottoms of 48 and 300 give 300.
        view.setPadding(insets.left, insets.top, insets.right, Math.max(insets.bottom, extraInsets.bottom));
        return InsetsSnapshot.CONSUMED;
    }

    @Override // components.InstanceFactory
    public Object create(WebChromeHelper webChromeHelper) {
        // Types 8 to 15 return registrar-built objects. Any other type builds a VersionPublisher.
        switch (this.type) {
            case 8:
                return (ScheduledExecutorService) ExecutorsRegistrar.a.get();
            case 9:
                return (ScheduledExecutorService) ExecutorsRegistrar.c.get();
            case 10:
                return (ScheduledExecutorService) ExecutorsRegistrar.b.get();
            case 11:
                PermissionCallback permissionCallback = ExecutorsRegistrar.a;
                return ImmediateExecutor.INSTANCE;
            case 12:
                return TransportRegistrar.c(webChromeHelper);
            case 13:
                return TransportRegistrar.b(webChromeHelper);
            case 14:
                return TransportRegistrar.a(webChromeHelper);
            case 15:
                return FirebaseInstallationsRegistrar.a(webChromeHelper);
            default:
                Set set = webChromeHelper.getSet(UrlClassifier.forClass(VersionEntry.class));
                WindowInsetsHelper windowInsetsHelper = WindowInsetsHelper.instance;
                // Lazy init with a second check under the class lock, so two threads racing here
                // create only one helper.
                if (windowInsetsHelper == null) {
                    synchronized (WindowInsetsHelper.class) {
                        windowInsetsHelper = WindowInsetsHelper.instance;
                        if (windowInsetsHelper == null) {
                            windowInsetsHelper = new WindowInsetsHelper(0);
                            WindowInsetsHelper.instance = windowInsetsHelper;
                        }
                    }
                }
                return new VersionPublisher(set, windowInsetsHelper);
        }
    }

    @Override // store.DatabaseFunction
    public Object apply(Object obj) {
        // The join keeps only contexts with at least one event. DISTINCT lists each context once
        // however many events it has. _id is selected but only columns 1 to 3 are read.
        Cursor rawQuery = ((SQLiteDatabase) obj).rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]);
        try {
            ArrayList arrayList = new ArrayList();
            while (rawQuery.moveToNext()) {
                ContextBuilder builder = ContextFactory.newBuilder();
                builder.setBackendName(rawQuery.getString(1));
                builder.priority = PriorityMapping.fromValue(rawQuery.getInt(2));
                String string = rawQuery.getString(3);
                // Extras are stored as Base64 text. A null column stays null rather than becoming
                // an empty array.
                builder.extras = string == null ? null : Base64.decode(string, 0);
                arrayList.add(builder.build());
            }
            return arrayList;
        } finally {
            rawQuery.close();
        }
    }

    @Override // tasks.TaskContinuation
    public Object then(Task task) throws IOException {
        // Types 17 and 18 return constants without reading the task.
        switch (this.type) {
            case 17:
                return 403;
            case 18:
                return -1;
            default:
                Object result;
                // Checked under the task lock in this order. Incomplete throws
                // IllegalStateException and canceled throws CancellationException. An IOException
                // is rethrown as is, and any other failure is wrapped in TaskFailedException.
                synchronized (task.lock) {
                    if (!task.complete) {
                        throw new IllegalStateException("Task is not yet complete");
                    }
                    if (task.canceled) {
                        throw new CancellationException("Task is already canceled.");
                    }
                    if (IOException.class.isInstance(task.exception)) {
                        throw IOException.class.cast(task.exception);
                    }
                    Exception exception = task.exception;
                    if (exception != null) {
                        throw new TaskFailedException(exception);
                    }
                    result = task.result;
                }
                BaseBundle bundle = (Bundle) result;
                // A successful task with no bundle is treated as the service being unavailable.
                if (bundle == null) {
                    throw new IOException("SERVICE_NOT_AVAILABLE");
                }
                // Keys are tried in order: registration_id, then unregistered, then error. "RST"
                // becomes INSTANCE_ID_RESET and other error text becomes the exception message.
                // With none of them, the bundle is logged and SERVICE_NOT_AVAILABLE is thrown.
                String string = bundle.getString("registration_id");
                if (string == null) {
                    string = bundle.getString("unregistered");
                    if (string == null) {
                        String error = bundle.getString("error");
                        if ("RST".equals(error)) {
                            throw new IOException("INSTANCE_ID_RESET");
                        }
                        if (error != null) {
                            throw new IOException(error);
                        }
                        Log.w("FirebaseMessaging", "Unexpected response: " + bundle, new Throwable());
                        throw new IOException("SERVICE_NOT_AVAILABLE");
                    }
                }
                return string;
        }
    }

    /**
     * The argument is not kept.
     */
    public FirebaseDispatcher(UpdateViews updateViews) {
        this.type = 20;
    }
}
