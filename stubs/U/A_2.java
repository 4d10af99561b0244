// Stand-in for a shrunk name of androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
// (the int is R8's merge id): hands on to it, giving results as e.a_2.
package U;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

public final class A_2 extends ActivityResultContract<Intent, Object> {
    public final ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();

    public A_2(int mergeId) {
    }

    @Override
    public Intent createIntent(Context context, Intent input) {
        return contract.createIntent(context, input);
    }

    @Override
    public Object parseResult(int resultCode, Intent intent) {
        return new e.a_2(contract.parseResult(resultCode, intent));
    }
}
