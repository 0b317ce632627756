/*
 * Lists the emojis of one group, named by a navigation argument that also becomes the activity
 * title. The group goes to a view model factory in onCreate, before onCreateView observes that
 * model's list. Each list it delivers goes to an adapter whose lambda builds the directions to the
 * single-emoji screen.
 */
package com.telterel.emojibible.view.emojigroup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.FirebaseAnalytics
import com.telterel.emojibible.R
import com.telterel.emojibible.util.logCurrentScreen
import com.telterel.emojibible.view.EmojisAdapter

class EmojiGroupFragment : Fragment() {

    private val args: EmojiGroupFragmentArgs by navArgs()
    private lateinit var viewModel: EmojiGroupViewModel

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireActivity().title = args.group
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val viewModelFactory =
            EmojiGroupViewModel.Factory(args.group)
        // Scoped to this fragment, so the provider hands back the same model and list when the
        // view is recreated.
        viewModel = ViewModelProvider(this, viewModelFactory).get(EmojiGroupViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.fragment_emoji_group, container, false)

        val groups: RecyclerView = view.findViewById(R.id.recycler)

        val adapter = EmojisAdapter {
            EmojiGroupFragmentDirections.viewEmoji(it)
        }
        groups.adapter = adapter

        // Tied to the view's lifecycle, so the observer from an old view is removed and does not
        // pile up next to the new one.
        viewModel.emojis.observe(viewLifecycleOwner) {
            adapter.submitList(it)
        }

        return view
    }

    override fun onResume() {
        super.onResume()

        FirebaseAnalytics.getInstance(requireContext()).logCurrentScreen("EmojiGroup", "EmojiGroupFragment")
    }
}
