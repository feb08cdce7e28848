package feedback.ui;

import xyz.dramenia.ui.SortSectionBinding;

/**
 * Single-method callback, so a lambda can implement it.
 */
public interface ResultListener  {
    void onResult(SortSectionBinding stringVal);
}
