@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(ExperimentalFoundationApi::class)

package unnamed

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.ui.Alignment
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.isSpecified
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.colorspace.ColorSpace
import androidx.compose.foundation.text.selection.BaseTextPreparedSelection
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.channels.SendChannel

/*
 * The lazy-layout, BoxWithConstraints and drag pieces that CompositeLambda and MeasuredItemFactory
 * (copies of Compose internals) use, each with only the members those files read.
 */

/** BoxWithConstraints content scope: the incoming constraints, and the same in dp. */
class BoxConstraintsScope(density: Density, packed: Long) :
    BoxWithConstraintsScope, BoxScope by BoxScopeInstance, Density by density {
    override val constraints: Constraints = Constraints(packed)
    override val minWidth: Dp get() = constraints.minWidth.toDp()
    override val maxWidth: Dp get() = if (constraints.hasBoundedWidth) constraints.maxWidth.toDp() else Dp.Infinity
    override val minHeight: Dp get() = constraints.minHeight.toDp()
    override val maxHeight: Dp get() = if (constraints.hasBoundedHeight) constraints.maxHeight.toDp() else Dp.Infinity
}

/** A drag gesture node: drag events go to [channel] while a drag runs. */
class DragNode {
    @JvmField var channel: SendChannel<Any?>? = null
}

/** One drag delta, a packed Offset. */
class PointerOffsetEvent(@JvmField val offset: Long)

/** A lazy layout's saveable state holder, set by its provider before the content runs. */
class LazyStateHolder {
    @JvmField val holderState: MutableState<SaveableStateHolder?> = mutableStateOf(null)
}

/** MaterialTheme's state as its content lambda reads it. */
class ThemeState(@JvmField val textStyle: TextStyle)

/** The measure scope a lazy layout's items are measured in. */
interface LazyItemMeasureScope : MeasureScope

/** Joins the item content factory with the subcompose measure scope; caches measured items by index. */
class MeasureScopeImpl(
    @JvmField val itemContentFactory: ItemContentFactory,
    @JvmField val subcomposeScope: SubcomposeMeasureScope,
) : LazyItemMeasureScope, MeasureScope by subcomposeScope {
    val itemProvider: LazyLayoutItemProvider = itemContentFactory.providerLambda.invoke() as LazyLayoutItemProvider
    val placeablesCache = HashMap<Int, List<Placeable>>()
}

/** The cached content of one item, found again by [key] when its index moves. */
class ItemContentCache(@JvmField var lastIndex: Int, @JvmField val key: Any, val contentType: Any?) {
    var content: Function2<*, *, *>? = null
}

/** Makes (and caches by key) the composable content of lazy layout items. */
class ItemContentFactory(@JvmField val stateHolder: SaveableStateHolder, @JvmField val providerLambda: () -> Any?) {
    private val cache = HashMap<Any, ItemContentCache>()

    @Suppress("UNCHECKED_CAST")
    fun getContent(index: Int, key: Any, contentType: Any?): @Composable () -> Unit {
        var item = cache[key]
        if (item == null || item.contentType != contentType) {
            item = ItemContentCache(index, key, contentType)
            cache[key] = item
        }
        item.lastIndex = index
        val content = item.content ?: composableLambdaInstance(1403994769, true, CompositeLambda(this, item, 3.toByte()))
        item.content = content
        return content as @Composable () -> Unit
    }
}

/** Renders one lazy item under its key's saveable state. */
object CoroutineSupport {
    @JvmStatic
    @Composable
    fun renderItem(itemProvider: LazyLayoutItemProvider, stateHolder: SaveableStateHolder, index: Int, key: Any, ) {
        stateHolder.SaveableStateProvider(key) { itemProvider.Item(index, key) }
    }
}

/** A lazy item's dispose effect: drops the item's cached content. */
class ItemContentDisposer(private val item: ItemContentCache) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult = scope.onDispose { item.content = null }
}

/** Compose calls that Java cannot make by their mangled JVM names. */
object JvmCalls {
    @JvmStatic fun unboxConstraints(constraints: Any): Long = (constraints as Constraints).value

    @JvmStatic fun boxConstraints(packed: Long): Any = Constraints(packed)

    @JvmStatic fun unboxOffset(offset: Any): Long = (offset as Offset).packedValue

    @JvmStatic fun boxOffset(packed: Long): Any = Offset(packed)

    @JvmStatic fun offsetX(packed: Long): Float = Offset(packed).x

    @JvmStatic fun offsetY(packed: Long): Float = Offset(packed).y

    @JvmStatic fun isSpecified(packed: Long): Boolean = Offset(packed).isSpecified

    @JvmStatic fun unboxColor(color: Any): Long = (color as Color).value.toLong()

    @JvmStatic fun convertColor(packed: Long, space: ColorSpace): Long = Color(packed.toULong()).convert(space).value.toLong()

    @JvmStatic fun red(packed: Long): Float = Color(packed.toULong()).red

    @JvmStatic fun green(packed: Long): Float = Color(packed.toULong()).green

    @JvmStatic fun blue(packed: Long): Float = Color(packed.toULong()).blue

    @JvmStatic fun alpha(packed: Long): Float = Color(packed.toULong()).alpha

    @JvmStatic fun unboxTransformOrigin(origin: Any): Long = (origin as TransformOrigin).packedValue

    @JvmStatic fun boxTransformOrigin(packed: Long): Any = TransformOrigin(packed)

    @JvmStatic fun pivotFractionX(packed: Long): Float = TransformOrigin(packed).pivotFractionX

    @JvmStatic fun pivotFractionY(packed: Long): Float = TransformOrigin(packed).pivotFractionY

    @Suppress("EXPOSED_PARAMETER_TYPE") @JvmStatic fun selectionEnd(selection: BaseTextPreparedSelection<*>): Int = selection.selection.end

    @Suppress("EXPOSED_PARAMETER_TYPE") @JvmStatic fun selectionMin(selection: BaseTextPreparedSelection<*>): Int = selection.selection.min

    @JvmStatic fun measure(policy: MeasurePolicy, scope: MeasureScope, measurables: List<Measurable>, packed: Long): MeasureResult =
        with(policy) { scope.measure(measurables, boxConstraints(packed) as Constraints) }

    @JvmStatic fun trySend(channel: SendChannel<Any?>, element: Any?) {
        channel.trySend(element)
    }
}

/** A lazy list's state as its item measuring reads it. */
interface LazyLayoutState {
    val itemAnimator: Any?
}

/** The item factory of a lazy column: layout parameters every measured item gets. */
abstract class LazyGridMeasuredItemFactory(
    constraints: Long,
    itemProvider: LazyLayoutItemProvider,
    measureScope: LazyItemMeasureScope,
    val itemCount: Int,
    val spacing: Int,
    val layoutScope: LazyItemMeasureScope,
    val layoutState: LazyLayoutState,
    val horizontalAlignment: Alignment.Horizontal?,
    val reverseLayout: Boolean,
    val beforeContentPadding: Int,
    val afterContentPadding: Int,
    val visualOffset: IntOffset,
) : MeasuredItemFactory(constraints, itemProvider, measureScope)

/** One measured item of a lazy column. */
class MeasuredItem(
    val index: Int,
    val placeables: List<Placeable>,
    val horizontalAlignment: Alignment.Horizontal?,
    val layoutDirection: LayoutDirection,
    val reverseLayout: Boolean,
    val beforeContentPadding: Int,
    val afterContentPadding: Int,
    val spacing: Int,
    val visualOffset: IntOffset,
    val key: Any,
    val contentType: Any?,
    val animator: Any?,
    val constraints: Long,
)
