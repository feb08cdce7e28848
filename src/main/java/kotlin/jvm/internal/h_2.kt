/*
 * Copies a collection's elements into an Object array and copes with an iterator that yields fewer
 * or more elements than size reported. Both functions fill the buffer by iterating. When the
 * buffer is full and more elements remain, they grow it by about half. When the iterator ends
 * early, they trim the result or null-terminate it.
 */
@file:JvmName("CollectionToArray")

package kotlin.jvm.internal

private val EMPTY = arrayOfNulls<Any?>(0)

public fun <T> Collection<T>.toArray(): Array<Any?> {
    val size = size
    // An empty collection returns the shared zero-length array.
    if (size == 0) return EMPTY
    val iterator = this.iterator()
    if (!iterator.hasNext()) return EMPTY
    var result = arrayOfNulls<Any?>(size)
    var i = 0
    while (true) {
        result[i++] = iterator.next()
        if (i >= result.size) {
            if (!iterator.hasNext()) return result
            // Growth is about 1.5 times: i = 4 gives 13 ushr 1 = 6. A result not above i means the
            // arithmetic overflowed.
            var newSize = (i * 3 + 1).ushr(1)
            // On overflow fall back to the largest array size
            if (newSize <= i) {
                if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                newSize = Int.MAX_VALUE - 2
            }
            result = result.copyOf(newSize)
        } else if (!iterator.hasNext()) {
            return result.copyOf(i)
        }
    }
}

public fun <T> Collection<T>.toArray(array: Array<Any?>): Array<Any?> {
    val size = size
    if (size == 0) {
        if (array.isNotEmpty())
            array[0] = null
        return array
    }
    val iterator = this.iterator()
    if (!iterator.hasNext()) {
        if (array.isNotEmpty())
            array[0] = null
        return array
    }
    var i = 0
    // Reuses the caller's array when size fits; otherwise allocates a new array of the same
    // component type.
    var result: Array<Any?> = if (size <= array.size) array else java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
    while (true) {
        result[i++] = iterator.next()
        if (i >= result.size) {
            if (!iterator.hasNext()) return result
            var newSize = (i * 3 + 1).ushr(1)
            // On overflow fall back to the largest array size
            if (newSize <= i) {
                if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                newSize = Int.MAX_VALUE - 2
            }
            result = result.copyOf(newSize)
        } else if (!iterator.hasNext()) {
            // Inside the caller's array, a null after the last element marks the end instead of
            // trimming.
            if (result === array) {
                array[i] = null
                return array
            } else {
                return result.copyOf(i)
            }
        }
    }
}
