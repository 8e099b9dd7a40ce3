package app.runner

/**
 * A value that may be absent, for streams that cannot carry null.
 */
class Optional<T> private constructor(val nullableValue: T?) {

    val hasValue: Boolean
        get() = nullableValue != null

    val value: T
        get() = nullableValue ?: throw NoSuchElementException("Optional has no value")

    companion object {
        fun <T> of(value: T): Optional<T> = Optional(value)

        fun <T> empty(): Optional<T> = Optional(null)
    }
}
