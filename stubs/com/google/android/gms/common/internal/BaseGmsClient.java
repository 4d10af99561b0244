// Stand-in for com.google.android.gms.common.internal.BaseGmsClient (Play services are not served): only its
// callback interfaces.
package com.google.android.gms.common.internal;

public abstract class BaseGmsClient {
    public interface ConnectionProgressReportCallbacks {
    }

    public interface SignOutCallbacks {
    }
}
