package com.tellania.mmmfoodsafety.example

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tellania.mmmfoodsafety.AppDriver
import com.tellania.mmmfoodsafety.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the app in its host, as a device would: the launcher activity, then MainActivity once the
 * content is loaded. Prints Home's rows and writes target/screenshots/home.png.
 * Run: mvn -B test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartExample {
    /**
     * NATIVE graphics on the class let the screenshot hold real drawn pixels.
     */
    @Test
    fun start() {
        val main = AppDriver.start()
        val list = AppDriver.fragment(main).requireView().findViewById<RecyclerView>(R.id.homeRecyclerView)!!
        val rows = AppDriver.rows(list)
        // Waits until the last row has its image, so the screenshot is not taken before the images
        // load.
        AppDriver.waitFor { rows.last().findViewById<ImageView>(R.id.rowImage)!!.drawable }
        rows.forEach { println("Home row: " + it.findViewById<TextView>(R.id.rowTitle)!!.text) }
        println("Screen: " + AppDriver.screenshot(main, "home").absolutePath)
    }
}
