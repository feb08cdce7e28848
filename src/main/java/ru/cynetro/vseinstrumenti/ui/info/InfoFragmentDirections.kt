/*
 * Builds the navigation action from the list to a page. The companion factory wraps the page name
 * and id in a private NavDirections. Its arguments bundle uses the keys pageName and pageId, which
 * InfoPageFragmentArgs.fromBundle reads back.
 */
package ru.cynetro.vseinstrumenti.ui.info

import android.os.Bundle
import androidx.navigation.NavDirections
import ru.cynetro.vseinstrumenti.R

abstract class InfoFragmentDirections {
  private data class ActionInfoFragmentToInfoPageFragment(
    public val pageName: String,
    public val pageId: String
  ) : NavDirections {
    public override val actionId: Int = R.id.action_infoFragment_to_infoPageFragment

    /**
     * A new Bundle is built on each read of this property.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("pageName", this.pageName)
        result.putString("pageId", this.pageId)
        return result
      }
  }

  public companion object {
    public fun actionInfoFragmentToInfoPageFragment(pageName: String, pageId: String):
        NavDirections = ActionInfoFragmentToInfoPageFragment(pageName, pageId)
  }
}
