package app.flow;

/** The outcome of one bridge call: {@link Success} with its data or {@link Failure} with a code. */
public abstract class Result {
    /**
     * ResultCallback takes every result that is not a Success to be a Failure.
     */
    public Result() {
    }
}
