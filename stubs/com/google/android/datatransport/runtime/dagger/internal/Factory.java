// Stand-in for com.google.android.datatransport.runtime.dagger.internal.Factory (not served): a provider.
package com.google.android.datatransport.runtime.dagger.internal;

public interface Factory extends javax.inject.Provider {
}
