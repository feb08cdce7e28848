/*
 * Shows a product's discussions as a paged list and opens the comment-writing screen for a new
 * comment or a reply. Each createPagedList call gets a fresh data source from the view model,
 * connects its request state to one shared MediatorLiveData, and gives the resulting PagedList to
 * the adapter. The observer of that live data switches between the list, loading and error views
 * and shows or hides the write action. View-model events drive navigation and success dialogs, and
 * results from the writing screen go back to the view model by request code.
 */
package ru.cynetro.vseinstrumenti.ui.product.discussions

import androidx.paging.PagedList
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.MaterialDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.annotation.IdRes
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.notissimus.allinstruments.android.R
import databinding.ActivityDiscussionsBinding
import databinding.DialogWriteCommentSuccessBinding
import java.util.concurrent.Executors
import javax.inject.Inject
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.remote.response.Errors
import ru.cynetro.vseinstrumenti.ui.base.BaseActivity
import ru.cynetro.vseinstrumenti.ui.base.PagingBoundaryCallback
import ru.cynetro.vseinstrumenti.ui.base.RequestState
import ru.cynetro.vseinstrumenti.ui.base.RequestStateResult
import ru.cynetro.vseinstrumenti.ui.product.discussions.writediscussion.WriteCommentActivity
import ru.cynetro.vseinstrumenti.di.ViewModelFactory

class DiscussionsActivity : BaseActivity() {

    /**
     * Created on first access, which happens in createPagedList during initAdapter, so
     * viewModelFactory must already be injected by that point in onCreate.
     */
    private val viewModel: DiscussionsViewModel by lazy { ViewModelProvider(this, viewModelFactory).get(DiscussionsViewModel::class.java) }

    /**
     * One mediator is kept for the activity's lifetime, while its source changes on every refresh,
     * so the single observer in subscribeViewModel keeps working after a refresh.
     */
    private var pagedListLiveData: MediatorLiveData<RequestStateResult> = MediatorLiveData()

    private var pagingAdapter: DiscussionsPagingAdapter? = null

    private var dataSource: DiscussionsDataSource? = null
    /**
     * Every page fetch runs on this one background thread, which is shut down in onDestroy.
     */
    private val fetchExecutor = Executors.newSingleThreadExecutor()

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Both ids stay empty strings when the launching intent lacks the extras.
     */
    private var productId: String = ""
    private var productSku: String = ""
    private var scrollPosition: Int = 0
    /**
     * Starts true so the list scrolls to scrollPosition once, on the first SUCCESS state, and
     * never again after a refresh.
     */
    private var scrollPending: Boolean = true

    private lateinit var binding: ActivityDiscussionsBinding

    companion object {
        private const val REQUEST_CODE_WRITE_COMMETN = 102
        private const val REQUEST_CODE_WRITE_COMMETN_REPLY = 103

        /** Интент для запуска этой активити. */
        fun create(
            context: Context,
            productId: String,
            productSku: String?,
            position: Int,
        ): Intent {
            // The SKU may be null here; onCreate turns a missing SKU into an empty string.
            return Intent(context, DiscussionsActivity::class.java)
                .apply {
                    putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_PRODUCT_ID", productId)
                    putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_PRODUCT_SKU", productSku)
                    putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_POSITION", position)
                }
        }
    }

    private fun initAdapter() {
        // Builds the adapter only once; later reloads go through refreshList, which gives the
        // existing adapter a new list.
        if (pagingAdapter == null) {
            pagingAdapter = DiscussionsPagingAdapter(DiscussionsDiffCallback()).also {
                it.submitList(createPagedList())
            }
            // A reply tap does not navigate directly; it goes through the view model and returns
            // as an openWriteComment event carrying the clicked discussion.
            pagingAdapter?.onReplyClickListener = { viewModel.openWriteComment(it) }
        }
    }

    private fun setupRecyclerView() {
        binding.recyclerView.apply {
            // With no item animator, page loads and list swaps are applied without animation.
            itemAnimator = null
            layoutManager = LinearLayoutManager(
                context,
                LinearLayoutManager.VERTICAL,
                false
            )
            // Requires initAdapter to have run first, or the list gets a null adapter.
            adapter = pagingAdapter
        }
        // Pull-to-refresh builds a whole new data source, while the retry button asks the current
        // one to retry.
        binding.swipeRefresh.setOnRefreshListener { refreshList() }
        binding.viewError.retryButton?.setOnClickListener { retryLoad() }
    }

