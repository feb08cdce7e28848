/*
 * Adapts FeedbackListener callbacks to a FeedbackEventListener, forwarding each call only while a
 * listener is set. The events are renamed: onMessage reports a survey opened, onFailure an answer,
 * onSuccess a close, onEvent a submission, onDismiss a dismissal and onProgress progress. All
 * arguments pass through unchanged.
 */
package feedback.ui;

import app.feedback.FeedbackEventListener;

import java.util.LinkedHashMap;

public final class ListenerDelegate implements FeedbackListener {
    /**
     * Mutable and nullable; setting it to null silences every callback. Each method copies it into
     * a local once, so the null check and the call see the same listener even if the field is
     * replaced in between.
     */
    public FeedbackEventListener listener;

    public ListenerDelegate(FeedbackEventListener feedbackEventListener) {
        this.listener = feedbackEventListener;
    }

    @Override
    public final void onDismiss() {
        FeedbackEventListener feedbackEventListener = this.listener;
        if (feedbackEventListener != null) {
            feedbackEventListener.onSurveyDismissed();
        }
    }

    @Override
    public final void onFailure(int code, String message) {
        FeedbackEventListener feedbackEventListener = this.listener;
        if (feedbackEventListener != null) {
            feedbackEventListener.onSurveyAnswered(code, message);
        }
    }

    @Override
    public final void onMessage(String message) {
        FeedbackEventListener feedbackEventListener = this.listener;
        if (feedbackEventListener != null) {
            feedbackEventListener.onSurveyOpened(message);
        }
    }

    @Override
    public final void onSuccess(int code, String message) {
        FeedbackEventListener feedbackEventListener = this.listener;
        if (feedbackEventListener != null) {
            feedbackEventListener.onSurveyClosed(code, message);
        }
    }

    @Override
    public final void onProgress(int progress, String message, int position, int total) {
        FeedbackEventListener feedbackEventListener = this.listener;
        if (feedbackEventListener != null) {
            feedbackEventListener.onSurveyProgress(progress, message, position, total);
        }
    }

    @Override
    public final void onEvent(int code, String message, LinkedHashMap map) {
        FeedbackEventListener feedbackEventListener = this.listener;
        if (feedbackEventListener != null) {
            feedbackEventListener.onSurveySubmitted(code, message, map);
        }
    }
}
