// Stand-in for com.google.android.datatransport.runtime.scheduling.persistence.EventStore (not served; type only).
package com.google.android.datatransport.runtime.scheduling.persistence;

public interface EventStore {
}
