package com.pellerio.proxy

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambdaInstance
import com.pellerio.proxy.api.AuthManager
import unnamed.LambdaDispatcher

/** The start: AuthManager set up with the app's context, then the root content (LambdaDispatcher kind 7). */
class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AuthManager.init(applicationContext)
        val root = composableLambdaInstance(-1806199494, false, LambdaDispatcher(7))
        setContent { root(currentComposer, 0) }
    }
}
