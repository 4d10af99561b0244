// Stand-in for com.google.android.gms.common.api.internal.ApiExceptionMapper (Play services are not served).
package com.google.android.gms.common.api.internal;

public final class ApiExceptionMapper {
}
