package app.webshell;

import android.view.View;

import androidx.annotation.NonNull;

import actions.Action;

/** Click listener that runs an {@link Action}. */
public final class ActionClickListener implements View.OnClickListener {
    public final Action target;
    public final int mode;

    /**
     * ErrorViewHolder passes 0 for the primary button and 1 for the tertiary button.
     */
    public ActionClickListener(@NonNull Action target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        // Every mode runs the same action.
        switch (mode) {
            case 0:
                target.perform(); break;
            default:
                target.perform(); break;
        }
    }
}
