/*
 * Walks one SnapshotSubList by view index, reading elements straight from the view's array at its
 * offset and routing set, add and remove back through the view. Each call that reads or changes
 * elements first compares the root's mod count against the count recorded at creation or after the
 * iterator's own last add or remove.
 */
package unnamed;

import java.util.ConcurrentModificationException;
import java.util.ListIterator;
import java.util.NoSuchElementException;

/**
 * List iterator of a SnapshotSubList; changes made through it keep it valid, other changes to the
 * list make its next use throw ConcurrentModificationException.
 */
public final class SnapshotListIterator implements ListIterator {
    public final SnapshotSubList list;
    public int index;
    /**
     * Index of the element last returned by next or previous, or -1 when set and remove are not
     * allowed.
     */
    public int lastIndex = -1;
    public int expectedModCount;

    public SnapshotListIterator(SnapshotSubList list, int index) {
        this.list = list;
        this.index = index;
        this.expectedModCount = SnapshotSubList.getModCount(list);
    }

    private void checkForComodification() {
        if (RootList.modCountOf(this.list.root) != this.expectedModCount) {
            throw new ConcurrentModificationException();
        }
    }

    @Override
    public final boolean hasNext() {
        // Reads the view's size without the mod count check, so it can answer from a stale view.
        return this.index < this.list.size;
    }

    @Override
    public final boolean hasPrevious() {
        return this.index > 0;
    }

    @Override
    public final int nextIndex() {
        return this.index;
    }

    @Override
    public final int previousIndex() {
        return this.index - 1;
    }

    @Override
    public final Object next() {
        checkForComodification();
        if (this.index >= this.list.size) {
            throw new NoSuchElementException();
        }
        // With offset 3 and index 0, this reads array[3] and leaves index at 1.
        this.lastIndex = this.index++;
        return this.list.array[this.list.offset + this.lastIndex];
    }

    @Override
    public final Object previous() {
        checkForComodification();
        if (this.index <= 0) {
            throw new NoSuchElementException();
        }
        // Decrementing first means a previous right after next returns the same element.
        this.lastIndex = --this.index;
        return this.list.array[this.list.offset + this.lastIndex];
    }

    @Override
    public final void set(Object element) {
        checkForComodification();
        if (this.lastIndex == -1) {
            throw new IllegalStateException("Call next() or previous() before replacing element from the iterator.");
        }
        this.list.set(this.lastIndex, element);
    }

    @Override
    public final void add(Object element) {
        checkForComodification();
        // The cursor moves past the new element, so the next call to next returns the element that
        // followed the insertion point.
        this.list.add(this.index++, element);
        this.lastIndex = -1;
        this.expectedModCount = SnapshotSubList.getModCount(this.list);
    }

    @Override
    public final void remove() {
        checkForComodification();
        if (this.lastIndex == -1) {
            throw new IllegalStateException("Call next() or previous() before removing element from the iterator.");
        }
        this.list.removeAt(this.lastIndex);
        // After next, index was lastIndex + 1, so the cursor steps back over the removed slot;
        // after previous it is unchanged.
        this.index = this.lastIndex;
        this.lastIndex = -1;
        this.expectedModCount = SnapshotSubList.getModCount(this.list);
    }
}
