/*
 * A shared, stateless list iterator over no elements. Every query reports that there is no
 * element, moving in either direction throws NoSuchElementException, and every change throws
 * UnsupportedOperationException.
 */
package common.iterators;

import java.util.ListIterator;
import java.util.NoSuchElementException;

/**
 * empty iterator
 */
public final class EmptyListIterator implements ListIterator {
    private EmptyListIterator() {
    }

    @Override
    public void add(final Object element) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    /**
     * Declared to return Void so that next can be written as return failNext(). The method always
     * throws, so nothing is ever returned.
     */
    public Void failNext() {
        throw new NoSuchElementException();
    }

    public Void failPrevious() {
        throw new NoSuchElementException();
    }

    @Override
    public boolean hasNext() {
        return false;
    }

    @Override
    public boolean hasPrevious() {
        return false;
    }

    @Override
    public Object next() {
        return failNext();
    }

    @Override
    public int nextIndex() {
        // These are the positions at the start of an empty list: the next index is 0 and the
        // previous index is -1, as ListIterator defines them for that position.
        return 0;
    }

    @Override
    public Object previous() {
        return failPrevious();
    }

    @Override
    public int previousIndex() {
        return -1;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public void set(final Object element) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public final static EmptyListIterator INSTANCE = new EmptyListIterator();
}
