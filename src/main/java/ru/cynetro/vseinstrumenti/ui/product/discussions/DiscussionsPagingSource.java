/*
 * Supplies one product's discussions to BasePagingSource page by page, fetching each page from
 * DiscussionsRepository by product id.
 */
package ru.cynetro.vseinstrumenti.ui.product.discussions;

import kotlin.coroutines.Continuation;

import ru.cynetro.vseinstrumenti.data.repo.DiscussionsRepository;
import ru.cynetro.vseinstrumenti.ui.base.paging.BasePagingSource;

public final class DiscussionsPagingSource extends BasePagingSource {
   private final String productId;
   private final DiscussionsRepository discussionsRepository;

   public DiscussionsPagingSource(String productId, DiscussionsRepository discussionsRepository) {
      super(false);
      this.productId = productId;
      this.discussionsRepository = discussionsRepository;
   }

   /**
    * The repository takes pageSize before page, the reverse of this method's order; swapping them
    * would request the wrong pages without an error.
    */
   @Override
   public Object loadPage(int page, int pageSize, Continuation continuation) {
      return this.discussionsRepository.getDiscussions(this.productId, pageSize, page, continuation);
   }
}
