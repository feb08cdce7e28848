/*
 * Runs an organisation search through UserRepository and publishes its load states in the
 * organizations LiveData. searchOrganizations wraps the repository's Single in a
 * LifecycleSingleTask paired with that LiveData, keeps it as the current search and registers it
 * with trackDisposable. cancelSearch clears the disposable of the most recently started search.
 */
package ru.cynetro.vseinstrumenti.ui.organization.search;

import io.reactivex.Single;

import androidx.lifecycle.MutableLiveData;

import kotlin.Pair;

import ru.cynetro.vseinstrumenti.data.remote.response.JuridicalPersonsListResponse;
import ru.cynetro.vseinstrumenti.data.repo.UserRepository;
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel;

import app.mvvm.BaseRequestViewModel;
import app.mvvm.LifecycleSingleTask;
import app.mvvm.LoadState;

public final class SearchOrganizationViewModel extends BaseViewModel {
   private final UserRepository repository;
   private final MutableLiveData<LoadState<JuridicalPersonsListResponse>> organizations;
   /**
    * Only the latest search is held, so cancelSearch reaches that one alone.
    */
   private BaseRequestViewModel searchJob;

   public SearchOrganizationViewModel(UserRepository repository) {
      this.repository = repository;
      this.organizations = new MutableLiveData<>();
   }

   public final void cancelSearch() {
      BaseRequestViewModel searchJob = this.searchJob;
      // Does nothing if no search has been started yet.
      if (searchJob != null) {
         searchJob.clearDisposable();
      }

   }

   public final MutableLiveData<LoadState<JuridicalPersonsListResponse>> getOrganizations() {
      return this.organizations;
   }

   public final void searchOrganizations(String query) {
      Single single = this.repository.getJuridicalPersonsList(query);
      LifecycleSingleTask task = new LifecycleSingleTask(new Pair(single, this.organizations));
      this.searchJob = task;
      this.trackDisposable(task);
   }
}
