package unnamed

/** Throw helpers that compiled code calls on paths it never expects to reach. */
object ErrorReporter {
    @JvmStatic fun fail(): Nothing = throw IllegalStateException()
    @JvmStatic fun illegalState(message: String): Nothing = throw IllegalStateException(message)
    @JvmStatic fun nothingValue(): Nothing = throw IllegalStateException()
}
