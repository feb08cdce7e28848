package app.mvvm

import ru.cynetro.vseinstrumenti.data.model.ServicePipeInfo

/**
 * Events the network layer hands to the open screen through [EventChannel].
 */
sealed class AppEvents {

    /** The server blocked a request; [lastRequest] is what it sent about the block. */
    data class ServicePipeBlockEvent(val lastRequest: ServicePipeInfo) : AppEvents()
}
