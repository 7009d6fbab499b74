/*
 * Covers the notes screen reached from an article's notes FAB. The tests type a note, add photos
 * through NotesFragment.addMultiImage, then view, delete and share them; they also check that an
 * unreadable picked file is skipped and that badges mark articles with notes or photos. Saving
 * runs off the main thread, so the tests poll ServiceBroker through awaitPhotos before asserting.
 * Photo sources are small PNG files written to external storage.
 */
package com.rendavan.praktiske

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.view.View
import android.widget.EditText
import android.widget.GridView
import android.widget.ImageView
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.rendavan.praktiske.model.ServiceBroker
import com.rendavan.praktiske.presentation.MainActivity
import com.rendavan.praktiske.presentation.NotesFragment
import com.gun0912.tedpermission.provider.TedPermissionProvider
import com.gun0912.tedpermission.TedPermissionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class NotesTest : AppTestSupport() {

    /**
     * Opens Sepsis and its notes screen, so whatever the calling test stores lands under article
     * id 9.
     */
    private fun openNotes(activity: MainActivity) {
        activity.onArticlePickedInner("9", "Sepsis")
        idle()
        activity.findViewById<FloatingActionButton>(R.id.fabNotes).performClick()
        idle()
        assertEquals(R.id.notesFragment, destination(activity))
    }

    /**
     * Writes an 8×8 PNG at quality 100, so each source file is non-empty and decodable.
     */
    private fun png(name: String) = File(Environment.getExternalStorageDirectory().apply { mkdirs() }, name).apply {
        outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /**
     * The authority string must match a provider the app declares, or getUriForFile throws.
     */
    private fun image(activity: MainActivity, name: String): Uri =
        FileProvider.getUriForFile(activity, "com.rendavan.sygeplejeordbogen.provider", png(name))

    /** Waits for the save thread to store the given number of photos, then lets its posts run. */
    private fun awaitPhotos(count: Int) {
        // Polls for up to 5 seconds. If the count is never reached, the loop just ends and the
        // assertions after it fail.
        val deadline = System.currentTimeMillis() + 5000
        while (ServiceBroker.getInstance().getPhotosForArticleAsList("9").size < count && System.currentTimeMillis() < deadline) Thread.sleep(20)
        // The extra sleep gives the save thread time to post its UI updates after storing; idle
        // then runs them.
        Thread.sleep(100)
        idle()
    }

    @Test
    fun noteAndPhotosAreStoredShownAndShared() {
        // Android creates the manifest's providers at start; Robolectric leaves that to the test
        Robolectric.setupContentProvider(TedPermissionProvider::class.java)
        val activity = launch()
        openNotes(activity)
        activity.findViewById<EditText>(R.id.notesScreenNote).setText("Husk væske")
        // The note is stored as it is typed, with no save button.
        assertEquals("Husk væske", ServiceBroker.getInstance().getNote("9"))

        activity.findViewById<View>(R.id.addPhotoContainer).performClick()
        idle()
        // The picker starts by asking for the photo permission
        assertEquals(TedPermissionActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // Calls the picker's result handler directly with two content URIs, bypassing the
        // permission activity.
        fragment(activity, NotesFragment::class.java).addMultiImage(listOf(image(activity, "a.png"), image(activity, "b.png")))
        awaitPhotos(2)
        val photos = ServiceBroker.getInstance().getPhotosForArticleAsList("9")
        // Each stored photo is a non-empty file under filesDir/photos with a .jpeg name, although
        // the sources are PNG.
        assertTrue(photos.all { it.startsWith(File(activity.filesDir, "photos").absolutePath) && it.endsWith(".jpeg") && File(it).length() > 0 })
        // The progress indicator is hidden again once saving ends.
        assertEquals(View.GONE, activity.binding.progress.visibility)
        val grid = activity.findViewById<GridView>(R.id.notesScreenPhotos)
        assertEquals(2, grid.adapter.count)

        // getView builds fresh row views from the adapter; clicking the photo shows it in the
        // large view.
        grid.adapter.getView(0, null, grid).findViewById<SubsamplingScaleImageView>(R.id.photo).performClick()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.largePhoto).visibility)
        // Deleting the first photo leaves only the second, both in the grid and in storage.
        grid.adapter.getView(0, null, grid).findViewById<ImageView>(R.id.photoDelete).performClick()
        assertEquals(1, grid.adapter.count)
        assertEquals(listOf(photos[1]), ServiceBroker.getInstance().getPhotosForArticleAsList("9"))

        activity.onSupportNavigateUp()
        idle()
        // Back on the article, the badge marks that it has notes or photos.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.fab_badge).visibility)
        activity.findViewById<FloatingActionButton>(R.id.fabShare).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Item 1 shares the notes together with the photos.
        shadowOf(dialog.listView).performItemClick(1)
        assertTrue(sharedText(activity).endsWith("Husk væske"))
        // The remaining photo is attached as a content URI under the provider's photos path, named
        // after the stored file.
        val streams = lastShare!!.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals(listOf("content://com.rendavan.sygeplejeordbogen.provider/photos/" + File(photos[1]).name), streams.map { it.toString() })

        // Reopening the notes shows the stored note again.
        openNotes(activity)
        assertEquals("Husk væske", activity.findViewById<EditText>(R.id.notesScreenNote).text.toString())
    }

    @Test
    fun aPickedFileThatCannotBeOpenedIsSkippedAndTheRestSaved() {
        val activity = launch()
        openNotes(activity)
        // A file that is gone by now, then an image
        val files = listOf(File(Environment.getExternalStorageDirectory(), "gone.png"), png("c.png"))
        // Uri.fromFile gives file URIs; the first file was never written, so opening it fails.
        fragment(activity, NotesFragment::class.java).addMultiImage(files.map { Uri.fromFile(it) })
        // Only the readable file is stored, and the progress indicator is still hidden at the end.
        awaitPhotos(1)
        assertEquals(1, ServiceBroker.getInstance().getPhotosForArticleAsList("9").size)
        assertEquals(View.GONE, activity.binding.progress.visibility)
    }

    @Test
    fun fabBadgeShowsOnlyForArticlesWithANoteOrAPhoto() {
        val activity = launch()
        activity.onArticlePickedInner("2", "Blodtryk")
        idle()
        // Article 2 has neither a note nor a photo, so the badge is INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.fab_badge).visibility)
        // A photo path added straight through the broker is enough to mark article 9; no file is
        // created for it.
        ServiceBroker.getInstance().addPhotoToArticle("9", "/photos/x.jpeg")
        activity.onArticlePickedInner("9", "Sepsis")
        idle()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.fab_badge).visibility)
        // Expanding the FAB menu hides the main badge and shows the notes badge instead.
        activity.findViewById<FloatingActionButton>(R.id.fabAdd).performClick()
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.fab_badge).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.notes_badge).visibility)
    }
}
