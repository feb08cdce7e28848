/*
 * Lazily creates one shared MessageDispatcher on its own started HandlerThread at first access.
 */
package timer

import android.os.HandlerThread
import app.message.MessageDispatcher

object TimerHandlerFactory {

    val handler by lazy {
        val handlerThread = createHandlerThread()

        MessageDispatcher(handlerThread.getLooper())
    }

    /**
     * The thread is started here because getLooper returns null on an unstarted HandlerThread.
     */
    private fun createHandlerThread(): HandlerThread = HandlerThread("Timer thread").apply { start() }
}
