/*
 * Holds observable state for discussions: a paged replies stream, a load-state stream for
 * comments, and several one-shot event streams that callers fire to ask observers to reload or to
 * react to a selection. Paging goes through PagingViewModelDelegate: loadReplies gives it a
 * factory that asks the repository for one parent's paged discussions, and submitCommentsPage
 * passes combined load states to it for publishing. Inside this class the event streams are fed
 * only through fireOneShotEvent.
 */
package ru.cynetro.vseinstrumenti.ui.product.discussions;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LifecycleObserver;

import androidx.paging.PagingData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.Job;

import ru.cynetro.vseinstrumenti.data.model.Discussion;
import ru.cynetro.vseinstrumenti.data.repo.DiscussionsRepository;
import app.mvvm.LoadState;
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel;
import ru.cynetro.vseinstrumenti.ui.base.Event;
import ru.cynetro.vseinstrumenti.ui.base.paging.PagingViewModelDelegate;

public final class DiscussionsViewModel extends BaseViewModel implements LifecycleObserver {
   /**
    * Shared by both paging paths: launching paged flows and publishing load states.
    */
   private final PagingViewModelDelegate pagingDelegate;
   private final MutableLiveData<Event<Unit>> discussionsLiveData;
   private final MutableLiveData<PagingData<Discussion>> repliesLiveData;
   private final MutableLiveData<LoadState<Object>> commentsLiveData;
   private final MutableLiveData<Event<Unit>> filterLiveData;
   private final MutableLiveData<Event<Unit>> summaryLiveData;
   private final MutableLiveData<Event<Discussion>> selectedDiscussionLiveData;
   private final DiscussionsRepository discussionsRepository;

   public DiscussionsViewModel(DiscussionsRepository discussionsRepository, PagingViewModelDelegate pagingDelegate) {
      this.discussionsRepository = discussionsRepository;
      this.pagingDelegate = pagingDelegate;
      this.discussionsLiveData = new MutableLiveData<>();
      this.repliesLiveData = new MutableLiveData<>();
      this.commentsLiveData = new MutableLiveData<>();
      this.filterLiveData = new MutableLiveData<>();
      this.summaryLiveData = new MutableLiveData<>();
      this.selectedDiscussionLiveData = new MutableLiveData<>();
   }

   public void submitPagingData(MutableLiveData liveData, androidx.paging.CombinedLoadStates pagingData) {
      this.pagingDelegate.publishLoadState(liveData, pagingData);
   }

   /**
    * Load states for the comments list end up in commentsLiveData, typed LoadState<Object>.
    */
   public final void submitCommentsPage(androidx.paging.CombinedLoadStates pagingData) {
      this.submitPagingData(this.commentsLiveData, pagingData);
   }

   public final MutableLiveData<Event<Unit>> getDiscussionsLiveData() {
      return this.discussionsLiveData;
   }

   public final MutableLiveData<PagingData<Discussion>> getRepliesLiveData() {
      return this.repliesLiveData;
   }

   /**
    * Each call starts a new launch with the parent id captured at call time; the returned Job is
    * dropped, so this class keeps no handle to cancel it.
    */
   public final void loadReplies(String parentId) {
      this.loadPaged(this.repliesLiveData, () -> loadReplies$lambda$0(this, parentId));
   }

   private static final kotlinx.coroutines.flow.Flow loadReplies$lambda$0(DiscussionsViewModel viewModel, String parentId) {
      return viewModel.discussionsRepository.pagedDiscussions(parentId);
   }

   public final MutableLiveData<LoadState<Object>> getCommentsLiveData() {
      return this.commentsLiveData;
   }

   public final MutableLiveData<Event<Unit>> getFilterLiveData() {
      return this.filterLiveData;
   }

   public final MutableLiveData<Event<Unit>> getSummaryLiveData() {
      return this.summaryLiveData;
   }

   public final MutableLiveData<Event<Discussion>> getSelectedDiscussionLiveData() {
      return this.selectedDiscussionLiveData;
   }

   /**
    * Public so callers can page into any LiveData; the delegate's Job it returns is the only way
    * to cancel that launch.
    */
   public Job loadPaged(MutableLiveData liveData, Function0 flowFactory) {
      return this.pagingDelegate.launchPagingData(liveData, flowFactory);
   }

   /**
    * Sends an event with a null payload because the stream carries Unit; refreshFilter and
    * refreshSummary work the same way.
    */
   public final void refreshDiscussions() {
      fireOneShotEvent(this.discussionsLiveData, null);
   }

   /**
    * The discussion is wrapped in a one-shot event as given, so a null from
    * selectDiscussion$default is sent as a null payload.
    */
   public final void selectDiscussion(Discussion discussion) {
      this.fireOneShotEvent(this.selectedDiscussionLiveData, discussion);
   }

   // Default-argument entry point: bit 0 of the mask means no discussion was passed.
   public static void selectDiscussion$default(DiscussionsViewModel viewModel, Discussion discussion, int mask, Object marker) {
      viewModel.selectDiscussion((mask & 1) != 0 ? null : discussion);
   }

   public final void refreshFilter() {
      fireOneShotEvent(this.filterLiveData, null);
   }

   public final void refreshSummary() {
      fireOneShotEvent(this.summaryLiveData, null);
   }
}
