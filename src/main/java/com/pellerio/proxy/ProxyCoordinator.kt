package com.pellerio.proxy

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Dns
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import okio.ByteString.Companion.toByteString
import unnamed.AppSettings
import unnamed.ChannelHolder
import unnamed.RecentEntry
import java.io.Closeable
import java.io.DataInputStream
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread
import kotlin.math.abs

/** Posts a line to the connection-details log. */
private fun event(text: String) {
    ChannelHolder.incoming.trySend(RecentEntry(text))
}

/**
 * Starts and stops the proxy engine for ProxyService (`service.coordinator`): Telegram clients
 * connect to `bindIp:port` with the MTProto proxy transport, and each one's stream is carried to
 * its DC over a WebSocket.
 */
class ProxyCoordinator {
    private val _verified = MutableStateFlow(false)

    /** True once the proxy has really carried traffic to a DC. */
    val verified: StateFlow<Boolean> = _verified

    private val http by lazy { OkHttpClient.Builder().pingInterval(30, TimeUnit.SECONDS).build() }

    @Volatile
    private var engine: Engine? = null

    /** Listens on `bindIp:port` (throws when it can't) until [stopProxy]; a running proxy restarts. */
    suspend fun startProxy(settings: AppSettings) {
        stopProxy()
        engine = withContext(Dispatchers.IO) { Engine(settings) }.also { it.start() }
    }

    fun stopProxy() {
        engine?.let {
            engine = null
            it.stop()
            event("Proxy stopped")
        }
        _verified.value = false
    }

    /** After a network change: drops every DC socket (Telegram reconnects) and fills the pools anew. */
    fun reconnect() {
        engine?.reconnect()
    }

    /** One run of the proxy with one set of settings. */
    private inner class Engine(private val s: AppSettings) {
        private val secret = s.secretKey.also {
            require(it.matches(Regex("[0-9a-fA-F]{32}"))) { "The secret must be 32 hex digits" }
        }.chunked(2).map { it.toInt(16).toByte() }.toByteArray()

        /** `targetIps`: "DC:address" entries split by commas or spaces; a media DC is negative. */
        private val ips = s.targetIps.split(',', ' ', '\n')
            .filter { it.substringAfter(':', "").isNotBlank() }
            .associate { it.substringBefore(':').trim().toInt() to it.substringAfter(':').trim() }

        private val server = ServerSocket().apply {
            reuseAddress = true
            bind(InetSocketAddress(s.bindIp, s.port))
        }
        private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO.limitedParallelism(512))
        private val open: MutableSet<Closeable> = ConcurrentHashMap.newKeySet()
        private val pools = ConcurrentHashMap<Int, ConcurrentLinkedQueue<DcLink>>()
        private val filling: MutableSet<Int> = ConcurrentHashMap.newKeySet()

        private val acceptor = thread(start = false, name = "proxy-accept") {
            while (true) {
                val client = try {
                    server.accept()
                } catch (e: IOException) {
                    break
                }
                open += client
                scope.launch { serve(client) }
            }
        }

        fun start() {
            event("Listening on ${s.bindIp}:${s.port}")
            acceptor.start()
            ips.keys.forEach(::refill)
        }

        fun stop() {
            // The port is free only once the thread blocked in accept() has left it.
            server.close()
            acceptor.join(1000)
            scope.cancel()
            open.forEach { it.close() }
        }

        fun reconnect() {
            open.filterIsInstance<DcLink>().forEach { it.close() }
            event("Network changed: reconnecting")
            ips.keys.forEach(::refill)
        }

