package unnamed

import android.content.Context
import android.content.Intent
import com.pellerio.proxy.ProxyService

/** Stops the proxy: sends STOP to ProxyService, which then ends itself. */
object ProxyController {
    fun stop(context: Context) {
        context.startService(Intent(context, ProxyService::class.java).setAction(ProxyService.ACTION_STOP))
    }
}
