/*
 * Checks the article lists after a launcher start: the alphabetic list's order and section
 * headers, its side index and the jump a tap makes, the rebuild after a new broker init, which
 * article each broker list leaves out, the illustrations tab, and opening an article from a row.
 * Rows are built through the adapter with row() rather than taken from the screen, so the header
 * of every position can be read, not only the visible ones.
 */
package com.rendavan.praktiske

import android.os.SystemClock
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.rendavan.praktiske.model.Article
import com.rendavan.praktiske.model.ServiceBroker
import com.rendavan.praktiske.presentation.AlphabeticListFragment
import com.rendavan.praktiske.presentation.IllustrationsListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ArticleListsTest : AppTestSupport() {

    @Test
    fun alphabeticListIsInCollatorOrderWithOneHeaderPerLetter() {
        val activity = launch()
        val list = fragment(activity, AlphabeticListFragment::class.java).requireView().findViewById<ListView>(R.id.list)
        val titles = (0 until list.adapter.count).map { (list.adapter.getItem(it) as Article).title }
        // Greek β sorts first, upper and lower case do not split B, and Æ, Ø and Å come after the
        // other letters.
        assertEquals(listOf("β-blokker", "Abscess", "Blodtryk", "blærebetændelse", "Decubitus", "Dehydrering", "Feber",
            "Hjertet illustration", "Insulin", "Kateter", "Lungerne illustration", "Pneumoni", "Sepsis", "Ætiologi", "Ødem", "Åndenød"), titles)

        // A header shows only on the first row of its letter; hidden headers are recorded as empty
        // strings.
        val headers = (0 until list.adapter.count).map {
            val header = row(list, it).findViewById<TextView>(R.id.section_index)
            if (header.visibility == View.VISIBLE) header.text.toString() else ""
        }
        // blærebetændelse and Dehydrering share their letter with the row above, so their headers
        // are hidden.
        assertEquals(listOf("β", "A", "B", "", "D", "", "F", "H", "I", "K", "L", "P", "S", "Æ", "Ø", "Å"), headers)
    }

    @Test
    fun sideIndexHoldsEachLetterOnceAndJumpsTheList() {
        val activity = launch()
        val view = fragment(activity, AlphabeticListFragment::class.java).requireView()
        val index = view.findViewById<LinearLayout>(R.id.side_index)
        val letters = (0 until index.childCount).map { (index.getChildAt(it) as TextView).text.toString() }
        // Fourteen letters, one for each visible header, in the same order.
        assertEquals(listOf("β", "A", "B", "D", "F", "H", "I", "K", "L", "P", "S", "Æ", "Ø", "Å"), letters)

        val root = activity.window.decorView
        // Laid out first so the letter has a size and a screen position to touch.
        layout(root, 400)
        val letter = index.getChildAt(letters.indexOf("F"))
        val location = IntArray(2)
        letter.getLocationOnScreen(location)
        val time = SystemClock.uptimeMillis()
        // The down event lands in the middle of the F letter.
        val touch = MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, location[0] + letter.width / 2f, location[1] + letter.height / 2f, 0)
        index.dispatchTouchEvent(touch)
        // A second layout applies the list's new position before the first visible row is read.
        layout(root, 400)
        // Feber, the first F article, is at position 6.
        assertEquals(6, view.findViewById<ListView>(R.id.list).firstVisiblePosition)
    }

    @Test
    fun aNewInitRebuildsHeadersAndSideIndexFromTheChangedList() {
        val activity = launch()
        val view = fragment(activity, AlphabeticListFragment::class.java).requireView()
        // The first article goes, so every letter's first row moves up by one
        (ServiceBroker.getInstance().getAllArticlesSimple(activity.getString(R.string.about_us_content_id)) as MutableList<Article>).removeAt(0)
        // The already shown fragment is expected to rebuild its headers and side index from the
        // shortened list.
        ServiceBroker.getInstance().init(activity)
        idle()
        val index = view.findViewById<LinearLayout>(R.id.side_index)
        assertEquals(listOf("A", "B", "D", "F", "H", "I", "K", "L", "P", "S", "Æ", "Ø", "Å"), (0 until index.childCount).map { (index.getChildAt(it) as TextView).text.toString() })
        val header = row(view.findViewById(R.id.list), 0).findViewById<TextView>(R.id.section_index)
        // Abscess is now row 0 and opens the A section.
        assertEquals(View.VISIBLE, header.visibility)
        assertEquals("A", header.text.toString())
    }

    @Test
    fun eachListLeavesOutTheArticleItIsAskedTo() {
        launch()
        val broker = ServiceBroker.getInstance()
        // The argument is the id left out: id 9 is missing when 9 is passed and present when 2 is
        // passed.
        assertFalse(broker.getAllArticlesSimple("9").any { it.id == "9" })
        assertTrue(broker.getAllArticlesSimple("2").any { it.id == "9" })
        // Of the two illustrations, 14 is left out, which leaves only 15.
        assertEquals(listOf("15"), broker.getAllIllustrationsArticlesSimple("14").map { it.id })
    }

    @Test
    fun illustrationsTabListsOnlyIllustrationsWithTheWordInGrey() {
        val activity = launch()
        val list = fragment(activity, IllustrationsListFragment::class.java).requireView().findViewById<ListView>(R.id.list)
        val titles = (0 until list.adapter.count).map { (list.adapter.getItem(it) as Article).title }
        assertEquals(listOf("Hjertet illustration", "Lungerne illustration"), titles)

        // The row text is Spanned and carries exactly one ForegroundColorSpan, covering the word
        // illustration in the divider grey.
        val text = row(list, 0).findViewById<TextView>(R.id.list_item_text).text as Spanned
        val span = text.getSpans(0, text.length, ForegroundColorSpan::class.java).single()
        assertEquals("illustration", text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString())
        assertEquals(ContextCompat.getColor(activity, R.color.colorDividerGrey), span.foregroundColor)
    }

    @Test
    fun tappingARowOpensTheArticle() {
        val activity = launch()
        val list = fragment(activity, AlphabeticListFragment::class.java).requireView().findViewById<ListView>(R.id.list)
        // Row 12 is Sepsis in the order checked above.
        row(list, 12).performClick()
        idle()
        // The tap navigates to the article destination, and the toolbar takes the article's title.
        assertEquals(R.id.articleFragment, destination(activity))
        assertEquals("Sepsis", activity.supportActionBar!!.title.toString())
    }
}
