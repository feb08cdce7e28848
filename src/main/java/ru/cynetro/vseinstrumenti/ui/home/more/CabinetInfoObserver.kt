/*
 * LiveData observer whose onChanged accepts each cabinet info value and does nothing with it.
 */
package ru.cynetro.vseinstrumenti.ui.home.more

import androidx.lifecycle.Observer
import ru.cynetro.vseinstrumenti.data.model.CabinetInfo

internal class CabinetInfoObserver :
    Observer<CabinetInfo> {

    override fun onChanged(value: CabinetInfo) = Unit
}
