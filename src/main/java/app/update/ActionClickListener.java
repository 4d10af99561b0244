/*
 * Runs a stored Function0 when its view is clicked. For kind 0 a null action is skipped; any other
 * kind invokes the action with no null check.
 */
package app.update;

import kotlin.jvm.functions.Function0;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {

    public final int kind;

    public final Function0 action;

    public ActionClickListener(Function0 action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                Function0 action = this.action;

                if (action != null) action.invoke();
                break;

            default:
                this.action.invoke();
                break;
        }
    }
}
