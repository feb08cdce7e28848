package servicereview;

import ru.cynetro.vseinstrumenti.ui.reviewservice.ReviewServiceActivity;

/**
 * Implemented by the generated activity component. HiltReviewServiceActivity casts its component to this type to
 * inject the activity's fields.
 */
public interface SearchOrganizationViewModel {
    void injectReviewServiceActivity(ReviewServiceActivity instance);
}
