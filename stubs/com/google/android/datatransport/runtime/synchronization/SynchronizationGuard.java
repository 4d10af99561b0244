// Stand-in for com.google.android.datatransport.runtime.synchronization.SynchronizationGuard (not served; type only).
package com.google.android.datatransport.runtime.synchronization;

public interface SynchronizationGuard {
}
