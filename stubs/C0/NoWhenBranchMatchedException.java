// Stand-in for a shrunk name of kotlin.NoWhenBranchMatchedException: is one.
package C0;

public class NoWhenBranchMatchedException extends kotlin.NoWhenBranchMatchedException {
    public NoWhenBranchMatchedException() {
        super();
    }
}
