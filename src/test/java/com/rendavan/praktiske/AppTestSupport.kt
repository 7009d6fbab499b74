package com.rendavan.praktiske

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.Navigation
import com.google.firebase.FirebaseApp
import com.rendavan.praktiske.database.PersistenceManager
import com.rendavan.praktiske.model.ServiceBroker
import com.rendavan.praktiske.presentation.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Starts MainActivity as the launcher does and tears the shared singletons down after each test. */
abstract class AppTestSupport {
    fun launch(intent: Intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), onboarding: Boolean = false): MainActivity {
        // Onboarding is switched off before the activity starts, so the launch lands on the tabs.
        // Pass onboarding = true to see it.
        if (!onboarding) PersistenceManager.instance.disableShowOnboarding()
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        idle()
        return activity
    }

    /** Runs the main looper, including the broker's delayed start, until nothing is left to do. */
    fun idle() {
        // Three rounds of 200 ms each, plus a drain, give 600 ms of looper time. That covers the
        // broker's delayed start and the work it posts in turn.
        repeat(3) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    fun destination(activity: MainActivity): Int =
        Navigation.findNavController(activity, R.id.nav_host_fragment).currentDestination!!.id

    /** Measures and lays out a view tree on a 480-pixel-wide screen of the given height. */
    fun layout(view: View, height: Int = 1920) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 480, height)
    }

    /**
     * Builds a fresh row with no convertView, so rows off screen can be checked too.
     */
    fun row(list: ListView, position: Int): View = list.adapter.getView(position, null, list as ViewGroup)

    /** The first fragment of the given class anywhere in the activity's fragment tree. */
    fun <T : Fragment> fragment(activity: MainActivity, type: Class<T>): T = all(activity.supportFragmentManager).filterIsInstance(type).first()

    /**
     * Depth-first, with each fragment before its children, so first() finds the outermost match.
     */
    private fun all(manager: FragmentManager): List<Fragment> = manager.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    var lastShare: Intent? = null

    /** The text of the chooser that the share thread starts. */
    fun sharedText(activity: MainActivity): String {
        var started: Intent? = null
        // Waits up to 5 s of wall-clock time for the share, since the text is built on another
        // thread. Each round also runs the looper.
        val deadline = System.currentTimeMillis() + 5000
        while (started == null && System.currentTimeMillis() < deadline) {
            idle()
            started = shadowOf(activity).nextStartedActivity
        }
        // Fails unless the first activity started is a chooser. Its target intent is kept in
        // lastShare.
        assertEquals(Intent.ACTION_CHOOSER, started!!.action)
        lastShare = started.getParcelableExtra(Intent.EXTRA_INTENT)
        return lastShare!!.getStringExtra(Intent.EXTRA_TEXT)!!
    }

    /** The broker is a process-wide singleton: each test starts it as a new process would. */
    @After
    fun tearDown() {
        val broker = ServiceBroker.getInstance()
        // The names must match the fields declared in ServiceBroker; after a rename,
        // getDeclaredField throws here. Nulling them makes the next launch load the data again.
        for (name in listOf("mDb", "mSimpleArticleList", "mSimpleIllustrationsList")) {
            ServiceBroker::class.java.getDeclaredField(name).apply { isAccessible = true }.set(broker, null)
        }
        // These lists are cleared in place because the broker keeps using the same objects.
        for (name in listOf("mInitCallbackList", "mSearchFilters")) {
            (ServiceBroker::class.java.getDeclaredField(name).apply { isAccessible = true }.get(broker) as MutableList<*>).clear()
        }
        // Lets the next test's launch set up Firebase again.
        FirebaseApp.clearInstancesForTest()
    }
}
