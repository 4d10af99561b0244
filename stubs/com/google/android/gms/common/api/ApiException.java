// Stand-in for com.google.android.gms.common.api.ApiException (Play services are not served): keeps the Status.
package com.google.android.gms.common.api;

public class ApiException extends Exception {
    public final Status status;

    /**
     * No message here; the real one builds its message from the status.
     */
    public ApiException(Status status) {
        this.status = status;
    }
}
