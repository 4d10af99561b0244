package app.webshell;

import android.view.View;

/** Tap on the banner (FileChooserState kind 6) itself: hides it. */
public final class OnClickListener implements View.OnClickListener {
    public final FileChooserState banner;

    public OnClickListener(FileChooserState banner) {
        this.banner = banner;
    }

    @Override
    public void onClick(View view) {
        // A tap anywhere on the banner view hides it.
        banner.hide();
    }
}
