/*
 * Kotlin-style helpers that add or remove elements in bulk, taking them from iterables, sequences
 * and arrays and writing into a mutable collection or a persistent-collection builder. Most
 * helpers call getClass() on their arguments only to throw NullPointerException on null input
 * before any element is touched.
 */
package unnamed;

import androidx.compose.runtime.external.kotlinx.collections.immutable.PersistentCollection;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

public abstract class CollectionExtensionsKt {

    public static final void addAllToBuilder(PersistentCollection.Builder $this$addAllToBuilder, Sequence elements) {
        $this$addAllToBuilder.getClass();
        elements.getClass();
        // Elements are added one at a time through the builder, so duplicates are handled by that
        // builder's add.
        for (Iterator iterator = elements.iterator(); iterator.hasNext();) {
            Object element = iterator.next();
            $this$addAllToBuilder.add(element);
        }
    }

    public static final void addAllTo(Iterable $this$addAllTo, Collection destination) {
        destination.getClass();
        $this$addAllTo.getClass();
        // A Collection source goes to addAll in one call; any other Iterable is walked element by
        // element.
        if ($this$addAllTo instanceof Collection) {
            destination.addAll( (Collection<? extends Object>) $this$addAllTo);
            return;
        }

        Iterator $this$forEach$iv = $this$addAllTo.iterator();

        while($this$forEach$iv.hasNext()) {
            Object element$iv = $this$forEach$iv.next();
            destination.add(element$iv);
        }
    }

    public static final void addAllArray(Collection collection, Object[] elements) {
        collection.getClass();
        elements.getClass();
        // Arrays.asList wraps the array as a fixed-size List view, so addAll can take the array in
        // one bulk call.
        List list = Arrays.asList(elements);
        list.getClass();
        collection.addAll(list);
    }

    /** Removes every element whose predicate result equals removeMatching; returns whether any was removed. */
    public static final boolean removeWhenMatches(Iterable iterable, Function1 predicate, boolean removeMatching) {
        boolean removed = false;
        Iterator iterator = iterable.iterator();
        // The iterator must support remove(), or UnsupportedOperationException is thrown. Example:
        // with predicate x > 2 on [1, 3, 5], removeMatching true leaves [1] and false leaves [3,
        // 5]; both return true.
        while(iterator.hasNext()) {
            if (((Boolean)predicate.invoke(iterator.next())).booleanValue() == removeMatching) {
                iterator.remove();
                removed = true;
            }
        }

        return removed;
    }

    /**
     * Removes every element of the receiver from source. Non-collection receivers are first
     * gathered by CollectionsKt.toList.
     */
    public static void removeEachFrom(Iterable $this$removeEachFrom, Collection source) {
        source.getClass();
        $this$removeEachFrom.getClass();
        // Example: a receiver of [2, 3] against a source of [1, 2, 3, 4] leaves the source as [1,
        // 4].
        Collection src = $this$removeEachFrom instanceof Collection ? (Collection)$this$removeEachFrom : CollectionsKt.toList($this$removeEachFrom);
        source.removeAll(src);
    }

    public static final void removeAllSequence(Collection $this$removeAllSequence, Sequence elements) {
        $this$removeAllSequence.getClass();
        elements.getClass();
        // The sequence is consumed once into a list before anything is removed, and an empty
        // result skips the removeAll call.
        Collection list = SequencesKt.toList(elements);
        if (!list.isEmpty()) {
            $this$removeAllSequence.removeAll(list);
        }
    }

    public static final void removeAllArray(Collection $this$removeAllArray, Object[] elements) {
        $this$removeAllArray.getClass();
        elements.getClass();
        // An empty array skips removal entirely; otherwise Arrays.asList wraps the array for a
        // single removeAll.
        if (!(elements.length == 0)) {
            List list = Arrays.asList(elements);
            list.getClass();
            $this$removeAllArray.removeAll(list);
        }
    }

    public static Object removeLastElement(List $this$removeLastElement) {
        $this$removeLastElement.getClass();
        // On an empty list the error goes to ErrorLogger.report and null is returned instead of
        // throwing. Otherwise [a, b, c] returns c and leaves [a, b].
        if ($this$removeLastElement.isEmpty()) {
            ErrorLogger.report("List is empty.");
            return null;
        } else {
            return $this$removeLastElement.remove($this$removeLastElement.size() - 1);
        }
    }

}
