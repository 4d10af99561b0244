package F;

import app.webshell.FileChooserState;

/** Runnable of the banner (FileChooserState kind 6) that showMessage posts: hides it. 11 is R8's merge id. */
public final class t_2 implements Runnable {
    public final FileChooserState banner;

    public t_2(int kind, FileChooserState banner) {
        this.banner = banner;
    }

    @Override
    public void run() {
        banner.hide();
    }
}
