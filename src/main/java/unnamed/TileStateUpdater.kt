/*
 * Keeps a tile's displayed state in step with the proxy's running flag, with state 2 for running
 * and 1 for stopped. It does this either by toggling the proxy once or by following every change
 * of the flag.
 */
package unnamed

import com.pellerio.proxy.ProxyService
import com.pellerio.proxy.ProxyTileService
import kotlinx.coroutines.flow.collectLatest

class TileStateUpdater(val service: ProxyTileService) {
    /**
     * Toggles the proxy: a running proxy is stopped, and a stopped one is started with true as the
     * second argument.
     */
    suspend fun updateFromAutostart() {
        // Check the service's isRunning state first
        if (ProxyService.isRunning.value) {
            val version = android.os.Build.VERSION.SDK_INT
            // The tile is set to 1 before stopProxy is called, so it shows stopped before the stop
            // call returns.
            service.refreshTile(1)
            AutostartManager.stopProxy(service)
        } else {
            val started = AutostartManager.startProxy(service, true)
            // Tile state: 2 once started, 1 otherwise
            val targetState = if (started) 2 else 1
            val version = android.os.Build.VERSION.SDK_INT
            service.refreshTile(targetState)
        }
    }

    suspend fun onRunningChanged(isRunning: Boolean) {
        // Tile state: 2 while running, 1 when stopped
        val targetState = if (isRunning) 2 else 1
        val version = android.os.Build.VERSION.SDK_INT
        service.refreshTile(targetState)
    }

    suspend fun collectRunning() {
        // collectLatest cancels an onRunningChanged that is still running when a newer value
        // arrives, so only the latest state reaches the tile. This call suspends for as long as
        // the flow is collected.
        ProxyService.isRunning.collectLatest { onRunningChanged(it) }
    }
}
