/*
 * Shows a cancelable bottom dialog with one action button that runs the optional onSeeAllClick
 * callback and then dismisses. The callback is held as a constructor argument, not in fragment
 * arguments.
 */
package ru.cynetro.vseinstrumenti.ui.home.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.ActionRowBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MakesOnboardingBottomDialog(
  private val onSeeAllClick: (() -> Unit)? = null
) : Hilt_MakesOnboardingBottomDialog() {

  init {
    isCancelable = true
  }

  private var viewBinding: ActionRowBinding? = null
  /**
   * Throws if read before onCreateView has set viewBinding.
   */
  private val binding: ActionRowBinding get() = requireNotNull(viewBinding)

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    viewBinding = ActionRowBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.actionButton.setOnClickListener {
      // A null callback is skipped, so the button then only dismisses.
      onSeeAllClick?.invoke()
      dismiss()
    }
  }

  companion object {
    fun create(
      onSeeAllClick: (() -> Unit)?
    ) : MakesOnboardingBottomDialog {
      return MakesOnboardingBottomDialog(onSeeAllClick)
    }
  }
}
