package unnamed

// Scroll callback on packed Offsets (an Offset is a long in compiled signatures): takes the delta
// offered and returns the part consumed.
fun interface MeasureHelper {
    fun invoke(delta: Long): Long
}
