/*
 * Builds a sequence over the occupied slots of a hashed table. It reads the control bytes eight
 * per Long word, skips words in which no byte is below 0x80, and yields each occupied slot's
 * element after recording its index in the consumer.
 */
package unnamed

class ControlBytesIterator(
    val table: ByteTable,
    val consumer: ByteConsumer
) {
    // Yields the element of every occupied slot (control byte below 0x80),
    // storing the slot index in the consumer before each element.
    val block: suspend SequenceScope<Any?>.() -> Unit = block@{
        val words = table.controlWords
        val last = words.size - 2
        if (last < 0) {
            return@block
        }
        var i = 0
        while (true) {
            var h = words[i]
            if ((h.inv() shl 7 and h and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
                var g = 0
                // f is 8 while i is below last. At i == last, the value (i - last).inv() is -1,
                // and ushr 31 turns it into 1, so f becomes 7.
                val f = 8 - ((i - last).inv() ushr 31)
                while (g < f) {
                    if ((0xffL and h) < 128L) {
                        // Eight slots per word, so for example word 2, byte 3 gives index 19.
                        val index = (i shl 3) + g
                        consumer.currentIndex = index
                        yield(table.elements[index])
                    }
                    h = h shr 8
                    g++
                }
                if (f != 8) {
                    return@block
                }
            }
            if (i == last) {
                return@block
            }
            i++
        }
    }
}
