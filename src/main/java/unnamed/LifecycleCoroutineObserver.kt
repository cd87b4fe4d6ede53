/*
 * Lifecycle observer that runs the given work while the owner is between a start event and a stop
 * event, and resumes a waiting continuation when the owner is destroyed. Each start launches a job
 * in the scope and stores it in the shared reference, so the matching stop can cancel it; the
 * mutex makes a new run wait until an earlier run has released the lock.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class LifecycleCoroutineObserver(
    val startEvent: Lifecycle.Event,
    val jobHolder: Ref.ObjectRef<Job?>,
    val scope: CoroutineScope,
    val stopEvent: Lifecycle.Event,
    val continuation: CancellableContinuation<Unit>,
    val mutex: Mutex,
    val work: AutostartCoroutine
) : LifecycleEventObserver {

    override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event
    ) {

        if (event == startEvent) {
            val job =
                scope.launch {
                    // coroutineScope keeps the locked block open until all children the work
                    // launches finish or are cancelled.
                    mutex.withLock { coroutineScope(work) }
                }

            jobHolder.element = job
            return
        }

        // Stop cancels and clears the stored job; if stopEvent is ON_DESTROY, this cancel happens
        // before the continuation is resumed below.
        if (event == stopEvent) {
            jobHolder.element?.cancel()
            jobHolder.element = null
        }

        if (event == Lifecycle.Event.ON_DESTROY) {
            // ON_DESTROY reaches an owner once, and a continuation may be resumed only once.
            continuation.resume(Unit)
        }
    }
}
