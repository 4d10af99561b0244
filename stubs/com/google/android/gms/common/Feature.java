// Stand-in for com.google.android.gms.common.Feature (Play services are not served).
package com.google.android.gms.common;

public final class Feature {
}
