// Stand-in for com.google.android.gms.common.api.internal.ApiExceptionMapper (Play services are not served);
// the int is R8's class-merge id.
package com.google.android.gms.common.api.internal;

public final class ApiExceptionMapper {
    public ApiExceptionMapper(int mergeId) {
    }
}
