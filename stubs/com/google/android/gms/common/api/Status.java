// Stand-in for com.google.android.gms.common.api.Status (Play services are not served).
package com.google.android.gms.common.api;

public final class Status {
}
