package app.flow;

import kotlin.jvm.internal.Intrinsics;

/**
 * The call failed; carries a string code, optionally followed by detail (e.g. "permission_denied:"
 * and the denied permissions).
 */
public final class Failure extends Result {
    /**
     * Never null; the constructor rejects null.
     */
    public final String message;

    public Failure(String message) {
        super();
        Intrinsics.checkNotNullParameter(message, "message");
        this.message = message;
    }

    /**
     * Value equality on the message, so two failures with the same code compare equal.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Failure)) return false;
        Failure that = (Failure) obj;
        return Intrinsics.areEqual(this.message, that.message);
    }

    @Override
    public final int hashCode() {
        return this.message.hashCode();
    }

    @Override
    public final String toString() {
        return "Failure(message=" + this.message + ")";
    }
}
