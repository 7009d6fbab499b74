package com.rendavan.praktiske

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.navigation.Navigation
import com.google.firebase.FirebaseApp
import com.rendavan.praktiske.database.PersistenceManager
import com.rendavan.praktiske.model.ServiceBroker
import com.rendavan.praktiske.presentation.MainActivity
import org.junit.After
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/** Starts MainActivity as the launcher does and tears the shared singletons down after each test. */
abstract class AppTestSupport {
    private val controllers = ArrayList<ActivityController<MainActivity>>()

    fun launch(intent: Intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), onboarding: Boolean = false): MainActivity {
        if (!onboarding) PersistenceManager.instance.disableShowOnboarding()
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        controllers.add(controller)
        idle()
        return controller.get()
    }

    /** Runs the main looper, including the broker's delayed start, until nothing is left to do. */
    fun idle() {
        repeat(3) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    fun destination(activity: MainActivity): Int =
        Navigation.findNavController(activity, R.id.nav_host_fragment).currentDestination!!.id

    /** Lays out a list so that its adapter's rows exist as child views. */
    fun layout(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
    }

    fun row(list: ListView, position: Int): View = list.adapter.getView(position, null, list as ViewGroup)

    @After
    fun tearDown() {
        for (controller in controllers) {
            ServiceBroker.getInstance().deregisterForInitCallback(controller.get())
        }
        FirebaseApp.clearInstancesForTest()
    }
}
