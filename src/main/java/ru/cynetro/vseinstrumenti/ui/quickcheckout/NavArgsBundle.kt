/*
 * Returns the fragment's arguments as a Bundle and throws IllegalStateException when they are
 * null.
 */
package ru.cynetro.vseinstrumenti.ui.quickcheckout

import android.os.Bundle

import androidx.fragment.app.Fragment

class NavArgsBundle(private val thisNavArgs: Fragment) : () -> Bundle {
    override fun invoke(): Bundle {
        return thisNavArgs.arguments ?: throw IllegalStateException("Fragment $thisNavArgs has null arguments")
    }
}
