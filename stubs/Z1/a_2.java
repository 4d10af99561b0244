// Stand-in for a shrunk name of kotlin.text.Charsets: a is UTF_8, b is ISO_8859_1.
package Z1;

import java.nio.charset.Charset;

import kotlin.text.Charsets;

public final class a_2 {
    public static final Charset a = Charsets.UTF_8;
    public static final Charset b = Charsets.ISO_8859_1;
}
