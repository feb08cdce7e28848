/*
 * Creates named Firebase Performance traces from the shared monitoring instance and hands each
 * back wrapped in a TraceWrapper.
 */
package performance

import android.content.Context
import com.google.firebase.perf.FirebasePerformance as PerformanceMonitoring

class TraceFactory(private val context: Context) {
    fun createTrace(name: String): TraceWrapper {
        return TraceWrapper(PerformanceMonitoring.getInstance().newTrace(name))
    }

    companion object
}
