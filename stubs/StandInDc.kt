// A STAND-IN for a Telegram data centre (DC), which can't be had on this machine. It speaks the
// DCs' WebSocket transport on a loopback port (`/apiws`, binary frames, an obfuscated2 init
// without a secret) and answers by sending the stream it decrypts back, encrypted for the way back.
// Run on its own: see README.md; in tests: `StandInDc().start()` and point `targetIps` at
// "2:" + `address`.
package stubs

import com.pellerio.proxy.Obfuscated2
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import okio.ByteString
import okio.ByteString.Companion.toByteString
import java.net.InetAddress

class StandInDc {
    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().withWebSocketUpgrade(Echo())
        }
    }

    /** "127.0.0.1:port", the value for a DC address or the Cloudflare domain in the settings. */
    val address get() = "127.0.0.1:${server.port}"

    fun start(port: Int = 0) = apply { server.start(InetAddress.getByName("127.0.0.1"), port) }

    fun stop() = server.shutdown()

    /** One client's WebSocket: its init first, then every decrypted byte is sent back. */
    private class Echo : WebSocketListener() {
        private val pending = Buffer()
        private var session: Obfuscated2.Session? = null

        override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
            var data = bytes.toByteArray()
            if (session == null) {
                pending.write(data)
                if (pending.size < 64) return
                session = Obfuscated2.accept(pending.readByteArray(64), null)
                    ?: return run { webSocket.close(1002, "bad init") }
                data = pending.readByteArray()
            }
            val s = session!!
            if (data.isNotEmpty()) webSocket.send(s.write.update(s.read.update(data)).toByteString())
        }
    }
}

fun main(args: Array<String>) {
    val dc = StandInDc().start(args.firstOrNull()?.toInt() ?: 8443)
    println("Stand-in DC on ws://${dc.address}/apiws")
    Thread.currentThread().join()
}
