package ui.address

import ru.cynetro.vseinstrumenti.data.analytics.DeliverySelectType
import ru.cynetro.vseinstrumenti.data.model.Address

/** An address the user picked on the map or in the list, and how it was picked. */
data class AddressResult(val address: Address, val type: DeliverySelectType)
