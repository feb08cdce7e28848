/*
 * Holds the tag page for the tags screen. setPage hands a TagPage to the base class's
 * fireOneShotEvent with the page LiveData as its target, and observers reach that LiveData through
 * getPage.
 */
package ru.cynetro.vseinstrumenti.ui.tags;

import androidx.lifecycle.MutableLiveData;

import ru.cynetro.vseinstrumenti.data.model.TagPage;
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel;
import ru.cynetro.vseinstrumenti.ui.base.Event;

public final class TagsViewModel extends BaseViewModel {

    private final MutableLiveData<Event<TagPage>> page = new MutableLiveData<>();

    public TagsViewModel() {
    }

    public final MutableLiveData<Event<TagPage>> getPage() {
        return page;
    }

    public final void setPage(TagPage tagPage) {
        fireOneShotEvent(page, tagPage);
    }

}
