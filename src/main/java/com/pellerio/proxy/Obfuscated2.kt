package com.pellerio.proxy

import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.MessageDigest
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * MTProto's obfuscated2 framing: a 64-byte init whose bytes 8..56 seed AES-256-CTR for both
 * directions, and whose decrypted bytes 56..60 hold the protocol tag and 60..62 the DC index.
 * A proxy secret is hashed into both keys (SHA-256 over key bytes + secret).
 */
object Obfuscated2 {
    private val TAGS = setOf(0xefefefef.toInt(), 0xeeeeeeee.toInt(), 0xdddddddd.toInt())

    // First words an init must not start with: HEAD, POST, GET , OPTI, PVrG, two tags, a TLS record.
    private val BAD_STARTS = setOf(
        0x44414548, 0x54534f50, 0x20544547, 0x4954504f, 0x47725650,
        0xdddddddd.toInt(), 0xeeeeeeee.toInt(), 0x02010316,
    )

    /** A received init that decrypted to a valid tag: [read] and [write] carry the stream on. */
    class Session(val tag: Int, val dc: Int, val read: Cipher, val write: Cipher)

    /** Ciphers for the stream the init's sender writes (first) and the one it reads (second). */
    fun ciphers(init: ByteArray, secret: ByteArray?): Pair<Cipher, Cipher> {
        val seed = init.copyOfRange(8, 56)
        return cipher(seed, secret) to cipher(seed.reversedArray(), secret)
    }

    private fun cipher(seed: ByteArray, secret: ByteArray?): Cipher {
        val key = seed.copyOf(32).let {
            if (secret == null) it else MessageDigest.getInstance("SHA-256").digest(it + secret)
        }
        return Cipher.getInstance("AES/CTR/NoPadding").apply {
            init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES"), IvParameterSpec(seed.copyOfRange(32, 48)))
        }
    }

    /** Opens an init as its receiver; null when it does not decrypt to a valid tag with [secret]. */
    fun accept(init: ByteArray, secret: ByteArray?): Session? {
        val (read, write) = ciphers(init, secret)
        val plain = ByteBuffer.wrap(read.update(init)).order(ByteOrder.LITTLE_ENDIAN)
        val tag = plain.getInt(56)
        return if (tag in TAGS) Session(tag, plain.getShort(60).toInt(), read, write) else null
    }

    /** A fresh init for [tag] and [dc] as sent on the wire, with its sender's (write, read) ciphers. */
    fun connect(tag: Int, dc: Int): Triple<ByteArray, Cipher, Cipher> {
        val init = ByteArray(64)
        val words = ByteBuffer.wrap(init).order(ByteOrder.LITTLE_ENDIAN)
        do SecureRandom().nextBytes(init)
        while (init[0] == 0xef.toByte() || words.getInt(0) in BAD_STARTS || words.getInt(4) == 0)
        words.putInt(56, tag).putShort(60, dc.toShort())
        val (write, read) = ciphers(init, null)
        write.update(init).copyInto(init, 56, 56, 64)
        return Triple(init, write, read)
    }
}
