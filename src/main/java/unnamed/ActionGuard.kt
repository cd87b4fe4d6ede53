/*
 * Pairs an atomic reference, initially null, with a coroutine Mutex.
 */
package unnamed

import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.sync.Mutex

class ActionGuard {
    val pendingRef = AtomicReference<Any?>(null)
    val mutex = Mutex()
}