    private fun setupToolbar() {
        binding.toolbar.menu?.clear()
        binding.toolbar.apply {
            setNavigationOnClickListener {
                navigateBack()
            }
            x(R.menu.menu_discussions)
            setOnMenuItemClickListener { onMenuItemSelected(it) }
        }
    }

    private fun showWriteSuccessDialog(context: Context) {
        MaterialDialog(context).apply {
            customView(view = DialogWriteCommentSuccessBinding.inflate(layoutInflater).also { binding ->
                binding.message.text = getString(R.string.hint_write_commend_success)
            }.root)
            positiveButton(android.R.string.ok)
            show()
        }
    }

    private fun showReviewSuccessDialog(context: Context) {
        MaterialDialog(context).apply {
            customView(R.layout.dialog_write_review_success)
            positiveButton(android.R.string.ok)
            show()
        }
    }

    /**
     * Открывает экран написания комментария или ответа на обсуждение.
     */
    private fun openWriteComment(productId: String, user: String?, discussionId: String?) {
        // A null discussionId marks a top-level comment and picks the first request code; any id,
        // such as a tapped discussion's, picks the reply code.
        val requestCode = when (discussionId) {
            null -> REQUEST_CODE_WRITE_COMMETN
            else -> REQUEST_CODE_WRITE_COMMETN_REPLY
        }
        startActivityForResult(
            WriteCommentActivity.getIntent(
                this,
                productId = productId,
                productSku = productSku,
                user = user,
                discussionId = discussionId
            ),
            requestCode
        )
    }

    private fun hideRefreshing() {
        if (binding.swipeRefresh.isRefreshing) binding.swipeRefresh.setRefreshing(false)
    }

    private fun subscribeViewModel() {
        pagedListLiveData.observe(this, {
            // The error and loading screens replace the list only while the adapter has no items;
            // with items present, the adapter alone receives the state.
            when (it.state) {
                RequestState.SUCCESS -> {
                    hideRefreshing()
                    showOnlyVisibleState(binding.swipeRefresh.id)
                    binding.swipeRefresh.visibility = View.VISIBLE
                    setWriteActionVisible(true)
                    // Scrolls to the position passed to create, for example 5 when opened from the
                    // sixth item, and does this only once.
                    if (scrollPending) {
                        binding.recyclerView.scrollToPosition(scrollPosition)
                        scrollPending = false
                    }
                }
                RequestState.ERROR -> {
                    setWriteActionVisible(false)
                    hideRefreshing()
                    if (pagingAdapter == null || pagingAdapter?.isEmpty() == true) {
                        analyticsManager.trackErrorShown()
                        // Uses only the first parsed error; with no throwable the error view is
                        // bound with null.
                        val error = it.throwable?.let { throwable ->
                            errorParser.parse(throwable).firstOrNull() as Errors.Error?
                        }
                        bindErrorView(binding.viewError.root, error)
                        showOnlyVisibleState(binding.viewError.root.id)
                        binding.viewError.root.visibility = View.VISIBLE
                    }
                }
                RequestState.LOADING -> {
                    setWriteActionVisible(false)
                    if (pagingAdapter == null || pagingAdapter?.isEmpty() == true) {
                        showOnlyVisibleState(binding.viewLoading.root.id)
                        binding.viewLoading.root.visibility = View.VISIBLE
                    }
                }
                RequestState.START -> {
                    setWriteActionVisible(false)
                    // During a pull-to-refresh the list stays visible under the refresh spinner
                    // instead of being replaced by the loading view.
                    if (!binding.swipeRefresh.isRefreshing) {
                        showOnlyVisibleState(binding.viewLoading.root.id)
                        binding.viewLoading.root.visibility = View.VISIBLE
                    }
                }
                else -> {
                }
            }
            // Every state is forwarded to the adapter, including states that the when block
            // ignores.
            pagingAdapter?.setState(it.state)
        })
        viewModel.hideWriteCommentSuccess.observe(this, Observer {
            it.getIfNotHandled {
                finish()
            }
        })
        viewModel.openWriteComment.observe(this, Observer {
            it.getIfNotHandled {
                openWriteComment(productId = productId, user = it?.userName, discussionId = it?.id)
            }
        })
        viewModel.showReviewSuccess.observe(this, Observer {
            it.getIfNotHandled {
                showReviewSuccessDialog(this)
            }
        })
        viewModel.showWriteCommentSuccess.observe(this, Observer {
            it.getIfNotHandled {
                showWriteSuccessDialog(this)
            }
        })
    }

