/*
 * Checks the first screen after a launcher start with onboarding skipped: the application class,
 * the toolbar title, the three tab titles in order, and the number of rows in the alphabetic list.
 */
package com.rendavan.praktiske

import android.widget.ListView
import com.google.android.material.tabs.TabLayout
import com.rendavan.praktiske.presentation.AlphabeticListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest : AppTestSupport() {

    @Test
    fun launcherStartShowsToolbarTabsAndTheBundledArticles() {
        val activity = launch()
        assertTrue(activity.application is EncyclopediaAppContext)
        assertEquals("Sygeplejeordbog", activity.supportActionBar!!.title.toString())
        val tabs = activity.findViewById<TabLayout>(R.id.tabs)
        // Three tabs means the illustrations tab is enabled in the build under test.
        assertEquals(listOf("A–Å", "Illustrationer", "Favoritter"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })

        val list = fragment(activity, AlphabeticListFragment::class.java).requireView().findViewById<ListView>(R.id.list)
        // Sixteen bundled articles give sixteen rows, one per article.
        assertEquals(16, list.adapter.count)
    }
}
