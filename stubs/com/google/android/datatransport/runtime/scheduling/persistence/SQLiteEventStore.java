// Stand-in for a shrunk name of com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore$Function (not served).
package store;

public interface DatabaseFunction {
    Object apply(Object input);
}
