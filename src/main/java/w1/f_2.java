package w1;

import android.view.View;

import app.webshell.FileChooserState;

/** Click on the banner's action view: hides the banner, then runs the action. */
public final class f_2 implements View.OnClickListener {
    public final FileChooserState banner;
    public final r1.f_2 action;

    public f_2(FileChooserState banner, r1.f_2 action) {
        this.banner = banner;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        banner.hide();
        action.invoke();
    }
}
