/*
 * Runs HomeViewModel's search against the app's shared repository from AppContainer and checks how
 * results are ranked and that an empty query clears them.
 */
package com.telterel.emojibible.view.home

import android.os.Looper
import com.telterel.emojibible.AppContainer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeViewModelTest {
    private val viewModel = HomeViewModel(AppContainer.emojisRepository)

    private fun search(query: String): List<String> {
        // Clearing first makes the loop wait for this query's result instead of returning the
        // previous one.
        viewModel.searchResults.value = null
        viewModel.search(query)
        val until = System.currentTimeMillis() + 5000
        // Results arrive from other work, so the loop sleeps and idles the main looper to let them
        // be posted, for up to five seconds.
        while (viewModel.searchResults.value == null && System.currentTimeMillis() < until) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // !! fails the test if nothing arrived in time.
        return viewModel.searchResults.value!!.map { it.description }
    }

    @Test
    fun ranksExactThenDescriptionByScoreThenCategoryAndEmptyClears() {
        assertEquals(listOf("Fox"), search("🦊"))
        // A prefix scores above a substring.
        assertEquals(listOf("Dog face", "Hot dog"), search("dog"))
        // A description match comes before subgroup matches, which keep the file's order.
        assertEquals(listOf("Grinning face with smiling eyes", "Grinning face", "Grinning face with big eyes"), search("smiling"))
        // A group name matches on either side of " & ".
        assertEquals(listOf("Hamburger", "French fries", "Pizza", "Hot dog"), search("drink"))

        // An empty query gives an empty list, not null, and resets the stored query.
        assertEquals(emptyList<String>(), search(""))
        assertEquals("", viewModel.query.value)
    }
}
