/*
 * Single injection method that Hilt_StreamFragment.inject() calls on the fragment's component.
 */
package ru.cynetro.vseinstrumenti.ui.home.main.streams;

public interface StreamFragmentComponent {

    void injectStreamFragment(StreamFragment fragment);
}
