/*
 * Shows a full-screen messengers onboarding. Its button closes it at any time, and a touch closes
 * it once two seconds have passed since onStart. The timer task sets canBeClosed and cancels its
 * own Timer. onDestroyView cancels any pending timer and clears the binding.
 */
package ru.cynetro.vseinstrumenti.ui.home.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.fragment.app.DialogFragment
import app.ui.binding.ButtonBarBinding2
import ru.cynetro.vseinstrumenti.extensions.setPaddings
import ru.cynetro.vseinstrumenti.ui.utils.TouchableFrameLayout
import java.util.Timer
import java.util.TimerTask

class OnboardingMessengersDialog : DialogFragment(), TouchableFrameLayout.TouchListener {

  private var timer: Timer? = null
  private var canBeClosed = false

  private var viewBinding: ButtonBarBinding2? = null
  private val binding get() = requireNotNull(viewBinding)

  // Touches close the dialog only after the delay has passed
  private fun startTimer() {
    // Cancelling first means a repeated onStart leaves only one pending Timer. canBeClosed is
    // never reset, so a dialog already past the delay stays closable.
    cancelTimer()
    timer = Timer().apply {
      schedule(object : TimerTask() {
        override fun run() {
          canBeClosed = true
          // this@apply is the Timer, so its thread ends after this single run.
          this@apply.cancel()
        }
      }, CANT_BE_CLOSED_DURATION)
    }
  }

  private fun cancelTimer() {
    runCatching {
      timer?.cancel()
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    viewBinding = ButtonBarBinding2.inflate(inflater, container, false)
    return binding.root
  }

  override fun onDestroyView() {
    cancelTimer()
    super.onDestroyView()
    viewBinding = null
  }

  override fun onStart() {
    super.onStart()
    startTimer()
    dialog?.window?.setLayout(MATCH_PARENT, MATCH_PARENT)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.root.setPaddings(bottom = true)

    binding.button.setOnClickListener {
      dismiss()
    }
    binding.root.setOnTouchListener(this)
  }

  override fun onTouch(event: MotionEvent) {
    if (canBeClosed) {
      dismiss()
    }
  }

  private companion object {
    const val CANT_BE_CLOSED_DURATION = 2000L
  }
}
