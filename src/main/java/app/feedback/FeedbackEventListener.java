package app.feedback;

import java.util.Map;

/**
 * Receives survey events. IxreNiaSdk.init takes one of these or null.
 */
public interface FeedbackEventListener {
    void onSurveyOpened(String surveyId);

    void onSurveyAnswered(int questionId, String answer);

    void onSurveyClosed(int status, String reason);

    void onSurveyDismissed();

    void onSurveySubmitted(int responseId, String surveyId, Map<Object, Object> properties);

    void onSurveyProgress(int currentStep, String surveyId, int progress, int total);
}
