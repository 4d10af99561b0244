package app.flow;

import java.util.Objects;

/** The call succeeded; data (a map, or null for none) becomes the answer's "data". */
public final class Success extends Result {
    public final Object data;

    public Success(Object data) {
        super();
        this.data = data;
    }

    @Override
    public final boolean equals(Object obj) {
        // Equal when the data are equal, null included, so two Success(null) are equal.
        return this == obj || (obj instanceof Success && Objects.equals(this.data, ((Success) obj).data));
    }

    @Override
    public final int hashCode() {
        // Null data hashes to 0, matching equals.
        return this.data == null ? 0 : this.data.hashCode();
    }

    @Override
    public final String toString() {
        return "Success(data=" + this.data + ")";
    }
}
