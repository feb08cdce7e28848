package ru.evtatia.sdk.gui.widgetV2.dialog

import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/** The bottom sheet behaviour of a shown bottom sheet dialog fragment; its dialog must already exist. */
fun behaviorOf(fragment: DialogFragment): BottomSheetBehavior<*> = (fragment.requireDialog() as BottomSheetDialog).behavior
