/*
 * A ListIterator that reads and writes the given List directly. It tracks a cursor index and the
 * index of the element last returned by next or previous.
 */
package app.util.list;

import java.util.List;
import java.util.ListIterator;

import markers.IteratorMarker;

public final class ListIteratorWrapper<T> implements ListIterator<T>, IteratorMarker {
    public final Object list;
    public int index;
    private int lastIndex;

    public ListIteratorWrapper(List list, int index) {
        this.list = list;
        // The start index is not checked; a bad value shows up as an exception from the list on
        // first access.
        this.index = index;
    }

    @Override // java.util.ListIterator
    public void add(T t) {
        ((List) this.list).add(this.index, t);
        this.index++;
    }

    @Override // java.util.ListIterator
    public boolean hasNext() {
        return this.index < ((List) this.list).size();
    }

    @Override // java.util.ListIterator
    public boolean hasPrevious() {
        return this.index > 0;
    }

    @Override // java.util.ListIterator, java.util.Iterator
    public T next() {
        List list = (List) this.list;
        int current = this.index;
        this.index = current + 1;
        // Records the returned position so that set replaces this element.
        this.lastIndex = current;
        return (T) list.get(current);
    }

    @Override // java.util.ListIterator
    public int nextIndex() {
        return this.index;
    }

    @Override // java.util.ListIterator
    public T previous() {
        List list = (List) this.list;
        int current = this.index - 1;
        this.index = current;
        // After previous, the cursor and lastIndex both point at the returned element.
        this.lastIndex = current;
        return (T) list.get(current);
    }

    @Override // java.util.ListIterator
    public int previousIndex() {
        return this.index - 1;
    }

    @Override // java.util.ListIterator, java.util.Iterator
    public void remove() {
        List list = (List) this.list;
        // Removes the element before the cursor and steps back. For example, after next returned
        // index 2 the cursor is 3; element 2 is removed and the cursor goes back to 2.
        int current = this.index - 1;
        this.index = current;
        list.remove(current);
    }

    @Override // java.util.ListIterator
    public void set(T t) {
        ((List) this.list).set(this.lastIndex, t);
    }
}
