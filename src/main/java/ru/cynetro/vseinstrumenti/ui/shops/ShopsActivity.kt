/*
 * Lets the user pick one shop from a list passed in through the launching intent, and hands the
 * choice back as the activity result. onCreate copies the shops into a local list, sorts them by
 * ascending distance, binds them to a RecyclerView and then starts observing the view model. A row
 * click goes to the view model's selectShop, and the resulting shopSelection event returns the
 * shop with RESULT_OK and closes the screen. viewModelFactory must be assigned before onCreate
 * reaches the lazy viewModel, or creating it fails.
 */
package ru.cynetro.vseinstrumenti.ui.shops

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.notissimus.allinstruments.android.R
import databinding.ActivityShopsBinding
import ru.cynetro.vseinstrumenti.di.ViewModelFactory
import java.util.Comparator
import ru.cynetro.vseinstrumenti.data.model.Shop
import ru.cynetro.vseinstrumenti.ui.base.BaseActivity
import ru.cynetro.vseinstrumenti.ui.base.Event
import ru.cynetro.vseinstrumenti.ui.utils.GalleryDividerDecoration

class ShopsActivity : BaseActivity(), ShopsAdapter.OnShopClickListener {
    lateinit var viewModelFactory: ViewModelFactory
    private lateinit var binding: ActivityShopsBinding
    private lateinit var adapter: ShopsAdapter
    private val viewModel by lazy { ViewModelProvider(this, viewModelFactory).get(ShopsViewModel::class.java) }
    private val shops = mutableListOf<Shop>()

    override fun onShopClick(shop: Shop) = viewModel.selectShop(shop)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityShopsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing extra yields an empty list, so the screen opens with no rows instead of
        // failing.
        val extraShops: ArrayList<Shop> = intent.getParcelableArrayListExtra(EXTRA_SHOPS) ?: arrayListOf()
        shops.addAll(extraShops)
        if (shops.size > 1) {
            // Sorting happens before setupRecyclerView so the adapter receives the ordered list.
            // With zero or one shop there is nothing to reorder.
            shops.sortWith(DistanceComparator())
        }
        setupToolbar()
        setupRecyclerView()
        observeShops()
        lifecycle.addObserver(viewModel)
    }

    private fun setupRecyclerView() {
        adapter = ShopsAdapter(this, this).apply { setItems(shops) }
        val divider = GalleryDividerDecoration(
            this,
            R.drawable.divider_half_dp_gallery,
            16f,
            16f
        )
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.addItemDecoration(divider)
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener { onToolbarNavigationClick(it) }
    }

    private fun onToolbarNavigationClick(v: View) {
        onBackPressed()
    }

    private fun observeShops() = viewModel.shopSelection.observe(this, Observer { setResultAndFinish(it) })

    private fun setResultAndFinish(event: Event<*>) {
        // Failed events, or ones carrying no Shop, are ignored and the screen stays open for
        // another choice.
        if (event.isSuccess()) (event.getData() as Shop?)?.let {
            val intent = Intent().putExtra(EXTRA_SHOP, it)
            setResult(Activity.RESULT_OK, intent)
            this.finish()
        }
    }

    companion object {
        private const val EXTRA_SHOPS = "ru.cynetro.vseinstrumenti.extras.shops"
        private const val EXTRA_SHOP = "ru.cynetro.vseinstrumenti.extras.shop"
        fun createIntent(context: Context, shops: ArrayList<Shop>): Intent = Intent(context, ShopsActivity::class.java)
            .putParcelableArrayListExtra(EXTRA_SHOPS, shops)
    }

    class DistanceComparator : Comparator<Shop> {
        /**
         * Orders shops by ascending distance. Equal distances compare as 0, and the stable sort
         * keeps their incoming order.
         */
        override fun compare(o1: Shop, o2: Shop): Int = compareValues(o1.distance, o2.distance)
    }
}
