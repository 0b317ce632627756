/*
 * Prints the Home screen's title and category rows to standard output, so the app can be seen
 * running without a device.
 */
package com.telterel.emojibible

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telterel.emojibible.view.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Starts the app on its Home screen and prints what it shows; run only by the README's start command. */
@RunWith(RobolectricTestRunner::class)
class Start {
    @Test
    fun start() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Lets posted startup work run, so the category list is filled before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        println(activity.findViewById<TextView>(R.id.toolbar_title).text)
        val groups = activity.findViewById<RecyclerView>(R.id.groups_recycler_view)
        // Only attached rows are printed, so categories beyond the Robolectric screen would not
        // appear.
        for (i in 0 until groups.childCount) println((groups.getChildAt(i) as TextView).text)
    }
}
