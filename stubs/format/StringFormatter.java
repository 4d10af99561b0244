// Stand-in for an R8 string outline: append(i, s) is s + i.
package format;

public final class StringFormatter {
    public static String append(int value, String prefix) {
        return prefix + value;
    }
}
