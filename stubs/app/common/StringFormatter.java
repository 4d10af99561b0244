// Stand-in for an R8 string-concatenation outline: joins its parts.
package app.common;

public final class StringFormatter {
    public static String concat(String a, String b, String c) {
        return a + b + c;
    }
}
