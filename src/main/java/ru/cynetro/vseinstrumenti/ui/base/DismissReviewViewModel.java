package ru.cynetro.vseinstrumenti.ui.base;

import androidx.lifecycle.MutableLiveData;

import kotlin.TuplesKt;

import app.mvvm.LifecycleSingleTask;

import ru.cynetro.vseinstrumenti.data.remote.request.DismissReviewDialogReason;
import ru.cynetro.vseinstrumenti.data.repo.FeedbackRepository2;

/**
 * Sends a review-dialog dismissal and exposes nothing to the caller.
 */
public final class DismissReviewViewModel extends BaseViewModel {
    private final FeedbackRepository2 repository;

    public DismissReviewViewModel(FeedbackRepository2 repository) {
        this.repository = repository;
    }

    /**
     * Fire-and-forget: no result or error reaches the caller. The request is handed to
     * trackDisposable wrapped in a LifecycleSingleTask.
     */
    public final void dismissReview(DismissReviewDialogReason reason, String dismissReviewReason) {
        trackDisposable(new LifecycleSingleTask((kotlin.Pair) TuplesKt.to(repository.dismissReviewDialog(reason, dismissReviewReason), new MutableLiveData())));
    }
}
