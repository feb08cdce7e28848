/*
 * Adapts any java.util.concurrent Lock, a ReentrantLock by default, to SimpleLock by delegating
 * lock and unlock.
 */
package app.locking

import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock
import kotlin.reflect.jvm.internal.impl.storage.SimpleLock

open class LockWrapper(protected val lock: Lock = ReentrantLock()) : SimpleLock {
    override fun lock() = lock.lock()
    override fun unlock() = lock.unlock()
}
