/*
 * Exercises favorites through both the UI and ServiceBroker. It covers starring an article into
 * folders from the selection screen, the folder-name length rule, folder counts on the favorites
 * tab, and opening and deleting a folder. It also covers how the root folder "0" gathers every
 * folder's favorites, sharing a folder as a link that recreates it on another install, article
 * links, and importing favorites from an older SQLite database. Folder and favorite state lives in
 * the ServiceBroker and PersistenceManager singletons, which tests seed directly and then read
 * back through broker.
 */
package com.rendavan.praktiske

import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.rendavan.praktiske.database.PersistenceManager
import com.rendavan.praktiske.model.Favorite
import com.rendavan.praktiske.model.FavoriteGroup
import com.rendavan.praktiske.model.ServiceBroker
import com.rendavan.praktiske.presentation.FavoritesOverviewFragment
import com.rendavan.praktiske.presentation.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class FavoritesTest : AppTestSupport() {
    /**
     * Resolved on every use rather than stored, so reads after tearDown and a relaunch go through
     * getInstance again.
     */
    private val broker get() = ServiceBroker.getInstance()

    /**
     * Reads the title text of each row in adapter order.
     */
    private fun titles(list: ListView) = (0 until list.adapter.count).map { row(list, it).findViewById<TextView>(R.id.title).text.toString() }

    /**
     * Opens the new-folder form through the addGroup FAB, types the name and confirms. It returns
     * the form so callers can tell it apart from an error dialog shown on top of it.
     */
    private fun createFolder(activity: MainActivity, name: String): AlertDialog {
        activity.findViewById<FloatingActionButton>(R.id.addGroup).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.title)!!.setText(name)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        return dialog
    }

    @Test
    fun starAnArticleIntoMyFavoritesAndANewFolder() {
        val activity = launch()
        activity.onArticlePickedInner("9", "Sepsis")
        idle()
        // The favorite action opens the folder picker instead of toggling a favorite directly.
        shadowOf(activity).clickMenuItem(R.id.action_favorite)
        idle()
        assertEquals(R.id.favoritesSelectionFragment, destination(activity))
        val list = activity.findViewById<ListView>(R.id.favorites)
        // At first only the root folder exists. It is shown as Mine favoritter, although its
        // stored title is empty, as folderNamesMustHaveOneTo25Characters shows.
        assertEquals(listOf("Mine favoritter"), titles(list))

        // Reports which drawable resource a row's star was created from, which tells a filled star
        // from an outline.
        val star = { position: Int -> shadowOf(row(list, position).findViewById<ImageView>(R.id.favorite).drawable).createdFromResId }
        // Tapping a row toggles: the first tap adds article 9 to root folder "0", the second
        // removes it again.
        row(list, 0).performClick()
        assertEquals(listOf("9"), broker.getFavorites("0").map { it.id })
        assertEquals(R.drawable.ic_star, star(0))
        row(list, 0).performClick()
        assertEquals(0, broker.getFavorites("0").size)
        assertEquals(R.drawable.ic_star_outline, star(0))

        createFolder(activity, "Akut")
        assertEquals(listOf("Mine favoritter", "Akut"), titles(list))
        row(list, 1).performClick()
        // The new folder gets a generated id, so it is looked up by position in favoriteGroups
        // rather than hard-coded.
        assertEquals(listOf("9"), broker.getFavorites(broker.favoriteGroups[1].id).map { it.id })
        // The root row shows a filled star again, although its own entry was removed above. This
        // matches root gathering every folder's favorites, as
        // rootGathersTheFavoritesOfEveryFolderOnce checks.
        assertEquals(listOf(R.drawable.ic_star, R.drawable.ic_star), listOf(star(0), star(1)))
    }

    @Test
    fun folderNamesMustHaveOneTo25Characters() {
        val activity = launch()
        // Opens the folder picker for article 9 directly, without the article screen.
        activity.onFavoriteSelected("9", "Sepsis")
        idle()
        // An empty name and a 26-character name must each be rejected with their own error dialog,
        // shown on top of the form.
        for (name in listOf("", "x".repeat(26))) {
            val form = createFolder(activity, name)
            val error = ShadowDialog.getLatestDialog() as AlertDialog
            // Kotlin's assert only checks when JVM assertions are enabled, unlike the JUnit
            // asserts used elsewhere.
            assert(error !== form)
            val expected = if (name.isEmpty()) "Mappens navn skal have mindst 1 tegn." else "Mappens navn må højst have 25 tegn."
            assertEquals(expected, error.findViewById<TextView>(android.R.id.message)!!.text.toString())
        }
        // One and 25 characters are the accepted bounds. The list below shows the root's empty
        // stored title and that the rejected names created no folder.
        createFolder(activity, "A")
        createFolder(activity, "y".repeat(25))
        assertEquals(listOf("", "A", "y".repeat(25)), broker.favoriteGroups.map { it.title })
    }

    @Test
    fun favoritesTabCountsFoldersOpensOneAndDeletesIt() {
        val activity = launch()
        // Folders and favorites are added through the broker after launch, without the UI.
        val folder = broker.addFavoriteFolder("Akut")
        broker.toggleArticleAsFavorite(folder, "9", "Sepsis")
        broker.toggleArticleAsFavorite(folder, "2", "Blodtryk")
        // Dehydrering goes into root folder "0" only.
        broker.toggleArticleAsFavorite("0", "4", "Dehydrering")
        // Tab index 2 is the favorites overview.
        activity.findViewById<TabLayout>(R.id.tabs).getTabAt(2)!!.select()
        idle()
        val list = fragment(activity, FavoritesOverviewFragment::class.java).requireView().findViewById<ListView>(R.id.favorites)
        assertEquals(listOf("Mine favoritter", "Akut"), titles(list))
        // The root shows 3 articles (its own Dehydrering plus the two in Akut), while Akut shows
        // its own 2.
        assertEquals(listOf("3 artikler", "2 artikler"), (0 until 2).map { row(list, it).findViewById<TextView>(R.id.sub_title).text.toString() })

        // The click goes to the card inside the row, not to the row itself.
        row(list, 1).findViewById<androidx.cardview.widget.CardView>(R.id.card).performClick()
        idle()
        assertEquals(R.id.favoritesFragment, destination(activity))
        assertEquals("Akut", activity.supportActionBar!!.title.toString())
        val articles = activity.findViewById<ListView>(R.id.favorites)
        assertEquals(listOf("Sepsis", "Blodtryk"), titles(articles))
        row(articles, 1).performClick()
        idle()
        assertEquals("Blodtryk", activity.supportActionBar!!.title.toString())

        // Going up from the article returns to the Akut folder screen, where the delete action
        // applies to that folder.
        activity.onSupportNavigateUp()
        idle()
        shadowOf(activity).clickMenuItem(R.id.action_delete)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Vil du slette mappen \"Akut\"?", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        // After confirming, the folder is gone from the broker and the app is back on the tabs.
        assertNull(broker.getFavoriteGroup(folder))
        assertEquals(R.id.tabsContainerFragment, destination(activity))
    }

    @Test
    fun rootGathersTheFavoritesOfEveryFolderOnce() {
        launch()
        // Article 1 is in both root and folder 7. The root result must list it once, in first-seen
        // order, followed by article 2 from the folder.
        val root = FavoriteGroup("0", "", true).apply { favorites.add(Favorite("1", "Abscess", "0")) }
        val folder = FavoriteGroup("7", "Akut", false).apply { favorites.addAll(listOf(Favorite("1", "Abscess", "7"), Favorite("2", "Blodtryk", "7"))) }
        // Writes the groups straight to storage, bypassing the broker's toggle logic.
        PersistenceManager.instance.setArticlesAsFavorite(arrayListOf(root, folder))
        assertEquals(listOf("1", "2"), broker.getFavorites("0").map { it.id })
        assertEquals(listOf("1", "2"), broker.getFavorites("7").map { it.id })
    }

    @Test
    fun aSharedFolderLinkOpensAsANewFolderOnAnotherInstall() {
        val activity = launch()
        // The name holds slash, percent, plus and spaces, all of which the link must encode in
        // form style: / becomes %2F, % becomes %25, + becomes %2B and a space becomes +.
        val folder = broker.addFavoriteFolder("Akut/farligt 50% + mere")
        broker.toggleArticleAsFavorite(folder, "9", "Sepsis")
        broker.toggleArticleAsFavorite(folder, "2", "Blodtryk")
        activity.onFavoriteGroupClicked(folder, "Akut/farligt 50% + mere")
        idle()
        shadowOf(activity).clickMenuItem(R.id.action_share)
        val link = Regex("https://\\S+").find(sharedText(activity))!!.value
        // The link ends with the encoded folder name followed by each article id in folder order.
        assertEquals("https://share.praktiske.example/app/share/favorites/Akut%2Ffarligt+50%25+%2B+mere/9/2", link)

        // Another install: no folders yet, the link arrives as the launch intent
        tearDown()
        // Saving an empty list clears every folder, including the one just shared, so single below
        // can only find the imported copy.
        PersistenceManager.instance.setArticlesAsFavorite(ArrayList())
        val other = launch(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Mappen \"Akut/farligt 50% + mere\" er tilføjet til dine favoritter.", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // single also fails if the import created the folder twice.
        val imported = broker.favoriteGroups.single { it.title == "Akut/farligt 50% + mere" }
        // The imported folder keeps the article order of the link, 9 then 2.
        assertEquals(listOf("9", "2"), imported.favorites.map { it.id })
        // Confirming the dialog opens the imported folder.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(R.id.favoritesFragment, destination(other))
        assertEquals("Akut/farligt 50% + mere", other.supportActionBar!!.title.toString())
    }

    @Test
    fun anArticleLinkOpensTheArticleAndAnUnknownIdDoesNoHarm() {
        // Built by hand, so that onboarding can be turned off before setup and later links can be
        // delivered to the running activity through newIntent.
        val controller = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN))
        PersistenceManager.instance.disableShowOnboarding()
        val activity = controller.setup().get()
        idle()
        // An unknown article id leaves the app on the tabs screen.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://share.praktiske.example/app/share/article/999")))
        idle()
        assertEquals(R.id.tabsContainerFragment, destination(activity))
        // A known id opens that article and sets its title.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://share.praktiske.example/app/share/article/12")))
        idle()
        assertEquals(R.id.articleFragment, destination(activity))
        assertEquals("Åndenød", activity.supportActionBar!!.title.toString())
    }

    @Test
    fun firstStartImportsTheOldFavourites() {
        val context = RuntimeEnvironment.getApplication()
        // The old database sits in the app's databases directory, a sibling of filesDir, under a
        // fixed name.
        val old = File(context.filesDir.parent, "databases/sygeplejeordbogen_v1.sqlite")
        old.parentFile!!.mkdirs()
        // Creates the table the import reads and fills it with two rows; use closes the database
        // before launch.
        SQLiteDatabase.openOrCreateDatabase(old, null).use {
            it.execSQL("CREATE TABLE favourite (id TEXT, headword TEXT)")
            it.execSQL("INSERT INTO favourite VALUES (?, ?)", arrayOf("3", "Decubitus"))
            it.execSQL("INSERT INTO favourite VALUES (?, ?)", arrayOf("10", "Ødem"))
        }
        // The import runs during launch and puts the old favorites into root folder "0" in row
        // order.
        launch()
        assertEquals(listOf("Decubitus", "Ødem"), broker.getFavorites("0").map { it.title })
    }
}
