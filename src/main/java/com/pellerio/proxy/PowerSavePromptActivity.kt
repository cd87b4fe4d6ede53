/*
 * Reads the proxy's running flag and starts or stops the proxy to match, in a coroutine tied to
 * this activity's lifecycle, then finishes without showing any screen of its own.
 */
package com.pellerio.proxy

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import unnamed.AutostartManager

/** Opened by the quick-settings tile: toggles the proxy as TileStateUpdater does, then closes. */
class PowerSavePromptActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            if (ProxyService.isRunning.value) {
                AutostartManager.stopProxy(this@PowerSavePromptActivity)
            } else {
                AutostartManager.startProxy(this@PowerSavePromptActivity, true)
            }
            // finish() runs only after the start or stop call has returned, so the activity stays
            // open until the toggle is done.
            finish()
        }
    }
}
