/*
 * Tests search both through the search screen and directly through ServiceBroker. Typed text
 * narrows a list of 17 articles, and adding a filter captures the current text and clears the
 * field. Results must match the typed text and every active filter; judging by the expected lists,
 * matching ignores case. Tapping a result opens that article.
 */
package com.rendavan.praktiske

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import com.rendavan.praktiske.model.ServiceBroker
import com.rendavan.praktiske.presentation.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SearchTest : AppTestSupport() {

    /**
     * Reads each result row's text in adapter order.
     */
    private fun results(activity: MainActivity): List<String> {
        val list = activity.findViewById<ListView>(R.id.results)
        return (0 until list.adapter.count).map { row(list, it).findViewById<TextView>(R.id.list_item_text).text.toString() }
    }

    @Test
    fun searchWithAFilterThenOpenAResult() {
        val activity = launch()
        shadowOf(activity).clickMenuItem(R.id.action_search)
        idle()
        assertEquals(R.id.searchFragment, destination(activity))
        // An empty query lists all 17 articles.
        assertEquals(17, results(activity).size)

        val field = activity.findViewById<EditText>(R.id.searchText)
        // A match may be anywhere in the title and ignores case. The results come in Danish
        // alphabetical order, so Ødem and Åndenød follow the titles starting with d.
        field.setText("de")
        assertEquals(listOf("blærebetændelse", "Decubitus", "Dehydrering", "Ødem", "Åndenød"), results(activity))

        // Adding a filter moves the text de into a filter row and clears the field.
        activity.findViewById<Button>(R.id.addFilter).performClick()
        assertEquals("", field.text.toString())
        val filters = activity.findViewById<LinearLayout>(R.id.filters)
        assertEquals("de", filters.getChildAt(0).findViewById<TextView>(R.id.name).text.toString())
        // hy combined with filter de leaves only Dehydrering.
        field.setText("hy")
        assertEquals(listOf("Dehydrering"), results(activity))

        // Tapping the filter row removes it; hy alone still matches only Dehydrering.
        filters.getChildAt(0).performClick()
        assertEquals(0, filters.childCount)
        assertEquals(listOf("Dehydrering"), results(activity))
        field.setText("")
        assertEquals(17, results(activity).size)

        field.setText("sepsis")
        val list = activity.findViewById<ListView>(R.id.results)
        // The first row for the query sepsis is the Sepsis article.
        row(list, 0).performClick()
        idle()
        assertEquals(R.id.articleFragment, destination(activity))
        assertEquals("Sepsis", activity.supportActionBar!!.title.toString())
    }

    @Test
    fun typedTextAndEveryFilterMustAllMatch() {
        launch()
        val broker = ServiceBroker.getInstance()
        // Filters added through the broker also apply to getSearchArticleSimpleSectioned, even
        // with empty typed text.
        broker.addSearchFilter("i")
        broker.addSearchFilter("e")
        assertEquals(listOf("Decubitus", "Dehydrering", "Hjertet illustration", "Lungerne illustration", "Pneumoni", "Sepsis"),
            broker.getSearchArticleSimpleSectioned("").map { it.title })
        // illu together with both filters keeps only the two illustration titles.
        assertEquals(listOf("Hjertet illustration", "Lungerne illustration"), broker.getSearchArticleSimpleSectioned("illu").map { it.title })
        broker.removeFilterSearch("i")
        // With only filter e left, Abscess is the single title that contains both ss and e.
        assertEquals(listOf("Abscess"), broker.getSearchArticleSimpleSectioned("ss").map { it.title })
    }
}
