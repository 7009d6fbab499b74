/*
 * Searches articles by the text in the search field and a list of kept filter terms held by
 * ServiceBroker, and lets the host open a picked result. onCreate empties the broker's filters, so
 * each new fragment instance starts without any. Every edit of the field, every added or removed
 * filter, and each view creation call updateResults, which asks the broker for matches and
 * installs a new adapter over them. updateFilters rebuilds one chip per filter from the broker's
 * list, so the broker, not this fragment, holds the filter state.
 */
package com.rendavan.praktiske.presentation

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.databinding.DataBindingUtil
import com.rendavan.praktiske.R
import com.rendavan.praktiske.databinding.FilterItemBinding
import com.rendavan.praktiske.databinding.FragmentSearchBinding
import com.rendavan.praktiske.databinding.ListItemBinding
import com.rendavan.praktiske.model.Article
import com.rendavan.praktiske.model.ServiceBroker

/**
 * Searches the headwords for the typed text and every kept filter.
 * Activities containing this fragment MUST implement the
 * [SearchFragment.OnFragmentInteractionListener] interface.
 */
class SearchFragment : BaseFragment() {
    interface OnFragmentInteractionListener {
        fun onArticlePickedFromSearch(id: String?, title: String)
    }

    private lateinit var binding: FragmentSearchBinding
    private var mListener: OnFragmentInteractionListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment instance, not on each view recreation, so filters survive a view
        // that is rebuilt from the back stack.
        ServiceBroker.getInstance().clearSearchFilters()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_search, container, false)

        binding.searchText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Each change runs a new search; typing "ab" runs two, one for "a" and one for
                // "ab".
                updateResults()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        // The typed text is kept as a filter and the field is cleared for the next term
        binding.addFilter.setOnClickListener {
            val text = binding.searchText.text.toString()
            // Empty text is ignored, so no empty filter is ever added.
            if (text.isNotEmpty()) {
                ServiceBroker.getInstance().addSearchFilter(text)
                updateFilters()
                // Clearing the field fires afterTextChanged, which refreshes the results for the
                // empty text after the new filter is in place.
                binding.searchText.setText("")
            }
        }

        // Both run here so a rebuilt view shows the kept filters and their results straight away.
        updateFilters()
        updateResults()
        return binding.root
    }

    private fun updateFilters() {
        // The chips are rebuilt from scratch each time, so they always match the broker's list and
        // its order.
        binding.filters.removeAllViews()
        for (filter in ServiceBroker.getInstance().searchFilters) {
            // With attachToRoot true, each chip is added to the filters container as it is
            // inflated.
            val filterBinding = FilterItemBinding.inflate(layoutInflater, binding.filters, true)
            filterBinding.name.text = filter
            // Tapping a filter drops it
            filterBinding.root.setOnClickListener {
                // Each chip's lambda captures its own term, so a tap removes that term even after
                // the list has changed.
                ServiceBroker.getInstance().removeFilterSearch(filter)
                updateFilters()
                updateResults()
            }
        }
    }

    private fun updateResults() {
        val articles = ServiceBroker.getInstance().getSearchArticleSimpleSectioned(binding.searchText.text.toString())
        // A new adapter replaces the old one on every call, over the list returned for this query.
        binding.results.adapter = object : BaseAdapter() {
            override fun getCount(): Int {
                return articles.size
            }

            override fun getItem(position: Int): Any {
                return articles[position]
            }

            // The position doubles as the id, which stays stable only within one adapter, and that
            // adapter is replaced on the next search.
            override fun getItemId(position: Int): Long {
                return position.toLong()
            }

            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                val article = getItem(position) as Article
                // convertView is not reused; each call inflates a fresh row.
                val rowBinding = ListItemBinding.inflate(layoutInflater, parent, false)
                rowBinding.listItemText.text = article.title
                rowBinding.root.setOnClickListener {
                    // mListener is read at tap time, so a tap after onDetach does nothing.
                    mListener?.onArticlePickedFromSearch(article.id, article.title)
                }
                return rowBinding.root
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails at attach time so picked results always have a host to go to.
        if (context is OnFragmentInteractionListener) {
            mListener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
    }
}
