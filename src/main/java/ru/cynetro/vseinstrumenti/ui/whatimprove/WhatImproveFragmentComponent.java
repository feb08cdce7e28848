/*
 * Declares the injection entry point that Hilt_WhatImproveFragment.inject calls.
 */
package ru.cynetro.vseinstrumenti.ui.whatimprove;

public interface WhatImproveFragmentComponent {
    void inject(WhatImproveFragment fragment);
}
