/*
 * Mutable list view over a window of a backing array owned by a root list: array slots offset to
 * offset + size - 1 belong to this view. Reads go straight to the array. Structural changes go up
 * the parent chain to the root, then each level adjusts its own size and modCount, and inserts
 * refresh the cached array reference. Each public access except subList first compares modCount
 * with the root's, so a change made elsewhere fails with ConcurrentModificationException, and a
 * read-only root makes every write throw UnsupportedOperationException.
 */
package unnamed;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;
import java.util.RandomAccess;

import kotlin.collections.AbstractList;
import kotlin.collections.AbstractMutableList;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

public final class SnapshotSubList extends AbstractMutableList implements RandomAccess, Serializable {

    /**
     * Cached reference to the root's backing array, shared with the root and the other views;
     * reassigned after inserts.
     */
    public Object[] array;
    /**
     * Absolute start of this view in the array; public indexes are relative and get offset added.
     */
    public final int offset;
    public int size;
    /**
     * Next view up, or null when this view came straight from the root; changes are forwarded here
     * first.
     */
    public final SnapshotSubList parent;
    public final RootList root;

    public SnapshotSubList(Object[] array, int offset, int size, SnapshotSubList parent, RootList root) {
        super();
        Objects.requireNonNull(array);
        this.array = array;
        this.offset = offset;
        this.size = size;
        this.parent = parent;
        this.root = root;
        // Starts in step with the root, so the view stays valid until the root's count moves
        // without this view matching it.
        int modCount = RootList.modCountOf(root);
        this.modCount = modCount;
    }

    public static final int getModCount(SnapshotSubList snapshotSubList) {
        return snapshotSubList.modCount;
    }

    @Override // unnamed.AbstractMutableList
    public final void add(int i, Object obj) {
        checkNotReadOnly();
        checkModCount();
        // Position index, so i equal to size is allowed and appends at the end of the window.
        AbstractList.Companion.checkPositionIndex$kotlin_stdlib(i, size);
        insert(offset + i, obj);
    }

    @Override // unnamed.AbstractMutableList
    public final boolean addAll(int i, Collection collection) {
        Objects.requireNonNull(collection);
        checkNotReadOnly();
        checkModCount();
        AbstractList.Companion.checkPositionIndex$kotlin_stdlib(i, size);
        int size = collection.size();
        insertAll(collection, offset + i, size);
        // The result comes from the collection's size, so an empty collection returns false.
        return size > 0;
    }

    /**
     * i is an absolute array index and i2 the number of elements; the call recurses up to the
     * root, and on the way back each level reloads array and grows size by i2, so every ancestor
     * view's size stays correct.
     */
    public final void insertAll(Collection collection, int i, int i2) {
        modCount++;
        RootList rootList = root;
        SnapshotSubList snapshotSubList = parent;
        if (snapshotSubList != null) {
            snapshotSubList.insertAll(collection, i, i2);
        } else {
            rootList.insertAll(collection, i, i2);
        }
        this.array = rootList.array;
        size += i2;
    }

    public final void insert(int i, Object obj) {
        modCount++;
        RootList rootList = root;
        SnapshotSubList snapshotSubList = parent;
        if (snapshotSubList != null) {
            snapshotSubList.insert(i, obj);
        } else {
            rootList.insert(i, obj);
        }
        // Read after the root's insert because the root's array field may now point elsewhere.
        this.array = rootList.array;
        size++;
    }

    @Override // unnamed.AbstractMutableList
    public final void clear() {
        checkNotReadOnly();
        checkModCount();
        // Passes the absolute start and the element count, which removeRange also subtracts from
        // size, leaving 0.
        removeRange(offset, size);
    }

    public final void checkModCount() {
        if (RootList.modCountOf(root) != modCount) {
            throw new ConcurrentModificationException();
        }
    }

    public final void checkNotReadOnly() {
        if (root.readOnly) {
            throw new UnsupportedOperationException();
        }
    }

