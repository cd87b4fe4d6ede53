package unnamed

/** Marks a holder of a layout size (IntSizeHolder). */
interface SizeProvider
