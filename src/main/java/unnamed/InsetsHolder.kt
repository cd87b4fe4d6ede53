/*
 * Exposes a mutable rectangle as WindowInsets. Each side getter reads the rect from Compose state,
 * so layouts that consume these insets are invalidated when setRect stores a new value. Density
 * and layout direction are ignored, and left and right are never swapped for right-to-left
 * layouts.
 */
package unnamed

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.ui.unit.IntRect

class InsetsHolder(rect: IntRect, val label: String) : WindowInsets {
    val bounds = mutableStateOf(rect)

    override fun getTop(density: Density): Int {
        return bounds.value.top;
    }

    override fun getRight(density: Density, direction: LayoutDirection): Int {
        return bounds.value.right;
    }

    override fun getBottom(density: Density): Int {
        return bounds.value.bottom;
    }

    override fun getLeft(density: Density, direction: LayoutDirection): Int {
        return bounds.value.left;
    }

    fun getRect(): IntRect {
        return bounds.value
    }

    /**
     * Equality and hashCode compare only the current rect and ignore label, so both results change
     * after setRect.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is InsetsHolder) return false
        return getRect() == other.getRect()
    }

    fun setRect(rect: IntRect) {
        bounds.value = rect
    }

    override fun hashCode(): Int {
        return getRect().hashCode();
    }

    /**
     * For example, label "Bar" with rect (0, 24, 0, 48) gives "Bar(left=0, top=24, right=0,
     * bottom=48)".
     */
    override fun toString(): String {
        val rect = getRect()
        return "${label}(left=${rect.left}, top=${rect.top}, right=${rect.right}, bottom=${rect.bottom})"
    }
}
