/*
 * Drives the real MainActivity under Robolectric, with FirebaseAnalytics.getInstance statically
 * mocked so every logged event lands on one mock. Helpers read the toolbar title and the visible
 * rows of a RecyclerView, click rows by their text, type into the toolbar SearchView, and flatten
 * the recorded logEvent calls into strings. Robolectric's main looper is paused, so each action is
 * followed by idle() to let posted work run before the asserts. Each test starts from a fresh
 * activity on Home.
 */
package com.telterel.emojibible

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.FirebaseAnalytics
import com.telterel.emojibible.view.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.ArgumentMatchers.any
import org.mockito.MockedStatic
import org.mockito.Mockito.mock
import org.mockito.Mockito.mockStatic
import org.mockito.Mockito.mockingDetails
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Runs each job from MainActivity, as a user would. */
@RunWith(RobolectricTestRunner::class)
class AppTest {
    /**
     * A recording mock: events() reads its logEvent invocations, so the tests send nothing to
     * Firebase.
     */
    private val analytics: FirebaseAnalytics = mock(FirebaseAnalytics::class.java)
    private lateinit var statics: MockedStatic<FirebaseAnalytics>
    private lateinit var activity: MainActivity

    @Before
    fun start() {
        // The static mock must be open before the activity is built, because the app fetches its
        // instance while it starts. It is bound to this thread and must be closed in stop(), or
        // the next test's mockStatic fails.
        statics = mockStatic(FirebaseAnalytics::class.java)
        statics.`when`<FirebaseAnalytics> { FirebaseAnalytics.getInstance(any()) }.thenReturn(analytics)
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
    }

    @After
    fun stop() = statics.close()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun title() = activity.findViewById<TextView>(R.id.toolbar_title).text.toString()

    private fun rows(id: Int): List<String> {
        val recycler = activity.findViewById<RecyclerView>(id)
        // Only attached child views are read, so rows scrolled off screen are missed; each row is
        // assumed to be a TextView.
        return (0 until recycler.childCount).map { (recycler.getChildAt(it) as TextView).text.toString() }
    }

    private fun click(id: Int, row: String) {
        // first() throws if no attached row has exactly this text, which fails the test at once.
        val recycler = activity.findViewById<RecyclerView>(id)
        (0 until recycler.childCount).map { recycler.getChildAt(it) as TextView }
            .first { it.text == row }.performClick()
        idle()
    }

    private fun search(query: String) {
        activity.findViewById<SearchView>(R.id.toolbar_search).setQuery(query, true)
        val until = System.currentTimeMillis() + 5000
        val results = activity.findViewById<RecyclerView>(R.id.search_results_recycler_view)
        // Waits while the result count disagrees with the query. For "fox" the condition is (count
        // == 0) == true, so it loops until rows arrive; for "" it is (count == 0) == false, so it
        // loops until they are gone. Sleeping gives the search time to finish, idle() delivers its
        // result, and five seconds caps the wait.
        while ((results.adapter!!.itemCount == 0) == query.isNotEmpty() && System.currentTimeMillis() < until) {
            Thread.sleep(10)
            idle()
        }
    }

    private fun visible(id: Int) = activity.findViewById<View>(id).visibility == View.VISIBLE

    /** Each logged event as "name screen class". */
    private fun events() = mockingDetails(analytics).invocations.filter { it.method.name == "logEvent" }.map {
        // The Bundle may be null, and listOfNotNull drops absent parameters, so an event logged
        // without screen keys reads as just its name, such as "copy_emoji".
        val params = it.arguments[1] as Bundle?
        listOfNotNull(it.arguments[0], params?.getString(FirebaseAnalytics.Param.SCREEN_NAME),
            params?.getString(FirebaseAnalytics.Param.SCREEN_CLASS)).joinToString(" ")
    }

    private fun openFox() {
        // Goes from Home to the category screen and then to the emoji screen; the row texts must
        // match exactly, emoji included.
        click(R.id.groups_recycler_view, "\ud83e\udd8a Animals & Nature")
        click(R.id.recycler, "\ud83e\udd8a Fox")
    }

