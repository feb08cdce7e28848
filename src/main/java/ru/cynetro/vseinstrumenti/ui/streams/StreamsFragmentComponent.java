/*
 * Component contract that injects a StreamsFragment; Hilt_StreamsFragment casts its generated
 * component to this type.
 */
package ru.cynetro.vseinstrumenti.ui.streams;

public interface StreamsFragmentComponent {
   void injectFragment(StreamsFragment fragment);
}
