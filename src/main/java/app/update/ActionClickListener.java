package app.update;

import R1.a_2;

import android.view.View;

/**
 * Kind 0 ignores a null action, while any other kind calls it directly and throws
 * NullPointerException on null.
 */
public final class ActionClickListener implements View.OnClickListener {

    public final int kind;

    public final a_2 action;

    public ActionClickListener(a_2 action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                a_2 action = this.action;

                if (action != null) action.a();
                break;

            default:
                this.action.a();
                break;
        }
    }
}
