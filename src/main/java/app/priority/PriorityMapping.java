/*
 * Maps the datatransport Priority constants to small integers and back. The static block fills the
 * forward HashMap and builds the reverse SparseArray from it, so both directions agree. Lookups of
 * anything absent from the forward map throw instead of returning a default.
 */
package app.priority;

import android.util.SparseArray;

import com.google.android.datatransport.Priority;

import java.util.HashMap;

public abstract class PriorityMapping {
    public static final SparseArray<Priority> priorityByValue = new SparseArray<>();
    public static final HashMap<Priority, Integer> valueByPriority = new HashMap<>();

    static {
        valueByPriority.put(Priority.DEFAULT, 0);
        valueByPriority.put(Priority.VERY_LOW, 1);
        valueByPriority.put(Priority.HIGHEST, 2);

        // SparseArray.append expects ascending keys; the HashMap iteration order is not
        // guaranteed, and append handles a key that is out of order by falling back to a normal
        // put.
        for (Priority priority : valueByPriority.keySet()) {
            priorityByValue.append(valueByPriority.get(priority), priority);
        }
    }

    /**
     * A Priority that is not in the map, or null, throws IllegalStateException.
     */
    public static int toValue(final Priority priority) {
        final Integer value = valueByPriority.get(priority);

        if (value != null) return value;
        else {
            throw new IllegalStateException("PriorityMapping is missing known Priority value "
                    + priority);
        }
    }

    /**
     * fromValue(1) returns VERY_LOW; fromValue(3) or any other value not in the map throws
     * IllegalArgumentException.
     */
    public static Priority fromValue(final int value) {
        final Priority priority = priorityByValue.get(value);
        if (priority == null) {
            throw new IllegalArgumentException("Unknown Priority for value " + value);
        }
        return priority;
    }
}
