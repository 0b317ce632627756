/*
 * Shows one emoji from the navigation arguments with its description, and lets the user copy it or
 * open an Emojipedia search for it. The same argument fills the activity title, both text views,
 * the clipboard and the search link. Analytics events follow a copy and a successful launch, and
 * each resume reports the screen through logCurrentScreen.
 */
package com.telterel.emojibible.view.emoji

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import com.google.firebase.analytics.FirebaseAnalytics
import com.telterel.emojibible.R
import com.telterel.emojibible.util.logCurrentScreen

class EmojiFragment : Fragment() {

    private val args: EmojiFragmentArgs by navArgs()
    /**
     * Created on first use, since requireContext works only once the fragment is attached.
     */
    private val analytics: FirebaseAnalytics by lazy { FirebaseAnalytics.getInstance(requireContext()) }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireActivity().title = args.emoji.emoji + " " + args.emoji.description
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.emoji, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Without this call the fragment gets no menu callbacks, so R.menu.emoji is never inflated
        // and onOptionsItemSelected never runs.
        setHasOptionsMenu(true)

        val view = inflater.inflate(R.layout.fragment_emoji, container, false)

        view.findViewById<TextView>(R.id.text_emoji).text = args.emoji.emoji

        view.findViewById<TextView>(R.id.text_description).text = args.emoji.description

        // Copies only the emoji, not its description, as plain text, then confirms with a toast
        // and logs the copy.
        view.findViewById<View>(R.id.emoji_copy).setOnClickListener {
            val clipboard = requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("", args.emoji.emoji)
            clipboard.setPrimaryClip(clip)

            Toast.makeText(requireContext(), R.string.toast_after_copy, Toast.LENGTH_SHORT).show()
            FirebaseAnalytics.getInstance(requireContext()).logEvent("copy_emoji", null)
        }

        return view
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            R.id.open_in_emojipedia -> {
                try {
                    val intent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://emojipedia.org/search/?q=${args.emoji.emoji}")
                    )
                    // If the launch throws, for example when no app can open the link, the
                    // analytics event is skipped and the toast below is shown instead.
                    startActivity(intent)
                    analytics.logEvent("open_in_emojipedia", null)
                } catch (e: Exception) {
                    Toast.makeText(requireContext(), R.string.toast_no_app, Toast.LENGTH_SHORT).show()
                }

                // True marks the item as handled; every other item id returns false so other
                // handlers can take it.
                return true
            }
            else -> return false
        }
    }

    override fun onResume() {
        super.onResume()

        analytics.logCurrentScreen("Emoji", "EmojiFragment")
    }
}