        private suspend fun serve(client: Socket) {
            var link: DcLink? = null
            try {
                client.tcpNoDelay = true
                client.soTimeout = 15_000
                val input = client.getInputStream()
                val init = ByteArray(64).also { DataInputStream(input).readFully(it) }
                val session = Obfuscated2.accept(init, secret)
                    ?: return event("Wrong secret: client refused")
                client.soTimeout = 0
                link = link(session.dc) ?: return
                val (dcInit, dcWrite, dcRead) = Obfuscated2.connect(session.tag, session.dc)
                val out = client.getOutputStream()
                link.onClose = { client.close() }
                link.onBytes = { bytes ->
                    if (_verified.compareAndSet(false, true)) event("Connected: traffic flows")
                    out.write(session.write.update(dcRead.update(bytes)))
                }
                if (link.dead) return
                event("DC${session.dc}: client via ${link.route}")
                link.ws.send(dcInit.toByteString())
                val buffer = ByteArray(64 * 1024)
                while (true) {
                    val n = input.read(buffer)
                    if (n < 0) break
                    while (link.ws.queueSize() > 1 shl 20) delay(10)
                    if (!link.ws.send(dcWrite.update(session.read.update(buffer, 0, n)).toByteString())) break
                }
            } catch (e: IOException) {
                // Either side closed: the session ends.
            } finally {
                client.close()
                open -= client
                link?.close()
            }
        }

        /** A ready socket from the pool of [dc] (refilled behind it), else a new one. */
        private suspend fun link(dc: Int): DcLink? {
            val pool = pools.getOrPut(dc) { ConcurrentLinkedQueue() }
            val pooled = generateSequence { pool.poll() }.firstOrNull { !it.dead }
            refill(dc)
            return pooled ?: openLink(dc)
        }

        private fun refill(dc: Int) {
            if (!filling.add(dc)) return
            scope.launch {
                try {
                    val pool = pools.getOrPut(dc) { ConcurrentLinkedQueue() }
                    pool.removeIf { it.dead }
                    while (pool.size < s.poolSize) pool += openLink(dc) ?: break
                } finally {
                    filling -= dc
                }
            }
        }

        /** Opens a WebSocket to [dc] by the routes in order; each failure is logged. */
        private suspend fun openLink(dc: Int): DcLink? {
            val name = "kws${abs(dc)}${if (dc < 0) "-1" else ""}"
            val ip = ips[dc] ?: ips[abs(dc)]
            val direct = { DcLink("direct", ip ?: "", "$name.web.telegram.org", ip) }
            val cf = { DcLink("cf", s.cfProxyDomain, "$name.${s.cfProxyDomain}", null) }
            val routes = when {
                !s.cfProxyEnabled || s.cfProxyDomain.isBlank() -> listOf(direct)
                s.cfProxyPriority -> listOf(cf, direct)
                else -> listOf(direct, cf)
            }
            for (route in routes) {
                val link = route()
                if (link.opened.await()) return link
                event("DC$dc via ${link.route}: ${link.failure?.javaClass?.simpleName}")
            }
            return null
        }

        /**
         * One WebSocket to a DC's [host] (`/apiws`, binary frames). A loopback [address] (a
         * stand-in on this machine, "127.x.x.x:port") is spoken to in plain ws, others in wss;
         * an [ip] takes the place of the host's DNS lookup.
         */
        private inner class DcLink(val route: String, address: String, host: String, ip: String?) :
            WebSocketListener(), Closeable {
            val opened = CompletableDeferred<Boolean>()
            @Volatile var dead = false
            @Volatile var failure: Throwable? = null
            @Volatile var onBytes: (ByteArray) -> Unit = {}
            @Volatile var onClose: () -> Unit = {}
            val ws: WebSocket

            init {
                val url = if (address.startsWith("127.")) "ws://$address/apiws" else "wss://$host/apiws"
                val client = if (ip == null) http else http.newBuilder().dns(object : Dns {
                    override fun lookup(hostname: String) = listOf(InetAddress.getByName(ip.substringBefore(':')))
                }).build()
                ws = client.newWebSocket(
                    Request.Builder().url(url).header("Sec-WebSocket-Protocol", "binary").build(),
                    this,
                )
                open += this
            }

            override fun onOpen(webSocket: WebSocket, response: Response) {
                opened.complete(true)
            }

            override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
                try {
                    onBytes(bytes.toByteArray())
                } catch (e: IOException) {
                    webSocket.cancel()
                }
            }

            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                webSocket.close(1000, null)
                ended()
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                failure = t
                ended()
            }

            private fun ended() {
                dead = true
                opened.complete(false)
                open -= this
                onClose()
            }

            override fun close() {
                dead = true
                ws.cancel()
            }
        }
    }
}
