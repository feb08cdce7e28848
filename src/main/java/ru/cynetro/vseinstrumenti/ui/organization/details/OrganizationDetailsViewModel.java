/*
 * Keeps a LiveData of LoadState for one organization's details and starts loading on request.
 * loadOrganization() takes the repository's Single for the id. It wraps that Single and liveData
 * together in a LifecycleSingleTask, stores the task and registers it through trackDisposable. The
 * loaded flag is only stored and read here, so callers decide when it is set.
 */
package ru.cynetro.vseinstrumenti.ui.organization.details;

import io.reactivex.Single;

import androidx.lifecycle.MutableLiveData;

import ru.cynetro.vseinstrumenti.data.repo.UserRepository;
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel;

import app.mvvm.LifecycleSingleTask;
import app.mvvm.LoadState;

import kotlin.Pair;

public final class OrganizationDetailsViewModel extends BaseViewModel {
    private LifecycleSingleTask disposable;
    /**
     * Stays false until a caller sets it, because nothing in this class changes it.
     */
    private boolean loaded;
    private final UserRepository organizationRepository;
    /**
     * The same instance is returned by getLiveData(), and each LifecycleSingleTask built here
     * receives it.
     */
    private final MutableLiveData liveData;

    public OrganizationDetailsViewModel(UserRepository userRepository) {
        this.organizationRepository = userRepository;
        this.liveData = new MutableLiveData();
    }

    public final MutableLiveData<LoadState<Object>> getLiveData() {
        return this.liveData;
    }

    public final boolean isLoaded() {
        return this.loaded;
    }

    public final void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public final void loadOrganization(String organizationId) {
        // A null id does nothing: no request is made and liveData keeps whatever it held.
        if (organizationId != null) {
            Single request = this.organizationRepository.getOrganization(organizationId);
            LifecycleSingleTask lifecycleSingleTask = new LifecycleSingleTask(new Pair(request, this.liveData));
            // Each call overwrites this reference, so only the most recent task is held in the
            // field.
            this.disposable = lifecycleSingleTask;
            trackDisposable(lifecycleSingleTask);
        }
    }
}