    private fun refreshList() {
        pagingAdapter?.submitList(createPagedList())
    }

    private fun retryLoad() {
        dataSource?.retry()
    }

    private fun createPagedList(): PagedList<Discussion>? {
        // Detaches the old source's state before replacing it, so a disposed or old source cannot
        // post states into the shared mediator.
        dataSource?.state?.let { pagedListLiveData.removeSource(it) }
        dataSource = viewModel.createDataSource(productId).also {
            // postValue delivers the state on the main thread later, so states can arrive from the
            // fetch thread too.
            pagedListLiveData.addSource(it.state) { value -> pagedListLiveData.postValue(value) }
        }
        // Loads 20 items per page and starts fetching the next page when 20 items remain, with no
        // placeholder rows.
        val config = PagedList.Config.Builder().setEnablePlaceholders(false).setPageSize(20).setPrefetchDistance(20).build()
        return dataSource?.let {
            PagedList.Builder(it, config).setFetchExecutor(fetchExecutor)
                .setBoundaryCallback(PagingBoundaryCallback())
                .build()
        }
    }

    /**
     * # Показывает одно состояние интерфейса.
     *
     * @param visibleId - id представления, которое остаётся видимым; остальные скрываются.
     */
    private fun showOnlyVisibleState(@IdRes visibleId: Int) {
        // Only hides views; each caller then sets the chosen view to VISIBLE itself.
        if (binding.viewError.root.id != visibleId) binding.viewError.root.visibility = View.GONE
        if (binding.viewLoading.root.id != visibleId) binding.viewLoading.root.visibility = View.GONE
        if (binding.swipeRefresh.id != visibleId) binding.swipeRefresh.visibility = View.GONE
    }

    /**
     * Обрабатывает результат экрана написания комментария.
     *
     * @param requestCode код запроса, с которым экран был открыт.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Cancelled or failed results do nothing; super is called in every case.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                // A new comment shows the comment success dialog, while a reply shows the review
                // success dialog.
                REQUEST_CODE_WRITE_COMMETN -> viewModel.showWriteCommentSuccess()
                REQUEST_CODE_WRITE_COMMETN_REPLY -> viewModel.showReviewSuccess()
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
         super.onCreate(savedInstanceState)
         binding = ActivityDiscussionsBinding.inflate(layoutInflater)
         setContentView(binding.root)
         intent?.let {
             // Missing extras fall back to an empty id and SKU and to position 0.
             productId = it.getStringExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_PRODUCT_ID") ?: ""
             productSku = it.getStringExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_PRODUCT_SKU") ?: ""
             scrollPosition = it.getIntExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_POSITION", 0)
         }
         // The order matters: the adapter must exist before the recycler view uses it, and the
         // observers are attached last, after the views they change.
         initAdapter()
         setupRecyclerView()
         setupToolbar()
         subscribeViewModel()
    }

    override fun onPause() {
        super.onPause()
        // Releases the current data source each time the activity pauses; refreshList or the next
        // createPagedList builds a new one.
        dataSource?.dispose()
    }

    override fun onDestroy() {
        // Queued fetch tasks may still finish, but the executor accepts no new ones after this
        // call.
        fetchExecutor.shutdown()
        super.onDestroy()
    }

    private fun setWriteActionVisible(isVisible: Boolean) {
        // Called on every state change, so the write action is visible only while the list is in
        // the SUCCESS state.
        binding.toolbar.menu.findItem(R.id.action_write).isVisible = isVisible
    }

    private fun navigateBack() {
        viewModel.navigateBack()
    }

    /**
     * Обрабатывает нажатие на пункт меню.
     */
    private fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        // Every menu item reports the click as handled, but only action_write does anything.
        when (menuItem.itemId) {
            R.id.action_write -> {
                // Asks for a new top-level comment through the view model's event, which the
                // observer turns into an openWriteComment call.
                viewModel.openWriteComment()
                return true
            }
            else -> return true
        }
    }

    override fun trackScreen() {
        analyticsManager.logScreen(screenType = ScreenType.DISCUSSIONS)
    }
}
