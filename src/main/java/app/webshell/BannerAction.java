package app.webshell;

/** The action of a banner message (FileChooserState kind 6), run when its action view is tapped. */
public interface BannerAction extends kotlin.jvm.functions.Function0 {
}
