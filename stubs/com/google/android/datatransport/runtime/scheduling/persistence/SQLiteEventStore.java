// Stand-in for com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore (not served):
// only its Function.
package com.google.android.datatransport.runtime.scheduling.persistence;

public final class SQLiteEventStore {
    public interface Function {
        Object apply(Object input);
    }
}
