// Stand-in for a shrunk name of com.google.android.gms.common.api.internal.ApiExceptionMapper (not served);
// the int is R8's class-merge id.
package B0;

public final class g_2 {
    public g_2(int mergeId) {
    }
}
