package r1;

/** The action of a banner message (FileChooserState kind 6), run when its action view is tapped. */
public interface f_2 extends kotlin.jvm.functions.Function0 {
}
