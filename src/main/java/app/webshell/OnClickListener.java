package app.webshell;

import android.view.View;

/** Tap on the banner (FileChooserState kind 6) itself: hides it. 1 is R8's merge id. */
public final class OnClickListener implements View.OnClickListener {
    public final FileChooserState banner;

    public OnClickListener(int kind, FileChooserState banner) {
        this.banner = banner;
    }

    @Override
    public void onClick(View view) {
        banner.hide();
    }
}
