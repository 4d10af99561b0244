// Stand-in for an R8 string-concatenation outline: joins its parts.
package A2;

public final class StringFormatter {
    public static String format(String a, String b, String c) {
        return a + b + c;
    }
}
