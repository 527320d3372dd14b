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
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertNotNull
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/** Drives the app as a user would: from the launcher, with taps, waiting for its background work. */
object AppDriver {
    /** Starts the launcher and waits until it hands over to MainActivity, which is then started. */
    fun start(): MainActivity {
        // setup() runs create, start and resume, so the launcher's coroutine begins here.
        val launcher = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        // The launcher works on the main looper, so waitFor idles it until the handover intent is
        // recorded.
        val intent = waitFor { shadowOf(launcher).nextStartedActivity }
        // Robolectric records started activities without launching them, so MainActivity is built
        // from the recorded intent.
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        idle()
        return main
    }

    /**
     * Serves stubs/content-server in process and points the app at it. answer gets each request's
     * path and the file's text; a missing file or a null answer is a 404 with an HTML page, as
     * python's http.server gives.
     */
    fun serveContent(answer: (path: String, text: String) -> String?): MockWebServer {
        val server = MockWebServer()
        // The trailing slash is dropped so that base plus a request path has a single slash.
        val base = server.url("/").toString().removeSuffix("/")
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val file = File("stubs/content-server" + request.path)
                // The stub files' local server address is rewritten to this server's, so links in
                // the served content lead back here.
                val text = if (file.isFile) answer(request.path, file.readText().replace("http://127.0.0.1:8000", base)) else null
                return text?.let { MockResponse().setBody(it) } ?: MockResponse().setResponseCode(404).setBody("<html>Not Found</html>")
            }
        }
        // This is a JVM-wide property and stays set until it is cleared.
        System.setProperty("mmmfoodsafety.contentServerURL", base)
        return server
    }

    fun idle() {
        // Three rounds of 200 ms of looper time, with 20 ms real sleeps, let background threads
        // post their results before the final idle.
        repeat(3) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Idles the main thread until the value shows up, for up to 20 seconds. */
    fun <T> waitFor(value: () -> T?): T {
        // 1000 rounds with a 20 ms sleep each comes to about 20 seconds of real time.
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(20)
        }
        // One last read after the loop. A value that is still null fails the test with "timed
        // out".
        return value().also { assertNotNull("timed out", it) }!!
    }

    fun fragment(activity: MainActivity): Fragment {
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // The shown screen is the nav host's primary navigation fragment. This throws if there is
        // none.
        return host.childFragmentManager.primaryNavigationFragment!!
    }

    /** Lays the list out and returns its row views. */
    fun rows(list: RecyclerView): List<View> {
        idle()
        // The list is laid out at a fixed 1080 by 4000 px so that it creates its rows. Only rows
        // that fit in that area are returned.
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
        // The directory is created as needed, and a screenshot with the same name overwrites the
        // old one.
        val out = File("target/screenshots/$name.png").apply { parentFile!!.mkdirs() }
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return out
    }
}
