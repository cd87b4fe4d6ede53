/*
 * Runs ProxyCoordinator on a free loopback port, pointed at the local server dc, and talks to it
 * through a hand-built client. roundTrip writes an encrypted handshake and a random payload, then
 * reads back the same number of bytes, which must decrypt to the payload. The tests cover the
 * right secret, the route through cfDomain when the direct address refuses, refusal and its log
 * line for a wrong secret, and stopProxy closing the port.
 */
package com.pellerio.proxy

import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.StandInDc
import unnamed.AppSettings
import unnamed.ChannelHolder
import java.io.DataInputStream
import java.io.IOException
import java.net.ConnectException
import java.net.ServerSocket
import java.net.Socket
import java.net.SocketTimeoutException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import java.util.Random

// Robolectric: coroutines look up android.os.Build, which fails outside its sandbox and breaks later tests.
@RunWith(RobolectricTestRunner::class)
class ProxyCoordinatorTest {
    private val dc = StandInDc().start()
    private val coordinator = ProxyCoordinator()
    private val port = freePort()
    private val secret = "00112233445566778899aabbccddeeff"
    private val payload = ByteArray(100_000).also { Random().nextBytes(it) }

    @After
    fun tearDown() {
        coordinator.stopProxy()
        dc.stop()
    }

    private fun freePort() = ServerSocket(0).use { it.localPort }

    private fun start(targetIps: String, cfEnabled: Boolean = false, cfDomain: String = "") = runBlocking {
        coordinator.startProxy(AppSettings("127.0.0.1", port, targetIps, 1, cfEnabled, false, cfDomain, secret))
    }

    /** A Telegram client for DC 2 with [secretHex]: sends [payload], returns what comes back, null when refused. */
    private fun roundTrip(secretHex: String): ByteArray? = Socket("127.0.0.1", port).use { socket ->
        socket.soTimeout = 10_000
        // Hex to bytes takes two characters per byte, so the 32-character secret gives 16 bytes.
        val key = secretHex.chunked(2).map { it.toInt(16).toByte() }.toByteArray()
        val hello = ByteArray(64).also { Random().nextBytes(it) }
        // Little-endian writes put a four-byte tag at offset 56 and the DC number 2 at offset 60,
        // overwriting the random bytes there.
        ByteBuffer.wrap(hello).order(ByteOrder.LITTLE_ENDIAN).putInt(56, 0xeeeeeeee.toInt()).putShort(60, 2)
        fun ctr(seed: ByteArray) = Cipher.getInstance("AES/CTR/NoPadding").apply {
            // The key is SHA-256 of the seed's first 32 bytes followed by the secret, and the IV
            // is seed bytes 32 to 48.
            val sha = MessageDigest.getInstance("SHA-256").digest(seed.copyOf(32) + key)
            init(Cipher.ENCRYPT_MODE, SecretKeySpec(sha, "AES"), IvParameterSpec(seed.copyOfRange(32, 48)))
        }
        // The 48 bytes at 8..56 seed both directions; the reply uses them reversed.
        val seed = hello.copyOfRange(8, 56)
        val send = ctr(seed)
        val receive = ctr(seed.reversedArray())
        // Bytes 0..56 go in the clear and bytes 56..64 come from the encrypted hello. Encrypting
        // all 64 advances the CTR stream, so the payload continues that same stream.
        socket.getOutputStream().write(hello.copyOf(56) + send.update(hello).copyOfRange(56, 64) + send.update(payload))
        val back = ByteArray(payload.size)
        try {
            DataInputStream(socket.getInputStream()).readFully(back)
            receive.update(back)
        } catch (e: SocketTimeoutException) {
            throw e
        } catch (e: IOException) {
            null
        }
    }

    @Test
    fun clientWithTheSecretReachesTheDcAndBack() {
        start("2:${dc.address}")
        assertArrayEquals(payload, roundTrip(secret))
        assertTrue(coordinator.verified.value)
    }

    @Test
    fun cloudflareCarriesTheStreamWhenTheDirectRouteFails() {
        // The direct address is a just-freed port with no listener, so only the cfDomain path can
        // carry the bytes.
        start("2:127.0.0.1:${freePort()}", cfEnabled = true, cfDomain = dc.address)
        assertArrayEquals(payload, roundTrip(secret))
    }

    @Test
    fun clientWithAWrongSecretIsRefused() {
        start("2:${dc.address}")
        // Drains earlier log lines so that the search below sees only this connection's.
        while (ChannelHolder.incoming.tryReceive().isSuccess) Unit
        assertNull(roundTrip("ffeeddccbbaa99887766554433221100"))
        assertFalse(coordinator.verified.value)
        val log = generateSequence { ChannelHolder.incoming.tryReceive().getOrNull()?.text }.toList()
        assertTrue(log.toString(), "Wrong secret: client refused" in log)
    }

    @Test
    fun stopProxyClosesTheListeningPort() {
        start("2:${dc.address}")
        coordinator.stopProxy()
        // After stopProxy nothing listens on the port, so connecting is refused.
        assertThrows(ConnectException::class.java) { Socket("127.0.0.1", port).close() }
    }
}
