package app.webshell;

/** Runnable of the banner (FileChooserState kind 6) that showMessage posts: hides it. */
public final class BannerHideRunnable implements Runnable {
    public final FileChooserState banner;

    public BannerHideRunnable(FileChooserState banner) {
        this.banner = banner;
    }

    @Override
    public void run() {
        // Does the same as tapping the banner.
        banner.hide();
    }
}
