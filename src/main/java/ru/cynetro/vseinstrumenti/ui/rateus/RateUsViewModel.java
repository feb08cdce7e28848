/*
 * Holds the rate-us screen's state: the chosen rating, a one-shot rating event, and the result of
 * sending a chat operator rating. submitRating wraps the repository call in a LifecycleSingleTask
 * paired with submitEvent and passes it to trackDisposable. setFrom has to be called before
 * disableRateUsPrompt or saveRateUsPromptTime, because both write to PreferenceStorage only when
 * the source is THANK_YOU, and from starts as OTHER.
 */
package ru.cynetro.vseinstrumenti.ui.rateus;

import androidx.lifecycle.MutableLiveData;

import app.mvvm.LifecycleSingleTask;

import kotlin.Pair;

import java.util.Date;

import ru.cynetro.vseinstrumenti.data.prefs.PreferenceStorage;
import ru.cynetro.vseinstrumenti.data.repo.FeedbackRepository2;
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel;

public final class RateUsViewModel extends BaseViewModel {
    private final PreferenceStorage preferenceStorage;
    private final FeedbackRepository2 rateUsRepository;

    /**
     * Null until setRating is called; postRating does not change it.
     */
    private Integer rating;
    private LifecycleSingleTask submitDisposable;

    private final MutableLiveData ratingEvent = new MutableLiveData();
    private final MutableLiveData submitEvent = new MutableLiveData();

    public RateUsViewModel(PreferenceStorage preferenceStorage, FeedbackRepository2 rateUsRepository) {
        this.preferenceStorage = preferenceStorage;
        this.rateUsRepository = rateUsRepository;
    }

    public final Integer getRating() {
        return rating;
    }

    public final MutableLiveData getSubmitEvent() {
        return submitEvent;
    }

    public final MutableLiveData getRatingEvent() {
        return ratingEvent;
    }

    /**
     * Starts as OTHER, so neither preference method writes anything until setFrom sets THANK_YOU.
     */
    private RateUsFrom from = RateUsFrom.OTHER;

    public final void postRating(int value) {
        // Sends the value through ratingEvent with fireOneShotEvent; the rating field is left
        // unchanged.
        fireOneShotEvent(ratingEvent, value);
    }

    public final void submitRating(String chatId, String opinion, long date, int rate, String orderId) {
        // Each call replaces submitDisposable with a new task; the earlier task stays with
        // whatever trackDisposable did with it.
        submitDisposable = new LifecycleSingleTask(
                new Pair(rateUsRepository.rateChatOperator(chatId, opinion, date, rate, orderId), submitEvent));
        trackDisposable(submitDisposable);
    }

    public final void setRating(Integer rating) {
        this.rating = rating;
    }

    public final void setFrom(RateUsFrom from) {
        this.from = from;
    }

    public final void disableRateUsPrompt() {
        if (from == RateUsFrom.THANK_YOU) preferenceStorage.setRateUsIsNeedToShow(false);
    }

    public final void saveRateUsPromptTime() {
        // Stores the current time as epoch milliseconds, taken from new Date().getTime().
        if (from == RateUsFrom.THANK_YOU) preferenceStorage.setRateUsShownDate(new Date().getTime());
    }
}
