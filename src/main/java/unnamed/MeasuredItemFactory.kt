/*
 * Measures one lazy grid item at an index and wraps the result in a MeasuredItem. measureItem
 * first looks for already measured placeables for the index in the scope's cache. On a miss, it
 * subcomposes the item's content, measures every measurable with the per-call constraints, and
 * stores the list in the cache. It then reads spacing, alignment, padding, direction and the
 * animator from the grid factory and the scope. The measure scope must be a MeasureScopeImpl and
 * the factory a LazyGridMeasuredItemFactory, because both are cast directly.
 */
@file:OptIn(ExperimentalFoundationApi::class)

package unnamed

import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider

abstract class MeasuredItemFactory(
    constraints: Long,
    val itemProvider: LazyLayoutItemProvider,
    val measureScope: LazyItemMeasureScope
) {
    /**
     * Constraints for measuring children: the incoming max width and an unbounded height.
     */
    val childConstraints: Constraints =
        Constraints(maxWidth = Constraints(constraints).maxWidth, maxHeight = Int.MAX_VALUE)

    /**
     * The key is read from the public item provider, but subcomposition on a cache miss uses the
     * key from the scope's own provider. The constraints argument is both used for measuring and
     * passed through into the MeasuredItem.
     */
    fun measureItem(index: Int, constraints: Long): MeasuredItem {
        val key = itemProvider.getKey(index)
        itemProvider.getContentType(index)
        val measureScopeImpl = measureScope as MeasureScopeImpl
        val itemProviderImpl = measureScopeImpl.itemProvider
        val placeables = measureScopeImpl.placeablesCache
        // The cache is keyed by index. A hit skips subcomposition and measuring, so a second call
        // for the same index returns placeables measured with the first call's constraints.
        var measurables2 = placeables.get(index) as List<Placeable>?
        if (measurables2 == null) {
            val slotKey = itemProviderImpl.getKey(index)
            itemProviderImpl.getContentType(index)
            val content = measureScopeImpl.itemContentFactory.getContent(index, slotKey, null)
            // The slot key from the provider identifies the subcomposition, which lets the same
            // item's composition be reused under the same key.
            val subcompose = measureScopeImpl.subcomposeScope.subcompose(slotKey, content)
            val size =
                subcompose.size
            val measureable = ArrayList<Placeable>(size)
            measurables2 = measureable
            var i = 0
            while (i < size) {
                // Each measurable is measured in order with the caller's constraints, so the
                // placeables list keeps the subcomposition's order.
                measureable.add(subcompose[i].measure(Constraints(constraints)))
                i++
            }
            // Storing the list here is what lets later calls for this index take the cache-hit
            // path.
            placeables.put(index, measurables2)
        }
        val measuredItemFactory = this as LazyGridMeasuredItemFactory
        // Only the last item gets no trailing spacing; with itemCount 5, index 4 gets 0 and
        // indices 0 to 3 get the factory's spacing.
        val spacing =
            if (index != measuredItemFactory.itemCount - 1) measuredItemFactory.spacing else 0
        val layoutDirection =
            (measuredItemFactory.layoutScope as MeasureScopeImpl).subcomposeScope.layoutDirection
        val animator = measuredItemFactory.layoutState.itemAnimator
        return MeasuredItem(
            index,
            measurables2,
            measuredItemFactory.horizontalAlignment,
            layoutDirection,
            measuredItemFactory.reverseLayout,
            measuredItemFactory.beforeContentPadding,
            measuredItemFactory.afterContentPadding,
            spacing,
            measuredItemFactory.visualOffset,
            key,
            null,
            animator,
            constraints
        )
    }
}
