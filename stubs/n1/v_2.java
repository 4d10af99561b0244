// Stand-in for a shrunk name of com.google.android.gms.common.api.ApiException (not served): keeps the Status.
package n1;

import com.google.android.gms.common.api.Status;

public class v_2 extends Exception {
    public final Status status;

    public v_2(Status status) {
        this.status = status;
    }
}
