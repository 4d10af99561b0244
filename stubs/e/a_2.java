// Stand-in for a shrunk name of androidx.activity.result.ActivityResult: b is the result code, c the data.
package e;

import android.content.Intent;

import androidx.activity.result.ActivityResult;

public final class a_2 {
    public final int b;
    public final Intent c;

    public a_2(ActivityResult result) {
        this.b = result.getResultCode();
        this.c = result.getData();
    }
}
