/*
 * One class serves several callback interfaces, and the `type` fixed at construction picks the
 * branch a call takes. As a component factory it returns executor, transport, installations or
 * user-agent objects. As a continuation it either returns a fixed number or turns a finished
 * task's Bundle into a registration string. As a database function it lists the transport contexts
 * that have stored events, and as an insets listener it pads a view. Its splash condition returns
 * false on every call.
 */
package app.splash;

import app.ui.UpdateViews;
import app.priority.PriorityMapping;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.zzw;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.Lazy;
import com.google.firebase.components.Qualified;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.concurrent.UiExecutor;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.platforminfo.DefaultUserAgentPublisher;
import com.google.firebase.platforminfo.GlobalLibraryVersionRegistrar;
import com.google.firebase.platforminfo.LibraryVersion;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Set;
import java.util.concurrent.CancellationException;

public final class FirebaseDispatcher implements KeepOnScreenCondition, ComponentFactory, Continuation, OnApplyWindowInsetsListener, SQLiteEventStore.Function {
    /**
     * Selects the branch in create and then; apply, onApplyWindowInsets and shouldKeepOnScreen
     * ignore it.
     */
    public final int type;

    public FirebaseDispatcher(int type) {
        this.type = type;
    }

    @Override // app.splash.KeepOnScreenCondition
    public boolean shouldKeepOnScreen() {
        return false;
    }

    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        // Padding on every side comes from the insets of the first type mask, and the second mask
        // is read only for its bottom edge.
        Insets insets = windowInsets.getInsets(647);
        Insets extraInsets = windowInsets.getInsets(8);
        // The bottom uses the larger of the two bottoms, e.g. 48 from the first mask and 300 from
        // the second gives 300, so content clears whichever is taller.
        view.setPadding(insets.left, insets.top, insets.right, Math.max(insets.bottom, extraInsets.bottom));
        // Returning CONSUMED means child views get consumed insets instead of applying the same
        // padding again.
        return WindowInsetsCompat.CONSUMED;
    }

    @Override // com.google.firebase.components.ComponentFactory
    public Object create(ComponentContainer container) {
        // Types 8 to 15 return registrar-built objects. Any other type builds a DefaultUserAgentPublisher.
        switch (this.type) {
            case 8:
                return ExecutorsRegistrar.a.get();
            case 9:
                return ExecutorsRegistrar.c.get();
            case 10:
                return ExecutorsRegistrar.b.get();
            case 11:
                Lazy lazy = ExecutorsRegistrar.a;
                // Case 11 returns the UiExecutor singleton itself rather than a value held by
                // ExecutorsRegistrar.
                return UiExecutor.INSTANCE;
            case 12:
                // Cases 12 to 15 pass the container on so each registrar helper resolves its own
                // dependencies from it.
                return TransportRegistrar.c(container);
            case 13:
                return TransportRegistrar.b(container);
            case 14:
                return TransportRegistrar.a(container);
            case 15:
                return FirebaseInstallationsRegistrar.a(container);
            default:
                // Gathers every LibraryVersion component registered in the container into the set
                // that the publisher gets.
                Set libraryVersions = container.setOf(Qualified.unqualified(LibraryVersion.class));
                GlobalLibraryVersionRegistrar registrar = GlobalLibraryVersionRegistrar.INSTANCE;
                // Lazy init with a second check under the class lock, so two threads racing here
                // create only one registrar.
                if (registrar == null) {
                    synchronized (GlobalLibraryVersionRegistrar.class) {
                        registrar = GlobalLibraryVersionRegistrar.INSTANCE;
                        if (registrar == null) {
                            registrar = new GlobalLibraryVersionRegistrar();
                            GlobalLibraryVersionRegistrar.INSTANCE = registrar;
                        }
                    }
                }
                // A new publisher is built on each call, while the registrar it gets is the one
                // process-wide instance.
                return new DefaultUserAgentPublisher(libraryVersions, registrar);
        }
    }

    @Override // com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore.Function
    public Object apply(Object database) {
        // The join keeps only contexts with at least one row in events, and distinct folds a
        // context with many events into one row. Indices 1 to 3 below follow this select list; _id
        // at index 0 is not read.
        Cursor cursor = ((SQLiteDatabase) database).rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]);
        try {
            ArrayList contexts = new ArrayList();
            while (cursor.moveToNext()) {
                TransportContext.Builder builder = TransportContext.builder();
                builder.setBackendName(cursor.getString(1));
                // The stored integer priority is mapped back to its enum value through
                // PriorityMapping.
                builder.priority = PriorityMapping.fromValue(cursor.getInt(2));
                String extras = cursor.getString(3);
                // Extras are stored as Base64 text, so a non-null column is decoded to bytes and a
                // null column leaves extras null.
                builder.extras = extras == null ? null : Base64.decode(extras, Base64.DEFAULT);
                contexts.add(builder.build());
            }
            // The list is empty when no context has any events.
            return contexts;
        } finally {
            // Closing in finally releases the cursor even when decoding a row throws.
            cursor.close();
        }
    }

    @Override // com.google.android.gms.tasks.Continuation
    public Object then(zzw task) throws IOException {
        switch (this.type) {
            case 17:
                // Types 17 and 18 ignore the task and return the fixed values 403 and -1.
                return 403;
            case 18:
                return -1;
            default:
                Object result;
                // Checked under the task lock in this order. Incomplete throws
                // IllegalStateException and canceled throws CancellationException. An IOException
                // is rethrown as is, and any other failure is wrapped in RuntimeExecutionException.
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
                        throw new RuntimeExecutionException(exception);
                    }
                    result = task.result;
                }
                // A task that succeeded with a null result is reported as SERVICE_NOT_AVAILABLE.
                Bundle bundle = (Bundle) result;
                if (bundle == null) {
                    throw new IOException("SERVICE_NOT_AVAILABLE");
                }
                // registration_id is read first, then unregistered, and the first one present is
                // returned, e.g. a Bundle holding only unregistered returns that value.
                String value = bundle.getString("registration_id");
                if (value == null) {
                    value = bundle.getString("unregistered");
                    if (value == null) {
                        String error = bundle.getString("error");
                        // An error of RST becomes INSTANCE_ID_RESET, and any other error text
                        // becomes the IOException message as it is.
                        if ("RST".equals(error)) {
                            throw new IOException("INSTANCE_ID_RESET");
                        }
                        if (error != null) {
                            throw new IOException(error);
                        }
                        // A Bundle with none of the three keys is logged with a stack trace and
                        // then reported as SERVICE_NOT_AVAILABLE.
                        Log.w("FirebaseMessaging", "Unexpected response: " + bundle, new Throwable());
                        throw new IOException("SERVICE_NOT_AVAILABLE");
                    }
                }
                return value;
        }
    }

    /**
     * The UpdateViews argument is not kept. Type 20 matches no case in create or then, so those
     * calls take their default branches.
     */
    public FirebaseDispatcher(UpdateViews updateViews) {
        this.type = 20;
    }
}
