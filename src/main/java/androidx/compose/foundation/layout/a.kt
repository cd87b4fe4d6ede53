/*
 * The R8 name of foundation-layout's BoxScopeInstance: `a.a` is the Box scope, a = align,
 * b = matchParentSize, for compiled-form Box content.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.compose.foundation.layout

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Suppress("ClassName")
class a private constructor() {
    fun a(modifier: Modifier, alignment: Alignment) = with(BoxScopeInstance) { modifier.align(alignment) }

    fun b(modifier: Modifier) = with(BoxScopeInstance) { modifier.matchParentSize() }

    companion object {
        @JvmField val a = a()
    }
}
