/*
 * Quick Settings tile that mirrors ProxyService.isRunning and, on tap, opens
 * PowerSavePromptActivity rather than changing the service itself. While the system listens to the
 * tile, one coroutine on the main dispatcher collects the running flag and redraws the tile on
 * each value. That collector is cancelled when listening stops, and the whole scope is cancelled
 * on destroy.
 */
package com.pellerio.proxy

import android.graphics.drawable.Icon
import android.service.quicksettings.Tile
import android.service.quicksettings.TileService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Быстрая плитка в шторке.
 */
class ProxyTileService : TileService() {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private var listenJob: Job? = null

    override fun onStartListening() {
        super.onStartListening()
        // Drops any earlier collector, so a repeated onStartListening never leaves two jobs
        // redrawing the same tile.
        listenJob?.cancel()
        listenJob = scope.launch {
            ProxyService.isRunning.collectLatest { running ->
                refreshTile(if (running) Tile.STATE_ACTIVE else Tile.STATE_INACTIVE)
            }
        }
        // Draws the tile at once from the current isRunning value; when qsTile is still null,
        // refreshTile returns without drawing.
        refreshTile(null)
    }

    override fun onStopListening() {
        listenJob?.cancel()
        listenJob = null
        super.onStopListening()
    }

    override fun onClick() {
        super.onClick()
        // Both branches open PowerSavePromptActivity; from UPSIDE_DOWN_CAKE the activity is
        // passed as an immutable PendingIntent, and older versions use the deprecated Intent
        // overload, which throws from UPSIDE_DOWN_CAKE on for apps that target it.
        val doToggle = {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                // Request code 0 with FLAG_IMMUTABLE means the system cannot fill in or alter the
                // intent; each tap builds the same PendingIntent.
                startActivityAndCollapse(
                    android.app.PendingIntent.getActivity(
                        this,
                        0,
                        android.content.Intent(this, PowerSavePromptActivity::class.java).apply {
                            // NEW_TASK is needed to start an activity from a service context, and
                            // SINGLE_TOP reuses the prompt if it is already on top.
                            addFlags(
                                android.content.Intent.FLAG_ACTIVITY_NEW_TASK or
                                    android.content.Intent.FLAG_ACTIVITY_SINGLE_TOP,
                            )
                        },
                        android.app.PendingIntent.FLAG_IMMUTABLE,
                    ),
                )
            } else {
                @Suppress("DEPRECATION")
                startActivityAndCollapse(
                    android.content.Intent(this, PowerSavePromptActivity::class.java).apply {
                        addFlags(
                            android.content.Intent.FLAG_ACTIVITY_NEW_TASK or
                                android.content.Intent.FLAG_ACTIVITY_SINGLE_TOP,
                        )
                    },
                )
            }
        }
        // На заблокированном устройстве сначала просим разблокировать.
        if (isLocked) unlockAndRun { doToggle() } else doToggle()
    }

    /**
     * Cancelling the scope as well as the job stops any coroutine launched on it, so nothing
     * touches the tile after destruction.
     */
    override fun onDestroy() {
        listenJob?.cancel()
        scope.cancel()
        super.onDestroy()
    }

    /**
     * A non-null forced state wins. With null, the state comes from isRunning.value; for example,
     * refreshTile(null) while running gives STATE_ACTIVE.
     */
    fun refreshTile(forced: Int?) {
        val tile = qsTile ?: return
        tile.label = "Telegram WS Proxy"
        tile.icon = Icon.createWithResource(this, R.drawable.ic_qs_proxy_t)
        tile.state = forced ?: if (ProxyService.isRunning.value) Tile.STATE_ACTIVE else Tile.STATE_INACTIVE
        // The subtitle exists only from Q, so older versions show just the label and the state;
        // the subtitle follows the state that was just set.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            tile.subtitle = if (tile.state == Tile.STATE_ACTIVE) getString(R.string.tile_connected) else getString(R.string.tile_disconnected)
        }
        // The accessibility text is the fixed label, so it does not change with the state.
        tile.contentDescription = tile.label
        tile.updateTile()
    }

}
