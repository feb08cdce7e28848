package app.di.components;

import ru.cynetro.vseinstrumenti.ui.product.discussions.writediscussion.WriteCommentActivity;

/**
 * The activity component's entry that injects the question/comment form (HiltWriteCommentActivity casts the
 * generated component to it).
 */
public interface WriteCommentComponent {
    void injectActivity(WriteCommentActivity activity);
}
