// Stand-in for a shrunk name of kotlin.Result.Failure: the failed side of a result.
package result;

public final class ResultFailure {
    public final Throwable exception;

    public ResultFailure(Throwable exception) {
        this.exception = exception;
    }
}
