/*
 * Singleton FeedbackListener with no members of its own; INSTANCE is the one instance.
 */
package app.compose.locals;

public final class NoOpFeedbackListener implements FeedbackListener {
    public static final NoOpFeedbackListener INSTANCE = new NoOpFeedbackListener();

    private NoOpFeedbackListener() {
    }
}
