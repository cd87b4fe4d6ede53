/*
 * Groups unrelated one-argument functions chosen by the kind byte. Each branch casts its argument
 * to the type it expects, so a wrong type throws ClassCastException. Depending on the branch, the
 * result is a value, a hex string, a Boolean, a transition, a DisposableEffectResult or Unit.
 */
package unnamed

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SimpleFunctionLambda(val kind: Byte) : Function1<Any?, Any?> {

    override fun invoke(scope: Any?): Any? {
        when (kind.toInt()) {
            0 -> {
                scope as IndexedValue<*>
                return scope.value
            }

            1 -> {
                scope as Byte
                // Kinds 1, 4 and 6 all format a byte as two lowercase hex digits. A negative byte
                // is printed unsigned, so -1 gives "ff" and 10 gives "0a".
                return String.format("%02x", scope)
            }

            2 -> {
                scope as DisposableEffectScope
                val job = ChannelHolder.job
                // Start the background job only when none is running.
                if (job == null || !job.isActive) {
                    val l = CoroutineScope(Dispatchers.IO).launch(block = SuspendTask(2, null) as suspend CoroutineScope.() -> Unit);
                    ChannelHolder.job = l
                }
                // dispose does nothing, so the IO job keeps running after the effect leaves
                // composition.
                return object : DisposableEffectResult { override fun dispose() {} };
            }

            3 -> {
                scope as AnimatedContentTransitionScope<*>
                // The fade-in gets 300 and the fade-out 225 as the first argument to
                // AnimationSpecs.tween.
                return ContentTransform(fadeIn(AnimationSpecs.tween(300, 6, null)), fadeOut(AnimationSpecs.tween(225, 6, null)));
            }

            4 -> {
                scope as Byte
                return String.format("%02x", scope)
            }

            5 -> {
                // Returns true only for a null argument.
                return scope == null;
            }

            6 -> {
                scope as Byte
                return String.format("%02x", scope)
            }

            else -> {
                // Any non-String argument throws here. A String is accepted and Unit is returned.
                scope as String
                return kotlin.Unit;
            }
        }
    }
}
