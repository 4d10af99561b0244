// Stand-in for a shrunk name of kotlin.ResultKt.createFailure: wraps the throwable as a failed result.
package result;

public final class CrashReporter {
    public static Object createFailure(Throwable exception) {
        return new ResultFailure(exception);
    }
}
