/*
 * Builds the start screen's pager. A list of tab titles and a parallel list of page fragments are
 * handed together to a FragmentPagerAdapter, which is tied to the TabLayout. The illustrations
 * page is included only when the build enables it. The fragment also inflates tabs_menu into the
 * toolbar and forwards every selected item id to the host activity, which decides what each action
 * does.
 */
package com.rendavan.praktiske.presentation

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.rendavan.praktiske.BuildConfig
import com.rendavan.praktiske.R
import com.rendavan.praktiske.databinding.FragmentTabsBinding

/**
 * Start screen: the A-Z, illustrations and favorites tabs, with the search and info actions.
 * Activities containing this fragment MUST implement the
 * [TabsContainerFragment.OnFragmentInteractionListener] interface.
 */
class TabsContainerFragment : BaseFragment() {
    interface OnFragmentInteractionListener {
        fun onActionSelected(actionId: Int)
    }

    private lateinit var binding: FragmentTabsBinding
    private var mListener: OnFragmentInteractionListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu is never called and the tabs_menu items don't appear.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_tabs, container, false)

        // titles and fragments stay index-aligned. With illustrations off there are two tabs,
        // alphabetic at 0 and favorites at 1; with them on, favorites moves to 2.
        val titles = ArrayList<String>()
        val fragments = ArrayList<Fragment>()
        titles.add(getString(R.string.tab_alphabetic))
        fragments.add(AlphabeticListFragment.newInstance())
        if (BuildConfig.DISPLAY_ILLUSTRATIONS) {
            titles.add(getString(R.string.tab_illustrations))
            fragments.add(IllustrationsListFragment.newInstance())
        }
        titles.add(getString(R.string.tab_favorites))
        fragments.add(FavoritesOverviewFragment())

        // childFragmentManager makes the pages children of this fragment, so they are created and
        // destroyed with it.
        binding.viewpager.adapter = FragmentPagerAdapter(childFragmentManager, titles, fragments)
        // TabLayout builds its tabs from the pager adapter's page titles.
        binding.tabs.setupWithViewPager(binding.viewpager)
        return binding.root
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.tabs_menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        mListener?.onActionSelected(item.itemId)
        // Returns true for any item, so no other handler sees the selection.
        return true
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentInteractionListener) {
            // Fails at attach time so menu actions always have a host to reach.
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
