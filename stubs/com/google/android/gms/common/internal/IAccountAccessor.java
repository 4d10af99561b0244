// Stand-in for com.google.android.gms.common.internal.IAccountAccessor (Play services are not served).
package com.google.android.gms.common.internal;

public interface IAccountAccessor {
}
