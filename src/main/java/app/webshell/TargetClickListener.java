package app.webshell;

import android.view.View;

import androidx.annotation.NonNull;

import actions.Action;

/** Click listener that runs an {@link Action} (mode 0) or hides the {@link FileChooserState} banner (other modes). */
public final class TargetClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    /**
     * target must be an Action when mode is 0 and a FileChooserState otherwise, or onClick throws
     * ClassCastException.
     */
    public TargetClickListener(int mode, @NonNull Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        if (mode == 0) ((Action) target).perform();
        else ((FileChooserState) target).hide();
    }
}
