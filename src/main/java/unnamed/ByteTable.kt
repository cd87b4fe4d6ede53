package unnamed

/**
 * Slot table walked by ControlBytesIterator: one control byte per slot, eight to a word, below
 * 0x80 when the slot is occupied, and the slots' elements.
 */
class ByteTable(
    @JvmField val controlWords: LongArray,
    @JvmField val elements: Array<Any?>
)
