// Stand-in for a shrunk name of kotlin.collections.builders.ListBuilder (buildList { }): holds one (list).
package collections;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class GrowableList {
    public final List list;

    public GrowableList(int capacity) {
        this(CollectionsKt.createListBuilder(capacity));
    }

    public GrowableList(List list) {
        this.list = list;
    }

    public boolean add(Object element) {
        return list.add(element);
    }

    public Object[] toArray(Object[] array) {
        return list.toArray(array);
    }
}
