// Stand-in for a shrunk name of kotlin.text.Regex: holds one and hands calls on to it.
package Z1;

import kotlin.text.MatchResult;
import kotlin.text.Regex;

public final class g_2 {
    public final Regex regex;

    public g_2(String pattern) {
        this.regex = new Regex(pattern);
    }

    public MatchResult matchEntire(CharSequence input) {
        return regex.matchEntire(input);
    }
}
