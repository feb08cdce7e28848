/*
 * Shows the rows of one specification section as a vertical list. newInstance stores the rows in
 * the arguments bundle. onActivityCreated reads them back and builds the adapter, which needs the
 * binding made in onCreateView. onDestroyView detaches the adapter and drops the binding.
 */
package ru.cynetro.vseinstrumenti.ui.product.specification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.RecyclerFrameBinding

@AndroidEntryPoint
class SpecificationItemFragment : Fragment() {

    /**
     * The binding getter throws while this is null, that is before onCreateView or after
     * onDestroyView.
     */
    private var _binding: RecyclerFrameBinding? = null

    private val binding: RecyclerFrameBinding
        get() = _binding!!

    /**
     * Set only in onActivityCreated, so reading it earlier throws.
     */
    private lateinit var data: List<SpecificationItem>

    private lateinit var adapter: SpecificationItemAdapter

    private fun setupLayout() {
        adapter = SpecificationItemAdapter(this, data)
        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(this@SpecificationItemFragment.context)
            adapter = this@SpecificationItemFragment.adapter
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a parent, so the root's layout attributes are not resolved against the
        // container.
        _binding = RecyclerFrameBinding.inflate(inflater)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Missing arguments give an empty list rather than an error.
        data = arguments?.getParcelableArrayList<SpecificationItem>(ARG_DATA) ?: arrayListOf()
        setupLayout()
    }

    override fun onDestroyView() {
        // Detaches the adapter before the binding is dropped, so the RecyclerView no longer refers
        // to it.
        binding.recyclerView.adapter = null
        _binding = null
        super.onDestroyView()
    }

    companion object {

        const val ARG_DATA = "ru.cynetro.vseinstrumenti.arguments.data"

        fun newInstance(data: ArrayList<SpecificationItem>): Fragment {
            return SpecificationItemFragment().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList(ARG_DATA, data)
                }
            }
        }
    }
}
