/*
 * Drives the article screen of MainActivity under Robolectric. Most tests launch the activity,
 * open an article by id and title through the open helper, and then check what reaches the
 * ArticleWebView, the toolbar, the FABs and the stored counters. The tests cover the page handed
 * to the web view, link handling, the about page, read-out through TextToSpeech with and without
 * an engine or Danish voice, splitting long text into speech chunks, and sharing with or without a
 * note. View counts are read from the PersistenceManager singleton, so each asserted number
 * depends on how many articles that test itself has opened.
 */
package com.rendavan.praktiske

import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import android.speech.tts.TextToSpeech
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.rendavan.praktiske.database.PersistenceManager
import com.rendavan.praktiske.model.ServiceBroker
import com.rendavan.praktiske.presentation.MainActivity
import com.rendavan.praktiske.presentation.components.ArticleWebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowTextToSpeech
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class ArticleTest : AppTestSupport() {

    /**
     * Opens an article through the activity's inner pick path and lets queued main-thread work
     * run. It then asserts that navigation reached the article destination before returning the
     * web view, so a failed open is reported here rather than as a null view later.
     */
    private fun open(activity: MainActivity, id: String, title: String): ArticleWebView {
        activity.onArticlePickedInner(id, title)
        idle()
        assertEquals(R.id.articleFragment, destination(activity))
        return activity.findViewById(R.id.webview)
    }

    @Test
    fun articleHtmlReachesTheWebViewWithLinksRewrittenAndTheViewIsCounted() {
        val activity = launch()
        val webview = open(activity, "4", "Dehydrering")
        // lastLoadDataWithBaseURL holds the data of the most recent loadDataWithBaseURL call, so
        // this reads the fully built page rather than the raw article body.
        val html = shadowOf(webview).lastLoadDataWithBaseURL.data
        assertTrue(html.contains("Dehydrering er mangel på væske"))
        assertTrue(html.contains("href=\"praktiske://article/2\""))
        // A leftover %CONTENT% would mean the article body was never substituted into the page
        // template.
        assertFalse(html.contains("%CONTENT%"))
        assertTrue(html.contains("border-left: 4px solid #6a8e3c"))
        // Opening one article counts exactly one view.
        assertEquals(1, PersistenceManager.instance.getArticleViews())

        // The text contains $1 and a backslash, which are special in regex replacement strings.
        // The check below expects both unchanged, so the body must be inserted literally.
        webview.loadContent("<p>Pris 5 \$1 i C:\\data</p>")
        assertTrue(shadowOf(webview).lastLoadDataWithBaseURL.data.contains("<p>Pris 5 \$1 i C:\\data</p>"))
    }

    @Test
    fun linksOpenTheLinkedArticleOrABrowser() {
        val activity = launch()
        val webview = open(activity, "4", "Dehydrering")
        // No article has id 999, so following this link is expected to leave the current article
        // in place, as shown by the unchanged toolbar title.
        webview.webViewClient.shouldOverrideUrlLoading(webview, "praktiske://article/999")
        idle()
        assertEquals("Dehydrering", activity.supportActionBar!!.title.toString())
        webview.webViewClient.shouldOverrideUrlLoading(webview, "praktiske://article/2")
        idle()
        assertEquals("Blodtryk", activity.supportActionBar!!.title.toString())
        // The failed link adds no view; only the two opened articles are counted.
        assertEquals(2, PersistenceManager.instance.getArticleViews())

        // Following a link replaces the article screen, so the web view is looked up again instead
        // of reusing the first one.
        val next: ArticleWebView = activity.findViewById(R.id.webview)
        // A link outside the app scheme must be handed to the system as an ACTION_VIEW intent that
        // carries the same URI.
        next.webViewClient.shouldOverrideUrlLoading(next, "https://www.example.org/feber")
        idle()
        val browser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals(Uri.parse("https://www.example.org/feber"), browser.data)
    }

    @Test
    fun infoActionOpensTheAboutPageWithoutFabOrMenu() {
        val activity = launch()
        // The info action reuses the article destination for the about page, so the destination id
        // matches an article's while the title differs.
        shadowOf(activity).clickMenuItem(R.id.action_info)
        idle()
        assertEquals(R.id.articleFragment, destination(activity))
        assertEquals("Om appen", activity.supportActionBar!!.title.toString())
        assertEquals("Sygeplejeordbog: ", activity.findViewById<TextView>(R.id.infoTopText).text.toString())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.viewOnboarding).visibility)
        // The about page hides the expanded FAB and has no favorite menu item, and it is not
        // counted as an article view.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.fabExpanded).visibility)
        assertNull(activity.binding.toolbar.menu.findItem(R.id.action_favorite))
        assertEquals(0, PersistenceManager.instance.getArticleViews())
    }

    /**
     * Registers a package with the speech engine's name in Robolectric's package manager. The
     * read-out tests call this first; readOutIsHiddenWithoutTheSpeechEngine skips it and expects
     * the read-out controls to stay hidden.
     */
    private fun installSpeechEngine() {
        val engine = PackageInfo().apply { packageName = "com.google.android.tts" }
        shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(engine)
    }

    @Test
    fun readOutSpeaksTheSelectionElseTheWholeText() {
        installSpeechEngine()
        // Marks Danish as available in the shadow engine.
        // readOutWithoutTheDanishVoiceOffersTheInstall leaves this out and expects the engine to
        // shut down and an install offer to appear.
        ShadowTextToSpeech.addLanguageAvailability(Locale("da"))
        val activity = launch()
        val webview = open(activity, "5", "Feber")
        val readout = activity.findViewById<View>(R.id.readoutWrap)
        assertEquals(View.GONE, readout.visibility)
        // The add FAB expands the menu, which takes the read-out wrapper from GONE to VISIBLE at
        // full opacity.
        activity.findViewById<FloatingActionButton>(R.id.fabAdd).performClick()
        idle()
        assertEquals(View.VISIBLE, readout.visibility)
        assertEquals(1f, readout.alpha)
        val tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        // The test reports successful initialization itself through the captured listener, then
        // lets any posted work run.
        tts.onInitListener.onInit(TextToSpeech.SUCCESS)
        idle()

        // With nothing selected, the whole article text is spoken; the expected string is the page
        // text without markup.
        activity.findViewById<FloatingActionButton>(R.id.fabReadOut).performClick()
        assertEquals("Feber er en forhøjet kropstemperatur over 38 grader. Læs mere hos en ekstern kilde.", tts.lastSpokenText)
        // This second click comes before the selection is set, so the assertion further down
        // checks only what the click after the selection speaks.
        activity.findViewById<FloatingActionButton>(R.id.fabReadOut).performClick()

        (shadowOf(webview).getJavascriptInterface("MobileBridge") as ArticleWebView.JavaScriptInterface).textSelected("kropstemperatur")
        // The bridge call stands in for page JavaScript calling the MobileBridge interface; idle
        // lets any work it posts run before the next click reads the selection.
        idle()
        activity.findViewById<FloatingActionButton>(R.id.fabReadOut).performClick()
        assertEquals("kropstemperatur", tts.lastSpokenText)

        // Leaving the article is expected to shut down the speech engine.
        activity.onSupportNavigateUp()
        idle()
        assertTrue(tts.isShutdown)
    }

    @Test
    fun readOutWithoutTheDanishVoiceOffersTheInstall() {
        installSpeechEngine()
        val activity = launch()
        open(activity, "5", "Feber")
        val tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        tts.onInitListener.onInit(TextToSpeech.SUCCESS)
        // Without Danish availability, the engine is shut down right after init succeeds, before
        // any read-out click.
        assertTrue(tts.isShutdown)
        activity.findViewById<FloatingActionButton>(R.id.fabReadOut).performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Installer den danske stemme til oplæsning.", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // Accepting the dialog must start the platform's install-TTS-data action.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA, shadowOf(activity).nextStartedActivity.action)
    }

    @Test
    fun readOutIsHiddenWithoutTheSpeechEngine() {
        val activity = launch()
        open(activity, "5", "Feber")
        assertEquals(View.GONE, activity.findViewById<View>(R.id.readoutWrap).visibility)
    }

    @Test
    fun longTextIsReadInChunksOfAtMost4000CharactersSplitAtASpace() {
        // The view is built without an activity, because chunking only uses mRemainingTextToRead
        // and calculateRemainingTextPart.
        val webview = ArticleWebView(RuntimeEnvironment.getApplication())
        // The words ord1 to ord1500 have 9×4 + 90×5 + 900×6 + 501×7 = 9393 letters, plus 1499
        // spaces, giving 10892 characters. With at most 4000 per chunk, that needs at least three
        // parts.
        val text = (1..1500).joinToString(" ") { "ord$it" }
        webview.mRemainingTextToRead = text
        val parts = ArrayList<String>()
        // Each call removes the next part from the front of mRemainingTextToRead, so the loop ends
        // once the remainder is empty.
        while (webview.mRemainingTextToRead.isNotEmpty()) parts.add(webview.calculateRemainingTextPart())
        assertTrue(parts.size > 2)
        assertTrue(parts.all { it.length <= 4000 })
        // Every part after the first starts with the space it was split at. Joining with no
        // separator must therefore rebuild the text exactly, with nothing lost or duplicated.
        assertTrue(parts.drop(1).all { it.startsWith(" ") })
        assertEquals(text, parts.joinToString(""))
    }

    @Test
    fun shareWithoutNotesStartsAChooserWithTheArticleLink() {
        val activity = launch()
        open(activity, "9", "Sepsis")
        activity.findViewById<FloatingActionButton>(R.id.fabShare).performClick()
        // Without a note, no choice dialog appears, and the share text ends with the share link
        // built from article id 9.
        assertTrue(sharedText(activity).endsWith("https://share.praktiske.example/app/share/article/9"))
    }

    @Test
    fun shareWithANoteOffersToAddIt() {
        val activity = launch()
        // A note stored before opening the article makes the share button offer a two-item choice.
        ServiceBroker.getInstance().setNote("9", "Husk væske")
        open(activity, "9", "Sepsis")
        activity.findViewById<FloatingActionButton>(R.id.fabShare).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val items = dialog.listView.adapter
        assertEquals(listOf("Uden noter", "Med noter og billeder"), (0 until items.count).map { items.getItem(it).toString() })
        // Item 1 is the with-notes option; its text must end with the notes heading followed by
        // the note.
        shadowOf(dialog.listView).performItemClick(1)
        assertTrue(sharedText(activity).endsWith("Mine noter:\nHusk væske"))
    }
}
