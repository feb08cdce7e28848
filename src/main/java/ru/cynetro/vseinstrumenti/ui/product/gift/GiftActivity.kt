/*
 * Lists the items of a Gift passed in through an intent extra. onCreate reads the Gift, wires the
 * toolbar, builds the RecyclerView and subscribes to the view model. Tapping an item opens its
 * product screen, or shows a message when the click delivers null. The back arrow goes through
 * GiftViewModel.onBackClicked, and the activity finishes only when finishEvent fires.
 */
package ru.cynetro.vseinstrumenti.ui.product.gift

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.notissimus.allinstruments.android.R
import javax.inject.Inject
import ru.cynetro.vseinstrumenti.core.analytics.AnalyticsScreen
import ru.cynetro.vseinstrumenti.databinding.GiftBinding
import ru.cynetro.vseinstrumenti.data.model.Gift
import ru.cynetro.vseinstrumenti.di.ViewModelFactory
import ru.cynetro.vseinstrumenti.extensions.showMessage
import ru.cynetro.vseinstrumenti.ui.base.BaseActivity
import ru.cynetro.vseinstrumenti.ui.base.Event
import ru.cynetro.vseinstrumenti.ui.product.ProductActivity
import ru.cynetro.vseinstrumenti.ui.utils.SpaceItemDecoration

class GiftActivity : BaseActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private lateinit var binding: GiftBinding
    private var gift: Gift? = null
    private var adapter: GiftAdapter? = null

    /**
     * Created on first use, in observeViewModel or on a back click, so viewModelFactory must
     * already be injected by then.
     */
    private val viewModel by lazy {
        ViewModelProviders
            .of(this, viewModelFactory)
            .get(GiftViewModel::class.java)
    }

    private fun observeFinishEvent(event: Event<Unit>) {
        event.handleIfNotHandled { finish() }
    }

    companion object {
        fun createIntent(context: Context, gift: Gift): Intent {
            val intent = Intent(context, GiftActivity::class.java)
            intent.putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_GIFT", gift)
            return intent
        }
    }

    private fun setupRecyclerView() {
        // A missing gift or missing items list yields an empty list, so the screen shows no rows
        // instead of failing.
        adapter = GiftAdapter(gift?.items ?: arrayListOf())
        adapter?.setOnItemClickListener {
            when (it) {
                // A null click value shows the not-in-catalog message anchored to the toolbar
                // instead of opening a product.
                null -> showMessage(binding.toolbar, R.string.gift_not_in_catalog)
                else -> {
                    startActivity(
                        ProductActivity.createIntent(
                            this,
                            it,
                            fromScreen = AnalyticsScreen.OTHER
                        )
                    )
                }
            }
        }
        val divider = SpaceItemDecoration(this)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(divider)
    }

    private fun setupToolbarListener() {
        binding.toolbar.setNavigationOnClickListener(::onNavigationClick)
    }

    private fun onNavigationClick(view: View) {
        // The back arrow does not call finish directly; closing waits for the view model's
        // finishEvent.
        viewModel.onBackClicked()
    }

    private fun observeViewModel() {
        viewModel.finishEvent.observe(this, Observer(::observeFinishEvent))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = GiftBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The gift must be read before setupRecyclerView, which builds the adapter from it.
        gift = intent.getParcelableExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_GIFT")
        setupToolbarListener()
        setupRecyclerView()
        observeViewModel()
    }
}
