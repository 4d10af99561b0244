// Stand-in for a shrunk name of androidx.collection.ArrayMap: is one.
package collection;

public class ArrayMap<K, V> extends androidx.collection.ArrayMap<K, V> {
    public ArrayMap(int capacity) {
        super(capacity);
    }
}
