/*
 * Shows the tag page groups passed in the launching Intent as a vertical list, and turns a page
 * click into opening the catalog. createIntent packs the groups and ids; onCreate unpacks them,
 * keeping manufacturerId and parentId for later navigation. A click is tracked in analytics and
 * handed to TagsViewModel.selectPage, whose openCatalogEvent comes back to openCatalog. Toolbar
 * navigation likewise goes through the view model, and its finishEvent closes the screen.
 */
package ru.cynetro.vseinstrumenti.ui.tags

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import javax.inject.Inject
import ru.cynetro.vseinstrumenti.core.analytics.AnalyticsEvent2
import ru.cynetro.vseinstrumenti.databinding.TagsBinding
import ru.cynetro.vseinstrumenti.data.model.TagPage
import ru.cynetro.vseinstrumenti.data.model.TagPageGroup
import ru.cynetro.vseinstrumenti.di.ViewModelFactory
import ru.cynetro.vseinstrumenti.ui.base.BaseActivity
import ru.cynetro.vseinstrumenti.ui.base.Event
import ru.cynetro.vseinstrumenti.ui.catalog.CatalogActivity

class TagsActivity: BaseActivity() {

    companion object {
        const val EXTRA_TAGS = "ru.cynetro.vseinstrumenti.extras.EXTRA_TAGS"
        const val EXTRA_NAME = "ru.cynetro.vseinstrumenti.extras.EXTRA_NAME"

        const val EXTRA_MANUFACTURER_ID = "ru.cynetro.vseinstrumenti.extras.EXTRA_MANUFACTURER_ID"
        const val EXTRA_PARENT_ID = "ru.cynetro.vseinstrumenti.extras.EXTRA_PARENT_ID"

        const val EXTRA_MANUFACTURER_NAME = "ru.cynetro.vseinstrumenti.extras.EXTRA_MANUFACTURER_NAME"

        const val EXTRA_CATEGORY_PARENT_ID = "ru.cynetro.vseinstrumenti.extras.EXTRA_CATEGORY_PARENT_ID"
        const val EXTRA_CATEGORY_PARENT_NAME = "ru.cynetro.vseinstrumenti.extras.EXTRA_CATEGORY_PARENT_NAME"

        /**
         * Only tags is required: onCreate rejects a missing tags extra, while each optional
         * argument left null is stored as a null extra.
         */
        fun createIntent(
            context: Context,
            tags: ArrayList<TagPageGroup>,
            name: String? = null,
            manufacturerId: String? = null,
            parentId: String? = null,
            manufacturerName: String? = null,
            categoryParentId: String? = null,
            categoryParentName: String? = null
        ): Intent = Intent(context, TagsActivity::class.java).apply {
            putParcelableArrayListExtra(EXTRA_TAGS, tags)
            putExtra(EXTRA_NAME, name)
            putExtra(EXTRA_MANUFACTURER_ID, manufacturerId)
            putExtra(EXTRA_PARENT_ID, parentId)
            putExtra(EXTRA_MANUFACTURER_NAME, manufacturerName)
            putExtra(EXTRA_CATEGORY_PARENT_ID, categoryParentId)
            putExtra(EXTRA_CATEGORY_PARENT_NAME, categoryParentName)
        }
    }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    private lateinit var binding: TagsBinding
    private lateinit var tagsAdapter: TagsAdapter

    /**
     * Read from the Intent in onCreate and forwarded unchanged to CatalogActivity in both branches
     * of openCatalog.
     */
    private var manufacturerId: String? = null
    private var parentId: String? = null

    /**
     * Built on first access, so viewModelFactory must be set before then; the first access is in
     * observeViewModel during onCreate.
     */
    private val viewModel: TagsViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(TagsViewModel::class.java)
    }

    private fun observeViewModel() {
        viewModel.apply {
            finishEvent.observe(this@TagsActivity, ::finishOnSuccess)
            openCatalogEvent.observe(this@TagsActivity, ::openCatalog)
        }
    }

    /**
     * Finishes only when the event reports content; an event without content is ignored.
     */
    private fun finishOnSuccess(event: Event<*>) {
        if (event.hasContent) {
            finish()
        }
    }

    /**
     * Picks the catalog target per page: a page with a non-null tagPageId opens the tag intent,
     * and one whose tagPageId is null opens the category intent with its categoryId.
     */
    private fun openCatalog(event: Event<TagPage>) {
        if (event.hasContent) {
            // An event that has content but a null payload opens nothing.
            val content = event.content ?: return
            if (content.tagPageId != null) {
                startActivity(CatalogActivity.tagIntent(
                    context = this,
                    tag = content.tagPageId,
                    parentId = parentId,
                    manufacturerId = manufacturerId
                ))
            } else {
                startActivity(CatalogActivity.categoryIntent(
                    context = this,
                    categoryId = content.categoryId,
                    parentId = parentId,
                    manufacturerId = manufacturerId
                ))
            }
        }
    }

    private fun setupTagsList(list: List<TagPageGroup>) {
        // A new adapter is made on each call, replacing any earlier one along with its click
        // listener.
        tagsAdapter = TagsAdapter()
        tagsAdapter.setItems(list)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = tagsAdapter
        tagsAdapter.setOnPageClickListener {
            // The analytics event is sent before the view model is told, so every click is tracked
            // even if selectPage does nothing.
            analytics().track(AnalyticsEvent2.TAG_PAGE)
            viewModel.selectPage(it)
        }
    }

    private fun setupToolbar() {
        // Drops any menu items on the toolbar, leaving only the navigation button.
        binding.toolbar.menu?.clear()
        binding.toolbar.setNavigationOnClickListener(this::onNavigationClick)
    }

    /**
     * Back navigation is routed through the view model; the screen closes only once finishEvent
     * delivers content.
     */
    private fun onNavigationClick(v: View) = viewModel.navigateBack()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TagsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing tags extra makes requireNotNull throw IllegalArgumentException with this
        // message, so the screen cannot start without groups.
        val extras = requireNotNull(intent.getParcelableArrayListExtra<TagPageGroup>(EXTRA_TAGS)) { "tags must not be null" }
        manufacturerId = intent.getStringExtra(EXTRA_MANUFACTURER_ID)
        intent.getStringExtra(EXTRA_MANUFACTURER_NAME)
        parentId = intent.getStringExtra(EXTRA_PARENT_ID)
        intent.getStringExtra(EXTRA_NAME)
        intent.getStringExtra(EXTRA_CATEGORY_PARENT_ID)
        intent.getStringExtra(EXTRA_CATEGORY_PARENT_NAME)

        // Runs after the binding is inflated, because both setup methods use it; the view model is
        // created by observeViewModel, last.
        setupTagsList(extras)
        setupToolbar()
        observeViewModel()
    }
}
