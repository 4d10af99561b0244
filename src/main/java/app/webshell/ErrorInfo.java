package app.webshell;

/** An error code with its message. */
public final class ErrorInfo {
    public String message;
    /**
     * Both fields are mutable and stay null and 0 until set.
     */
    public int errorCode;
}
