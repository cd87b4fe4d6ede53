package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

/**
 * The root under SnapshotSubList views: owns the backing array, its length, the read-only flag and
 * the mod count that every view checks. Views forward their changes here in root indexes; each
 * change bumps the mod count once.
 */
public final class RootList {
    public Object[] array;
    public int length;
    public boolean readOnly;
    public int modCount;

    public RootList(int capacity) {
        this.array = new Object[capacity];
    }

    public static int modCountOf(RootList root) {
        return root.modCount;
    }

    public final void insert(int i, Object obj) {
        this.modCount++;
        openGap(i, 1);
        this.array[i] = obj;
    }

    public final void insertAll(Collection collection, int i, int count) {
        this.modCount++;
        openGap(i, count);
        Iterator it = collection.iterator();
        for (int k = 0; k < count; k++) {
            this.array[i + k] = it.next();
        }
    }

    private void openGap(int i, int count) {
        if (this.length + count > this.array.length) {
            this.array = Arrays.copyOf(this.array, Math.max(this.length + count, this.array.length * 3 / 2));
        }
        System.arraycopy(this.array, i, this.array, i + count, this.length - i);
        this.length += count;
    }

    public final Object removeRaw(int i) {
        this.modCount++;
        Object old = this.array[i];
        System.arraycopy(this.array, i + 1, this.array, i, this.length - i - 1);
        this.array[--this.length] = null;
        return old;
    }

    /**
     * i is a root index and count the number of elements removed from there.
     */
    public final void removeRange(int i, int count) {
        if (count > 0) {
            this.modCount++;
        }
        closeGap(i + count, count);
    }

    /**
     * Within count elements from i, keeps those whose presence in collection equals retain and
     * removes the others; returns how many it removed.
     */
    public final int removeMatching(int i, int count, Collection collection, boolean retain) {
        int kept = 0;
        for (int k = 0; k < count; k++) {
            Object element = this.array[i + k];
            if (collection.contains(element) == retain) {
                this.array[i + kept++] = element;
            }
        }
        int removed = count - kept;
        closeGap(i + count, removed);
        if (removed > 0) {
            this.modCount++;
        }
        return removed;
    }

    /** Moves the elements from end on down by count and clears the freed tail. */
    private void closeGap(int end, int count) {
        System.arraycopy(this.array, end, this.array, end - count, this.length - end);
        Arrays.fill(this.array, this.length - count, this.length, null);
        this.length -= count;
    }
}
