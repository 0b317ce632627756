/*
 * Checks the Safe Args classes that carry navigation arguments. fromBundle must reject a Bundle
 * that lacks an argument or holds null for it, and each Directions object's argument Bundle must
 * read back through the matching Args class to an equal value.
 */
package com.telterel.emojibible

import android.os.Bundle
import androidx.navigation.NavDirections
import com.telterel.emojibible.model.Emoji
import com.telterel.emojibible.view.emoji.EmojiFragmentArgs
import com.telterel.emojibible.view.emojigroup.EmojiGroupFragmentArgs
import com.telterel.emojibible.view.emojigroup.EmojiGroupFragmentDirections
import com.telterel.emojibible.view.home.HomeFragmentDirections
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ArgsTest {
    /**
     * A fixture whose fields run emoji, group, subgroup, description.
     */
    private val fox = Emoji("🦊", "Animals & Nature", "animal-mammal", "Fox")

    @Test
    fun fromBundleRejectsMissingOrNullArgument() {
        assertThrows(IllegalArgumentException::class.java) { EmojiGroupFragmentArgs.fromBundle(Bundle()) }
        // An explicit null is rejected just like an absent key, so neither argument accepts null.
        assertThrows(IllegalArgumentException::class.java) { EmojiGroupFragmentArgs.fromBundle(Bundle().apply { putString("group", null) }) }
        assertThrows(IllegalArgumentException::class.java) { EmojiFragmentArgs.fromBundle(Bundle()) }
        assertThrows(IllegalArgumentException::class.java) { EmojiFragmentArgs.fromBundle(Bundle().apply { putSerializable("emoji", null) }) }
    }

    /**
     * The Bundle that navigation would hand to the destination fragment.
     */
    private fun bundle(directions: NavDirections) = directions.arguments

    @Test
    fun directionsBundlesReadBackThroughArgs() {
        assertEquals("Flags", EmojiGroupFragmentArgs.fromBundle(bundle(HomeFragmentDirections.navigateToEmojiGroup("Flags"))).group)
        // Both Home and the category screen lead to the emoji screen, so each path is checked.
        assertEquals(fox, EmojiFragmentArgs.fromBundle(bundle(HomeFragmentDirections.viewEmoji(fox))).emoji)
        assertEquals(fox, EmojiFragmentArgs.fromBundle(bundle(EmojiGroupFragmentDirections.viewEmoji(fox))).emoji)
    }
}
