/*
 * Lists pickup points from the SelfDeliveryInfo held in memoryStorage and returns the one the user
 * taps to the caller as an activity result. onCreate reads the launch origin, loads the info, then
 * sets up the toolbar, the list and the view-model subscription, and the list setup needs the info
 * loaded first. A tap goes from DrataDexAdapter.onItemClick to the view model. Its selected event
 * is observed here and turned into a RESULT_OK intent before the activity finishes.
 */
package ru.cynetro.vseinstrumenti.ui.selfdelivery

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.notissimus.allinstruments.android.R
import databinding.SelfDeliveryBinding
import ru.cynetro.vseinstrumenti.ui.utils.DividerItemDecoration as DividerDecoration
import javax.inject.Inject
import ru.cynetro.vseinstrumenti.data.analytics.DeliverySelectType
import ru.cynetro.vseinstrumenti.data.model.SelfDeliveryInfo
import ru.cynetro.vseinstrumenti.ui.base.BaseActivity
import ru.cynetro.vseinstrumenti.ui.selfdelivery.shop.DrataDexAdapter
import ru.cynetro.vseinstrumenti.di.ViewModelFactory

class SelfDeliveryActivity : BaseActivity() {

    companion object {

        /**
         * The origin travels as a Serializable extra, and onCreate reads it back under the same
         * key.
         */
        fun createIntent(context: Context, from: SelfDeliveryFrom): Intent {
            val intent = Intent(context, SelfDeliveryActivity::class.java)
            intent.putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_FROM", from)
            return intent
        }

    }

    private lateinit var binding: SelfDeliveryBinding

    /**
     * Built on first access, in setupRecyclerView and subscribeViewModel during onCreate, so
     * viewModelFactory must be injected before then.
     */
    private val viewModel: EnableLocationViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(EnableLocationViewModel::class.java)
    }

    private var selfDeliveryInfo: SelfDeliveryInfo? = null

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private var from = SelfDeliveryFrom.PRODUCT_INFO

    private val adapter = DrataDexAdapter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SelfDeliveryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // as? yields null when the extra is missing or of another type, so the origin falls back
        // to PRODUCT_INFO.
        from = (intent.getSerializableExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_FROM") as? SelfDeliveryFrom)
            ?: SelfDeliveryFrom.PRODUCT_INFO
        selfDeliveryInfo = memoryStorage.getSelfDeliveryInfo()
        setupToolbar()
        setupRecyclerView()
        subscribeViewModel()
    }

    private fun setupRecyclerView() {
        // requireNotNull throws IllegalArgumentException when memoryStorage held no info, so the
        // info must be stored before this screen is launched.
        adapter.submitInfo(requireNotNull(selfDeliveryInfo))
        adapter.onItemClick = {
            viewModel.onDrataDexClick(it)
        }
        val dividerItemDecoration = DividerDecoration(this, R.drawable.divider_half_dp_gallery)
        binding.recyclerView.apply {
            adapter = this@SelfDeliveryActivity.adapter
            layoutManager = LinearLayoutManager(this@SelfDeliveryActivity)
            addItemDecoration(dividerItemDecoration)
        }
    }

    private fun setupToolbar() = with(binding) {
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
    }

    private fun subscribeViewModel() {
        viewModel.getDrataDexSelectedEvent().observe(this, {
            // The handler builds the result from the selected point and tags it with
            // DeliverySelectType.LIST. The caller reads these two extras from the returned intent.
            it.ifNotHandled {
                val intent = Intent()
                intent.putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_PICKUP_POINT", it)
                intent.putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_TYPE", DeliverySelectType.LIST)
                // The result is set before finish so it is delivered with this activity's result.
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        })
    }

}
