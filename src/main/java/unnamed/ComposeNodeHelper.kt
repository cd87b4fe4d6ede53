@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")
@file:OptIn(ExperimentalComposeUiApi::class)

package unnamed

import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.Updater
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * The node updates of an emitted layout node (what `ComposeNode`/`Layout` do inline): set the
 * measure policy and the composition locals, then hand back the composite-key-hash setter, which
 * the caller applies only on insert or when the remembered hash differs.
 */
object ComposeNodeHelper {
    @JvmStatic @JvmName("initBoxNode")
    fun initBoxNode(node: ComposeUiNode.Companion, updater: Updater<ComposeUiNode>, policy: MeasurePolicy, updater2: Updater<ComposeUiNode>, locals: CompositionLocalMap): (ComposeUiNode, Int) -> Unit {
        updater.set(policy, node.SetMeasurePolicy)
        updater.set(locals, node.SetResolvedCompositionLocals)
        return node.SetCompositeKeyHash
    }

    @JvmStatic @JvmName("initRowNode")
    fun initRowNode(node: ComposeUiNode.Companion, updater: Updater<ComposeUiNode>, policy: MeasurePolicy, updater2: Updater<ComposeUiNode>, locals: CompositionLocalMap) =
        initBoxNode(node, updater, policy, updater2, locals)

    @JvmStatic @JvmName("applyRowPolicy")
    fun applyRowPolicy(node: ComposeUiNode.Companion, updater: Updater<ComposeUiNode>, policy: MeasurePolicy, updater2: Updater<ComposeUiNode>, locals: CompositionLocalMap) =
        initBoxNode(node, updater, policy, updater2, locals)

    @JvmStatic @JvmName("applyColumnPolicy")
    fun applyColumnPolicy(node: ComposeUiNode.Companion, updater: Updater<ComposeUiNode>, policy: MeasurePolicy, updater2: Updater<ComposeUiNode>, locals: CompositionLocalMap) =
        initBoxNode(node, updater, policy, updater2, locals)

    @JvmStatic @JvmName("applyPolicyAndLocals")
    fun applyPolicyAndLocals(node: ComposeUiNode.Companion, updater: Updater<ComposeUiNode>, policy: MeasurePolicy, updater2: Updater<ComposeUiNode>, locals: CompositionLocalMap) =
        initBoxNode(node, updater, policy, updater2, locals)

    @JvmStatic @JvmName("setMeasurePolicyAndLocals")
    fun setMeasurePolicyAndLocals(node: ComposeUiNode.Companion, updater: Updater<ComposeUiNode>, policy: MeasurePolicy, updater2: Updater<ComposeUiNode>, locals: CompositionLocalMap) =
        initBoxNode(node, updater, policy, updater2, locals)

    /** Remembers the hash and applies [setter] with it to the current node (callers check that it changed). */
    @JvmStatic @JvmName("setCompositeKey")
    fun setCompositeKey(hash: Int, updater: Updater<ComposeUiNode>, hash2: Int, setter: (ComposeUiNode, Int) -> Unit) {
        updater.set(hash2, setter)
    }

    @JvmStatic @JvmName("setCompositeKeyHash")
    fun setCompositeKeyHash(hash: Int, updater: Updater<ComposeUiNode>, hash2: Int, setter: (ComposeUiNode, Int) -> Unit) =
        setCompositeKey(hash, updater, hash2, setter)

    @JvmStatic @JvmName("applyCompositeKeyHash")
    fun applyCompositeKeyHash(hash: Int, updater: Updater<ComposeUiNode>, hash2: Int, setter: (ComposeUiNode, Int) -> Unit) =
        setCompositeKey(hash, updater, hash2, setter)

    @JvmStatic @JvmName("updateCompositeKeyHash")
    fun updateCompositeKeyHash(hash: Int, updater: Updater<ComposeUiNode>, hash2: Int, setter: (ComposeUiNode, Int) -> Unit) =
        setCompositeKey(hash, updater, hash2, setter)

    /** Sets the node's modifier and returns [sp] as a text size (merged in the compiled code). */
    @JvmStatic @JvmName("applyModifierSp")
    fun applyModifierSp(node: ComposeUiNode.Companion, updater: Updater<ComposeUiNode>, modifier: Modifier, sp: Int): TextUnit {
        updater.set(modifier, node.SetModifier)
        return sp.sp
    }

    @JvmStatic @JvmName("resolveSize")
    fun resolveSize(node: ComposeUiNode.Companion, updater: Updater<ComposeUiNode>, modifier: Modifier, sp: Int) =
        applyModifierSp(node, updater, modifier, sp)

    /** Updater.set for Java callers: applies [value] to the node when it is new or changed. */
    @JvmStatic @JvmName("set")
    fun <V> set(updater: Updater<ComposeUiNode>, value: V, block: ComposeUiNode.(V) -> Unit) = updater.set(value, block)

    @JvmStatic
    fun concat(first: String, middle: Any?, last: String) = first + middle + last
}