    @Override // unnamed.AbstractMutableList, java.util.List
    public final boolean equals(Object obj) {
        checkModCount();
        // Equal to any List with the same size whose elements match position by position, compared
        // null-safely with areEqual.
        if (obj != this) {
            if (obj instanceof List) {
                List list = (List) obj;
                Object[] objArr = this.array;
                int i = this.size;
                if (i == list.size()) {
                    for (int i2 = 0; i2 < i; i2++) {
                        if (!Intrinsics.areEqual(objArr[this.offset + i2], list.get(i2))) {
                            return false;
                        }
                    }
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final Object removeRaw(int i) {
        this.modCount++;
        SnapshotSubList snapshotSubList = this.parent;
        Object objRemoveRaw = snapshotSubList != null ? snapshotSubList.removeRaw(i) : this.root.removeRaw(i);
        this.size--;
        return objRemoveRaw;
    }

    public final void removeRange(int i, int i2) {
        // An empty range leaves this view's modCount unchanged.
        if (i2 > 0) {
            this.modCount++;
        }
        SnapshotSubList snapshotSubList = this.parent;
        if (snapshotSubList != null) {
            snapshotSubList.removeRange(i, i2);
        } else {
            this.root.removeRange(i, i2);
        }
        this.size -= i2;
    }

    @Override // unnamed.AbstractMutableList, java.util.List
    public final Object get(int i) {
        checkModCount();
        AbstractList.Companion.checkElementIndex$kotlin_stdlib(i, this.size);
        return this.array[this.offset + i];
    }

    @Override // unnamed.AbstractMutableList
    public final int getSize() {
        checkModCount();
        return this.size;
    }

    /**
     * removeAll passes false and retainAll passes true for z; the count returned by the root
     * shrinks size at every level, and modCount moves only when that count is positive.
     */
    public final int removeMatching(int i, int i2, Collection collection, boolean z) {
        int iRemoveMatching;
        SnapshotSubList snapshotSubList = this.parent;
        if (snapshotSubList != null) {
            iRemoveMatching = snapshotSubList.removeMatching(i, i2, collection, z);
        } else {
            iRemoveMatching = this.root.removeMatching(i, i2, collection, z);
        }
        if (iRemoveMatching > 0) {
            this.modCount++;
        }
        this.size -= iRemoveMatching;
        return iRemoveMatching;
    }

    @Override // unnamed.AbstractMutableList, java.util.List
    public final int hashCode() {
        checkModCount();
        Object[] objArr = this.array;
        int i = this.size;
        int iHashCode = 1;
        for (int i2 = 0; i2 < i; i2++) {
            Object obj = objArr[this.offset + i2];
            // Same formula as List.hashCode: for [1, 2] it goes 1, then 31 + 1 = 32, then 32 * 31
            // + 2 = 994.
            iHashCode = (iHashCode * 31) + (obj != null ? obj.hashCode() : 0);
        }
        return iHashCode;
    }

    @Override // unnamed.AbstractMutableList, java.util.List
    public final int indexOf(Object obj) {
        checkModCount();
        for (int i = 0; i < this.size; i++) {
            if (Intrinsics.areEqual(this.array[this.offset + i], obj)) {
                return i;
            }
        }
        return -1;
    }

    @Override // unnamed.AbstractMutableList, java.util.List
    public final boolean isEmpty() {
        checkModCount();
        return this.size == 0;
    }

    @Override // unnamed.AbstractMutableList, java.util.List
    public final Iterator iterator() {
        return listIterator(0);
    }

    @Override // unnamed.AbstractMutableList, java.util.List
    public final int lastIndexOf(Object obj) {
        checkModCount();
        // Runs while i >= 0, scanning from the end so the last match is found first.
        for (int i = this.size - 1; -1 < i; i--) {
            if (Intrinsics.areEqual(this.array[this.offset + i], obj)) {
                return i;
            }
        }
        return -1;
    }

    @Override // unnamed.AbstractMutableList, java.util.List
    public final ListIterator listIterator(int i) {
        checkModCount();
        AbstractList.Companion.checkPositionIndex$kotlin_stdlib(i, this.size);
        return new SnapshotListIterator(this, i);
    }

    @Override // unnamed.AbstractMutableList
    public final boolean remove(Object obj) {
        checkNotReadOnly();
        checkModCount();
        // Removes only the first match found by indexOf.
        int iIndexOf = indexOf(obj);
        if (iIndexOf >= 0) {
            removeAt(iIndexOf);
        }
        return iIndexOf >= 0;
    }

    @Override // unnamed.AbstractMutableList
    public final boolean removeAll(Collection collection) {
        Objects.requireNonNull(collection);
        checkNotReadOnly();
        checkModCount();
        return removeMatching(this.offset, this.size, collection, false) > 0;
    }

    @Override // unnamed.AbstractMutableList
    public final Object removeAt(int i) {
        checkNotReadOnly();
        checkModCount();
        AbstractList.Companion.checkElementIndex$kotlin_stdlib(i, this.size);
        return removeRaw(this.offset + i);
    }

    @Override // unnamed.AbstractMutableList
    public final boolean retainAll(Collection collection) {
        Objects.requireNonNull(collection);
        checkNotReadOnly();
        checkModCount();
        return removeMatching(this.offset, this.size, collection, true) > 0;
    }

    @Override // unnamed.AbstractMutableList
    public final Object set(int i, Object obj) {
        checkNotReadOnly();
        checkModCount();
        AbstractList.Companion.checkElementIndex$kotlin_stdlib(i, this.size);
        // Replaces in place without touching modCount, since the size does not change.
        Object[] objArr = this.array;
        int i4 = this.offset + i;
        Object obj2 = objArr[i4];
        objArr[i4] = obj;
        return obj2;
    }

    @Override // unnamed.AbstractMutableList
    public final List subList(int i, int i2) {
        AbstractList.Companion.checkRangeIndexes$kotlin_stdlib(i, i2, this.size);
        // The new view shares the array and root and has this view as parent; offsets add up, so
        // subList(1, 4) of a view at offset 3 starts at offset 4 with size 3.
        return new SnapshotSubList(this.array, this.offset + i, i2 - i, this, this.root);
    }

    @Override // unnamed.AbstractMutableList
    public final Object[] toArray(Object[] objArr) {
        Objects.requireNonNull(objArr);
        checkModCount();
        // Too small: return a fresh array of the argument's runtime type holding just the window.
        if (objArr.length < this.size) {
            Object[] objArr2 = this.array;
            int i = this.offset;
            Object[] objArrCopyOfRange = Arrays.copyOfRange(objArr2, i, this.size + i, objArr.getClass());
            objArrCopyOfRange.getClass();
            return objArrCopyOfRange;
        }
        Object[] objArr3 = this.array;
        int i2 = this.offset;
        ArraysKt.copyInto(objArr3, objArr, 0, i2, this.size + i2);
        int length = objArr.length;
        int i3 = this.size;
        // When the given array has room, the slot right after the copied elements is set to null;
        // with size 2 and length 4, index 2 becomes null and index 3 is left as it was.
        if (i3 < length) {
            objArr[i3] = null;
        }
        return objArr;
    }

    @Override // unnamed.AbstractMutableList, java.util.List
    public final String toString() {
        checkModCount();
        return super.toString();
    }

    @Override // unnamed.AbstractMutableList, java.util.List
    public final ListIterator listIterator() {
        return listIterator(0);
    }

    @Override // unnamed.AbstractMutableList
    public final boolean add(Object obj) {
        checkNotReadOnly();
        checkModCount();
        insert(this.offset + this.size, obj);
        return true;
    }

    @Override // unnamed.AbstractMutableList
    public final boolean addAll(Collection collection) {
        Objects.requireNonNull(collection);
        checkNotReadOnly();
        checkModCount();
        int size = collection.size();
        insertAll(collection, this.offset + this.size, size);
        return size > 0;
    }

    @Override // unnamed.AbstractMutableList
    public final Object[] toArray() {
        checkModCount();
        Object[] objArr = this.array;
        int i = this.offset;
        // Returns a new array holding only the window.
        return ArraysKt.copyOfRange(objArr, i, this.size + i);
    }
}
