/*
 * Two callbacks reporting a click on dealer or rating data.
 */
package ru.cynetro.vseinstrumenti.ui.catalog;

import ru.cynetro.vseinstrumenti.data.model.DealerInfo;
import ru.cynetro.vseinstrumenti.data.model.RatingInfo;

public interface RatingDealerListener {
    void onDealerClick(DealerInfo dealerInfo);

    void onRatingClick(RatingInfo ratingInfo);
}
