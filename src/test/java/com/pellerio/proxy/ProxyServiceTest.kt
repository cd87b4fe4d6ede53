/*
 * Drives ProxyService through start intents under Robolectric and checks its shared running flag,
 * its lastConfig, its foreground notification and its wake lock. It also checks the boot receiver
 * and the quick-settings tile. Each command goes through send, which delivers one startCommand and
 * then pumps the main looper until the service's pendingCommands counter reaches zero, so
 * assertions only run once the command has finished. ProxyService._isRunning is static, so it is
 * reset before every test, and every controller created here is destroyed afterwards. Boot and
 * tile tests first write their inputs into the app's DataStore with storeSettings, because the
 * receiver and the prompt read them from there.
 */
package com.pellerio.proxy

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.service.quicksettings.Tile
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import java.net.ServerSocket
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBroadcastPendingResult
import org.robolectric.shadows.ShadowPowerManager
import unnamed.AppSettings
import unnamed.AppSettingsProvider

@RunWith(RobolectricTestRunner::class)
class ProxyServiceTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * Every controller built here is recorded so stopAll can destroy it. A test that destroys one
     * itself must also remove it from the list, as the restart test does with removeAt(0).
     */
    private val services = mutableListOf<ServiceController<ProxyService>>()
    /**
     * A 32-character lowercase hex value, the same shape the settings test expects a generated
     * secret to have. It is used both as the START extra and as the stored PROXY_SECRET.
     */
    private val secret = "0123456789abcdef0123456789abcdef"

    @Before
    fun reset() {
        // The flag is shared by every service instance, so a value left over from an earlier test
        // would make the first assertions meaningless.
        ProxyService._isRunning.value = false
    }

    @After
    fun stopAll() {
        // Destroying a service also clears isRunning, as the restart test checks right after its
        // own destroy.
        services.forEach { it.destroy() }
    }

    /**
     * Polls the condition for up to 5 s. Each 10 ms round runs the main looper's queued tasks, so
     * work posted by the service or the UI can finish. On timeout it returns quietly and leaves
     * the next assertion to fail.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // One more idle drains whatever the step that made the condition true has just posted.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * With no controller given, a new service is created and registered. Passing the same
     * controller lets one test send START and STOP to a single instance, and startId lets it check
     * which id stopSelf reports.
     */
    private fun send(intent: Intent, startId: Int = 1, to: ServiceController<ProxyService>? = null): ProxyService {
        val controller = to ?: Robolectric.buildService(ProxyService::class.java).create().also { services += it }
        controller.withIntent(intent).startCommand(0, startId)
        // Relies on the service counting its in-flight commands in pendingCommands and
        // decrementing the count when each one is handled.
        waitFor { controller.get().pendingCommands.get() == 0 }
        return controller.get()
    }

    private fun action(name: String) = Intent(app, ProxyService::class.java).setAction("com.pellerio.proxy.$name")

    /**
     * Binds an ephemeral port and closes it right away, returning a number that was free a moment
     * ago. Another socket could still take it before the proxy binds.
     */
    private fun freePort() = ServerSocket(0).use { it.localPort }

    private fun storeSettings(autostart: Boolean, port: Int) = runBlocking {
        AppSettingsProvider.get(app).edit {
            it.clear()
            it[AppSettingsProvider.AUTOSTART] = autostart
            it[AppSettingsProvider.PROXY_SECRET] = secret
            it[AppSettingsProvider.LISTEN_PORT] = port.toString()
            it[AppSettingsProvider.DC_IPS[1]] = "127.0.0.1"
            it[AppSettingsProvider.DC_IPS[3]] = "127.0.0.2"
            it[AppSettingsProvider.DC_IPS[7]] = "127.0.0.3"
            it[AppSettingsProvider.DC_FALLBACK_ENABLED] = false
        }
    }

    @Test
    fun startRunsWithTheExtrasAndRestartReusesThem() {
        val port = freePort()
        val start = action("START").putExtra("EXTRA_PORT", port).putExtra("EXTRA_IPS", "2:127.0.0.1")
            .putExtra("EXTRA_CFPROXY_ENABLED", false).putExtra("EXTRA_SECRET_KEY", secret)
        val service = send(start)
        // The values START did not set as extras (the 4, the true and the empty string) are the
        // ones the service fills in itself.
        val expected = AppSettings("127.0.0.1", port, "2:127.0.0.1", 4, false, true, "", secret)

        assertTrue(ProxyService.isRunning.value)
        assertEquals(expected, service.lastConfig)
        // The notification text carries the bind address and the port taken from the config.
        assertEquals("Прокси запущен · 127.0.0.1:$port", shadowOf(shadowOf(service).lastForegroundNotification)
            .contentText)
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld)

        // A new service instance (no lastConfig) restarts from the saved last_* settings.
        services.removeAt(0).destroy()
        assertFalse(ProxyService.isRunning.value)
        // The fresh instance has no lastConfig, so matching the same expected config shows that
        // the previous START's config was saved and read back.
        val restarted = send(action("RESTART"))
        assertTrue(ProxyService.isRunning.value)
        assertEquals(expected, restarted.lastConfig)
    }

    @Test
    fun stopEndsTheProxyAndTheService() {
        // Built up front so START (start id 1) and STOP (start id 2) reach the same instance.
        val controller = Robolectric.buildService(ProxyService::class.java).create().also { services += it }
        send(action("START").putExtra("EXTRA_PORT", freePort()).putExtra("EXTRA_SECRET_KEY", secret)
            .putExtra("EXTRA_CFPROXY_ENABLED", false), 1, controller)
        assertTrue(ProxyService.isRunning.value)
        val service = send(action("STOP"), 2, controller)

        assertFalse(ProxyService.isRunning.value)
        assertTrue(shadowOf(service).isStoppedBySelf)
        // The service stops itself with the STOP command's own start id, 2, rather than an earlier
        // one.
        assertEquals(2, shadowOf(service).stopSelfResultId)
        assertTrue(shadowOf(service).isForegroundStopped)
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld)
    }

    @Test
    fun restartWithoutSavedSettingsDoesNothing() {
        // The test app has saved nothing yet, so RESTART finds no config: no foreground
        // notification is posted and the service still stops itself.
        val service = send(action("RESTART"))

        assertFalse(ProxyService.isRunning.value)
        assertNull(service.lastConfig)
        assertNull(shadowOf(service).lastForegroundNotification)
        assertTrue(shadowOf(service).isStoppedBySelf)
    }

    /** Delivers BOOT_COMPLETED to the manifest's BootReceiver and waits until it finishes the broadcast. */
    private fun boot(): Intent? {
        val intent = Intent(Intent.ACTION_BOOT_COMPLETED)
        app.sendBroadcast(intent)
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails the test unless exactly one receiver is registered for BOOT_COMPLETED.
        val receiver = shadowOf(app).getReceiversForIntent(intent).single()
        val pending = shadowOf(receiver).originalPendingResult
        // get throws a TimeoutException if the receiver has not finished its pending result within
        // 5 s.
        Shadow.extract<ShadowBroadcastPendingResult>(pending).future.get(5, java.util.concurrent.TimeUnit.SECONDS)
        // Null when the receiver started no service.
        return shadowOf(app).nextStartedService
    }

    @Test
    fun bootStartsTheProxyOnlyWithAutostartOn() {
        storeSettings(autostart = false, port = 1443)
        assertNull(boot())

        // Ports 1443 and 1444 are never bound here; they are only compared with the intent's
        // extra.
        storeSettings(autostart = true, port = 1444)
        val started = boot()!!
        assertEquals("com.pellerio.proxy.START", started.action)
        assertEquals(1444, started.getIntExtra("EXTRA_PORT", 0))
        assertEquals("2:127.0.0.1,4:127.0.0.2", started.getStringExtra("EXTRA_IPS"))
        // The default true makes this fail if the extra is missing, not only if it is true; it
        // follows DC_FALLBACK_ENABLED = false.
        assertFalse(started.getBooleanExtra("EXTRA_CFPROXY_ENABLED", true))
        assertEquals(secret, started.getStringExtra("EXTRA_SECRET_KEY"))
    }

    @Test
    fun tileFollowsTheProxyStartedFromThePrompt() {
        // Autostart is off so only the prompt starts the proxy. The port must be free because this
        // test really runs the proxy.
        storeSettings(autostart = false, port = freePort())
        val tileService = Robolectric.buildService(ProxyTileService::class.java).create().get()
        tileService.onStartListening()
        // Lets the tile apply the state update it posted to the main looper while starting to
        // listen.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Tile.STATE_INACTIVE, tileService.qsTile.state)
        assertEquals(app.getString(R.string.tile_disconnected), tileService.qsTile.subtitle)

        // The tile opens the prompt activity; it sends START with the stored settings.
        val prompt = Robolectric.buildActivity(PowerSavePromptActivity::class.java).setup()
        // The prompt activity finishes itself after sending START, so waiting for isFinishing
        // means the intent has been recorded.
        waitFor { prompt.get().isFinishing }
        // Robolectric only records started services, so the recorded intent is delivered to a new
        // service by hand.
        send(shadowOf(app).nextStartedService)

        // The tile, still listening, follows isRunning and turns active once the proxy runs.
        assertEquals(Tile.STATE_ACTIVE, tileService.qsTile.state)
        assertEquals(app.getString(R.string.tile_connected), tileService.qsTile.subtitle)
        tileService.onStopListening()
    }
}
