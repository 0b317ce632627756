/*
 * Shows the home screen: a list of emoji groups and, while a search query is active, a list of
 * search results in its place. HomeViewModel is created in onCreate, before onCreateView wires
 * observers on its groups, query and searchResults to the two RecyclerViews. The SearchView only
 * forwards submitted or cleared text to the view model, and the query LiveData then decides which
 * list is visible. Tapping a group row navigates to that group, and each resume logs a screen view
 * to Firebase Analytics.
 */
package com.telterel.emojibible.view.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.FirebaseAnalytics
import com.telterel.emojibible.R
import com.telterel.emojibible.model.Emoji
import com.telterel.emojibible.view.EmojisAdapter

class HomeFragment : Fragment() {
    private lateinit var viewModel: HomeViewModel
    private lateinit var categoriesRecyclerView: RecyclerView
    private lateinit var searchResultsRecyclerView: RecyclerView
    private lateinit var categoriesLabel: TextView

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        requireActivity().title = getString(R.string.app_name)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val factory = HomeViewModel.Factory()
        // The provider keeps one view model per fragment across configuration changes, so the
        // query and results survive recreation of the view.
        viewModel = ViewModelProvider(this, factory).get(HomeViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val layout = inflater.inflate(R.layout.fragment_home, container, false)

        categoriesRecyclerView = layout.findViewById(R.id.groups_recycler_view)
        categoriesRecyclerView.isNestedScrollingEnabled = false

        val groupsAdapter = GroupsAdapter()
        categoriesRecyclerView.adapter = groupsAdapter

        searchResultsRecyclerView = layout.findViewById(R.id.search_results_recycler_view)
        // The lambda only builds navigation directions for a given emoji; when it is invoked is up
        // to EmojisAdapter.
        val searchResultsAdapter =
            EmojisAdapter { emoji ->
                HomeFragmentDirections.viewEmoji(emoji)
            }
        searchResultsRecyclerView.adapter = searchResultsAdapter
        // With no item animator, each new result list replaces the old rows without animation.
        searchResultsRecyclerView.itemAnimator = null

        categoriesLabel = layout.findViewById(R.id.categories_label)

        val searchView = layout.findViewById<SearchView>(R.id.toolbar_search)
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Submitting runs the search and removes focus from the search field.
            override fun onQueryTextSubmit(query: String): Boolean {
                viewModel.search(query)
                searchView.clearFocus()
                return true
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // Typing alone starts no search; only clearing the field to empty resets the
                // results, so the results change on submit or on clear.
                if (newText.isEmpty()) {
                    viewModel.search("")
                }
                return true
            }

        })

        viewModel.groups.observe(viewLifecycleOwner) {
            groupsAdapter.submitList(it)
        }

        // query starts as an empty string, so the groups show first; any non-empty query hides the
        // label and groups and shows the results list instead.
        viewModel.query.observe(viewLifecycleOwner) {
            if (it.isNotEmpty()) {
                categoriesLabel.visibility = View.GONE
                categoriesRecyclerView.visibility = View.GONE
                searchResultsRecyclerView.visibility = View.VISIBLE
            } else {
                categoriesLabel.visibility = View.VISIBLE
                categoriesRecyclerView.visibility = View.VISIBLE
                searchResultsRecyclerView.visibility = View.GONE
            }
        }
        viewModel.searchResults.observe(viewLifecycleOwner) {
            searchResultsAdapter.submitList(it)
        }

        return layout
    }

    override fun onResume() {
        super.onResume()
        val analytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())
        // Runs on every resume, so returning to this screen logs another screen view.
        analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, Bundle().apply {
            putString(FirebaseAnalytics.Param.SCREEN_NAME, "Home")
            putString(FirebaseAnalytics.Param.SCREEN_CLASS, HomeFragment::class.java.simpleName)
        })
    }

    class GroupsAdapter : ListAdapter<Emoji, GroupsAdapter.ViewHolder>(DIFF_CALLBACK) {
        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val groupName: TextView = itemView.findViewById(R.id.group_name)

            init {
                itemView.setOnClickListener {
                    // adapterPosition is NO_POSITION while the row is being removed or its data
                    // awaits layout; the click is then ignored rather than indexing currentList
                    // with -1.
                    val position = adapterPosition
                    if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                    val emoji = currentList[position]
                    // Navigation carries only the group name, not the emoji shown in the row.
                    val directions = HomeFragmentDirections.navigateToEmojiGroup(emoji.group)
                    Navigation.findNavController(itemView).navigate(directions)
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val linearLayout = LayoutInflater.from(parent.context)
                .inflate(R.layout.recycler_item_emoji_group, parent, false)
            return ViewHolder(linearLayout)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val emoji = getItem(position)
            // Row text is the entry's emoji, a space, then its group name, such as the first
            // entry's emoji followed by Smileys & Emotion.
            holder.groupName.text = "${emoji.emoji} ${emoji.group}"
        }
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Emoji>() {
            // Any two items count as the same item, so only areContentsTheSame, using Emoji
            // equality, decides whether a row is rebound.
            override fun areItemsTheSame(oldItem: Emoji, newItem: Emoji): Boolean {
                return true
            }

            override fun areContentsTheSame(oldItem: Emoji, newItem: Emoji): Boolean {
                return oldItem == newItem
            }
        }
    }
}
