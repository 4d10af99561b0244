/*
 * Click listener that hides its FileChooserState before running the stored action, so the action
 * always runs after the chooser is hidden.
 */
package app.blob;

import app.webshell.FileChooserState;

import kotlin.jvm.functions.Function0;

import android.view.View;

public final class ClickHandler implements View.OnClickListener {
    public final FileChooserState owner;
    public final Function0 action;

    public ClickHandler(FileChooserState owner, Function0 action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        this.owner.hide();
        this.action.invoke();
    }
}
