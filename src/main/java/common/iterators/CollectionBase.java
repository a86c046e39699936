/*
 * Gives a list that is always empty: size is fixed at 0, and get throws for every index. Both
 * iterator methods hand out the one shared EmptyListIterator, so no iteration state is kept per
 * call. Writes fall to AbstractList's defaults, which throw.
 */
package common.iterators;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.RandomAccess;

/**
 * An empty read-only list. Its iterators are the shared EmptyListIterator, and every change throws
 * UnsupportedOperationException.
 */
public abstract class CollectionBase extends AbstractList<Object> implements RandomAccess {

    @Override
    public int size() {
        return 0;
    }

    @Override
    public Object get(final int index) {
        throw new IndexOutOfBoundsException("Empty list doesn't contain element at index " + index);
    }

    @Override
    public Iterator<Object> iterator() {
        return EmptyListIterator.INSTANCE;
    }

    @Override
    public ListIterator<Object> listIterator(final int index) {
        // Only index 0 is valid, as for any list of size 0. AbstractList's no-argument
        // listIterator() passes 0 here, so it takes this path.
        if (index != 0) {
            throw new IndexOutOfBoundsException("Index: " + index);
        }
        return EmptyListIterator.INSTANCE;
    }
}