    @Test
    fun startShowsHomeWithNineCategories() {
        assertEquals("Emoji Browser", title())
        // Home shows no up arrow.
        assertEquals(0, activity.supportActionBar!!.displayOptions and ActionBar.DISPLAY_HOME_AS_UP)
        assertEquals(listOf("\ud83d\ude00 Smileys & Emotion", "\ud83e\udddf People & Body",
            "\ud83e\udd8a Animals & Nature", "\ud83c\udf54 Food & Drink", "\ud83c\udfd6\ufe0f Travel & Places",
            "\u26bd Activities", "\ud83d\udc8d Objects", "\ud83d\udc96 Symbols", "\ud83c\uddea\ud83c\uddfa Flags"),
            rows(R.id.groups_recycler_view))
    }

    @Test
    fun searchShowsRankedResultsAndClearingShowsCategories() {
        search("fox")
        assertEquals("\ud83e\udd8a Fox", rows(R.id.search_results_recycler_view).first())
        // The visibilities are listed in the order category label, category list, search results.
        assertEquals(listOf(false, false, true), listOf(R.id.categories_label, R.id.groups_recycler_view, R.id.search_results_recycler_view).map(::visible))

        search("")
        assertEquals(listOf(true, true, false), listOf(R.id.categories_label, R.id.groups_recycler_view, R.id.search_results_recycler_view).map(::visible))
        // Clearing must also empty the adapter, not just hide the list.
        assertEquals(0, activity.findViewById<RecyclerView>(R.id.search_results_recycler_view).adapter!!.itemCount)
    }

    @Test
    fun categoryScreenListsItsEmojisSortedAndUpGoesHome() {
        click(R.id.groups_recycler_view, "\ud83e\udd8a Animals & Nature")
        assertEquals("Animals & Nature", title())
        assertEquals(listOf("\ud83d\udc36 Dog face", "\ud83e\udd8a Fox", "\ud83d\udc3a Wolf"), rows(R.id.recycler))

        activity.onSupportNavigateUp()
        idle()
        assertEquals("Emoji Browser", title())
        assertEquals(9, rows(R.id.groups_recycler_view).size)
    }

    @Test
    fun emojiScreenOpensFromCategoryAndFromSearch() {
        openFox()
        val shown = { listOf(title(), activity.findViewById<TextView>(R.id.text_emoji).text, activity.findViewById<TextView>(R.id.text_description).text).joinToString("|") }
        assertEquals("\ud83e\udd8a Fox|\ud83e\udd8a|Fox", shown())

        // Two ups: emoji screen to category, then category to Home.
        activity.onSupportNavigateUp()
        activity.onSupportNavigateUp()
        idle()
        search("wolf")
        click(R.id.search_results_recycler_view, "\ud83d\udc3a Wolf")
        assertEquals("\ud83d\udc3a Wolf|\ud83d\udc3a|Wolf", shown())
    }

    @Test
    fun copyPutsEmojiOnClipboard() {
        openFox()
        activity.findViewById<View>(R.id.emoji_copy).performClick()

        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("\ud83e\udd8a", clipboard.primaryClip!!.getItemAt(0).text)
        assertEquals("Copied", ShadowToast.getTextOfLatestToast())
        assertEquals("copy_emoji", events().last())
    }

    @Test
    fun openOnTheWebSendsViewIntentOrToastsWithoutApp() {
        openFox()
        val menu = activity.findViewById<Toolbar>(R.id.toolbar).menu
        // Fires the menu item as a tap would, without opening the menu.
        menu.performIdentifierAction(R.id.open_in_emojipedia, 0)

        val intent = shadowOf(activity.application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://emojipedia.org/search/?q=\ud83e\udd8a", intent.data.toString())
        assertEquals("open_in_emojipedia", events().last())

        // From here on, Robolectric throws ActivityNotFoundException when no activity resolves an
        // intent, which drives the app's toast branch.
        shadowOf(activity.application).checkActivities(true)
        menu.performIdentifierAction(R.id.open_in_emojipedia, 0)
        assertEquals("No app can open this link", ShadowToast.getTextOfLatestToast())
        // The failed attempt must not log a second event.
        assertEquals(1, events().count { it == "open_in_emojipedia" })
    }

    @Test
    fun eachScreenLogsAScreenViewOnResume() {
        openFox()
        activity.onSupportNavigateUp()
        idle()
        // Going back to the category screen resumes it again, so its screen_view appears twice,
        // while Home logs once, at start.
        assertEquals(listOf("screen_view Home HomeFragment", "screen_view EmojiGroup EmojiGroupFragment",
            "screen_view Emoji EmojiFragment", "screen_view EmojiGroup EmojiGroupFragment"), events())
    }
}
