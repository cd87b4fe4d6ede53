package unnamed

/**
 * Receives the slot index of each element that ControlBytesIterator yields.
 */
class ByteConsumer {
    @JvmField
    var currentIndex: Int = -1
}
