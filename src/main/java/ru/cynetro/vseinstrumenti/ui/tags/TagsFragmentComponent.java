/*
 * Single injection entry point that the Hilt base class casts its fragment component to.
 */
package ru.cynetro.vseinstrumenti.ui.tags;

public interface TagsFragmentComponent {

    void injectFragment(TagsFragment fragment);

}
