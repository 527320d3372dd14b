package com.tellania.mmmfoodsafety

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.tellania.mmmfoodsafety.Main.LaunchActivity
import com.tellania.mmmfoodsafety.Main.MainActivity
import org.junit.Assert.assertNotNull
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/** Drives the app as a user would: from the launcher, with taps, waiting for its background work. */
object AppDriver {
    /** Starts the launcher and waits until it hands over to MainActivity, which is then started. */
    fun start(): MainActivity {
        val launcher = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        val intent = waitFor { shadowOf(launcher).nextStartedActivity }
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        idle()
        return main
    }

    fun idle() {
        repeat(3) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Idles the main thread until the value shows up, for up to 20 seconds. */
    fun <T> waitFor(value: () -> T?): T {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(20)
        }
        return value().also { assertNotNull("timed out", it) }!!
    }

    fun fragment(activity: MainActivity): Fragment {
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment!!
    }

    /** Lays the list out and returns its row views. */
    fun rows(list: RecyclerView): List<View> {
        idle()
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /** The rows' titles, from the view with this id in each row. */
    fun titles(list: RecyclerView, titleId: Int = R.id.rowTitle) =
        rows(list).map { it.findViewById<TextView>(titleId)!!.text.toString() }

    /** Taps the row with this title in the current screen's list, and returns the next screen. */
    fun tapRow(activity: MainActivity, title: String, listId: Int = R.id.homeRecyclerView): Fragment {
        val list = fragment(activity).requireView().findViewById<RecyclerView>(listId)!!
        tap(rows(list).first { it.findViewById<TextView>(R.id.rowTitle)!!.text.toString() == title })
        return fragment(activity)
    }

    fun tap(view: View) {
        view.performClick()
        idle()
    }

    fun screenshot(activity: Activity, name: String): File {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val out = File("target/screenshots/$name.png").apply { parentFile!!.mkdirs() }
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return out
    }
}
