/*
 * Copies a collection's elements into an array and copes with an iterator that yields fewer or
 * more elements than size reports. The two-argument form reuses a when it is large enough and
 * writes null just after the last element; otherwise it allocates an array of a's component type.
 * The one-argument form returns an Object array, or one shared empty array.
 */
@file:JvmName("CollectionToArray")

package ta

private val EMPTY_ARRAY: Array<Any?> = arrayOfNulls(0)

fun toArray(
    collection: Collection<*>,
    a: Array<Any?>?
): Array<Any?> {
    if (a == null) throw NullPointerException()
    val size = collection.size
    if (size == 0) {
        if (a.size > 0) a[0] = null
    } else {
        val it: Iterator<*> = collection.iterator()
        if (it.hasNext()) {
            // An exact fit is not required: an array a of length 5 receiving 3 elements is reused,
            // while one of length 2 is replaced by a new array of length 3.
            var result = if (size <= a.size) a else java.lang.reflect.Array.newInstance(
                a.javaClass.componentType,
                size
            ) as Array<Any?>
            var i = 0
            do {
                result[i++] = it.next()
                if (i >= result.size) {
                    if (!it.hasNext()) return result

                    // Grow by about 1.5x, capped just below Int.MAX_VALUE
                    var newSize = (i * 3 + 1) ushr 1
                    // When i*3+1 overflows, newSize is not larger than i, so the size jumps to the
                    // cap; if i has already reached the cap, OutOfMemoryError is thrown.
                    if (newSize <= i) {
                        if (i >= 2147483645) throw OutOfMemoryError()
                        newSize = 2147483645
                    }
                    result = result.copyOf(newSize)
                } else if (!it.hasNext()) {
                    if (result === a) {
                        a[i] = null
                        return a
                    }
                    // A fresh array is trimmed to the elements actually read: if size reports 3
                    // but the iterator yields 2, the result is copyOf(2).
                    return result.copyOf(i)
                }
            } while (true)
        }
        // Reached when size was non-zero but the iterator was already empty.
        if (a.size > 0) a[0] = null
    }
    return a
}

fun toArray(collection: Collection<*>): Array<Any?> {
    val size = collection.size
    if (size != 0) {
        val it: Iterator<*> = collection.iterator()
        if (!it.hasNext()) return EMPTY_ARRAY
        var i = 0
        var result = kotlin.arrayOfNulls<Any>(size)
        do {
            result[i++] = it.next()
            if (i >= result.size) {
                // Check if the end of the input was reached while growing the array
                if (!it.hasNext()) return result

                // The iterator can hold more elements than reported by the collection's `size`.
                // Grow by about 1.5x, capped just below Int.MAX_VALUE
                var newSize = (i * 3 + 1) ushr 1
                if (newSize <= i) {
                    if (i >= 2147483645) throw OutOfMemoryError()
                    newSize = 2147483645
                }
                result = result.copyOf(newSize)
            } else {
                if (!it.hasNext()) return result.copyOf(i)
            }
        } while (true)
    }
    return EMPTY_ARRAY
}
