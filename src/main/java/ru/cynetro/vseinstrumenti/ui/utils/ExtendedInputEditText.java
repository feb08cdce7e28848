/*
 * Text input field that remembers which TextWatchers were added through it, so that clearWatchers
 * can remove all of them in one call. Adding and removing watchers keeps this record in step with
 * the view's own list.
 */
package ru.cynetro.vseinstrumenti.ui.utils;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.Iterator;

public class ExtendedInputEditText extends TextInputEditText {
    public ExtendedInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Created on the first add and set back to null by clearWatchers. It holds duplicates if the
     * same watcher is added twice.
     */
    private ArrayList addedWatchers = null;

    @Override
    public void addTextChangedListener(TextWatcher tw) {
        if (addedWatchers == null)
            addedWatchers = new ArrayList();
        addedWatchers.add(tw);
        super.addTextChangedListener(tw);
    }

    public void clearWatchers() {
        if (addedWatchers != null) {
            Iterator it = addedWatchers.iterator();
            while (it.hasNext()) {
                // Goes to super directly because the overridden remove would change addedWatchers
                // during this iteration and throw ConcurrentModificationException.
                super.removeTextChangedListener((TextWatcher) it.next());
            }
            addedWatchers.clear();
            addedWatchers = null;
        }
    }

    @Override
    public void removeTextChangedListener(TextWatcher tw) {
        if (addedWatchers != null) {
            // indexOf finds the first matching entry, so a watcher added twice keeps one entry
            // after one remove.
            int i = addedWatchers.indexOf(tw);
            if (i >= 0)
                addedWatchers.remove(i);
        }
        super.removeTextChangedListener(tw);
    }
}
