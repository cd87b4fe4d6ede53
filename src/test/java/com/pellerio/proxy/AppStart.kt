package com.pellerio.proxy

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ApplicationProvider
import com.pellerio.proxy.api.AuthManager
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.BackendStandIn

/**
 * The start command (README): runs the app under Robolectric, its host, against the backend
 * stand-in, and saves what the screen shows as a PNG (`-Dstart.png=<file>`, default
 * target/screen.png). Not one of the tests: run it with `bash build/test.sh -Dtest=AppStart`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class AppStart {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun start() {
        val backend = BackendStandIn().start()
        try {
            val app = ApplicationProvider.getApplicationContext<Application>()
            AuthManager.init(app)
            AuthManager.setBaseUrl("http://127.0.0.1:${backend.port}")
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            compose.waitForIdle()
            val view = activity.window.decorView
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            val file = File(System.getProperty("start.png") ?: "target/screen.png").absoluteFile
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screen saved to $file")
        } finally {
            backend.stop()
        }
    }
}
