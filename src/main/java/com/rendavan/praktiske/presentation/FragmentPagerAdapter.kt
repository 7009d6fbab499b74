/*
 * Pager adapter that serves a fixed list of fragments, with optional page titles, supplied when it
 * is built. Both secondary constructors call the primary one and then fill the lists through init.
 * Subclasses can use the primary constructor and call init themselves.
 */
package com.rendavan.praktiske.presentation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/**
 * A pagerAdapter that is backed by list of fragments.
 */
open class FragmentPagerAdapter(fragmentManager: FragmentManager?) : FragmentStatePagerAdapter(fragmentManager!!) {
    private val mTitles = ArrayList<String>()
    private val mFragments = ArrayList<Fragment>()

    constructor(fragmentManager: FragmentManager, titles: List<String>, fragments: List<Fragment>)
            : this(fragmentManager) {
        init(titles, fragments)
    }

    constructor(fragmentManager: FragmentManager, fragments: List<Fragment>)
            : this(fragmentManager) {
        init(emptyList(), fragments)
    }

    /**
     * Appends to the existing lists, so each call adds pages after any added earlier.
     */
    protected fun init(titles: List<String>, fragments: List<Fragment>) {
        mTitles.addAll(titles)
        mFragments.addAll(fragments)
    }

    override fun getItem(position: Int): Fragment {
        return mFragments[position]
    }

    override fun getCount(): Int {
        return mFragments.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // With no titles every page gets ""; otherwise titles are looked up by page index, so page
        // 2 shows mTitles[2].
        return if (mTitles.size == 0) "" else mTitles[position]
    }
}
