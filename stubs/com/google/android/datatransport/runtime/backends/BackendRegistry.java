// Stand-in for com.google.android.datatransport.runtime.backends.BackendRegistry (not served; type only).
package com.google.android.datatransport.runtime.backends;

public interface BackendRegistry {
}
