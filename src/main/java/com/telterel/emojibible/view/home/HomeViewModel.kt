/*
 * Holds the home screen's state and runs emoji search. groups is a fixed list set once at
 * construction, while query and searchResults change on each search call; the fragment observes
 * all three. A non-empty query launches a coroutine under one parent Job that scans the
 * repository's emojis, sorts matches into three tiers and posts the combined list; an empty query
 * resets both values at once. Clearing the view model cancels the parent Job and with it any
 * running search.
 */
package com.telterel.emojibible.view.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.telterel.emojibible.AppContainer
import com.telterel.emojibible.model.Emoji
import com.telterel.emojibible.repository.EmojisRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

class HomeViewModel(
    private val emojisRepository: EmojisRepository
) : ViewModel() {
    /**
     * Ignores modelClass and always builds a HomeViewModel on AppContainer.emojisRepository, so it
     * only serves requests for HomeViewModel.
     */
    class Factory : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return HomeViewModel(AppContainer.emojisRepository) as T
        }
    }

    val groups: MutableLiveData<List<Emoji>> = MutableLiveData()
    /**
     * Starts empty so the fragment first shows the group list.
     */
    val query: MutableLiveData<String> = MutableLiveData("")
    val searchResults: MutableLiveData<List<Emoji>> = MutableLiveData()
    /**
     * Parent of every search coroutine; cancelling it in onCleared stops any search still running.
     */
    private val job = Job()
    private var searchJob: Job? = null

    init {
        // Nine fixed entries, one per group; the fragment shows each as a group row and navigates
        // by its group field.
        groups.value = arrayOf(
            Emoji("\ud83d\ude00", "Smileys & Emotion", "face-smiling", "grinning face"),
            Emoji("\ud83e\udddf", "People & Body", "person-fantasy", "farmer"),
            Emoji("\ud83e\udd8a", "Animals & Nature", "animal-mammal", "fox"),
            Emoji("\ud83c\udf54", "Food & Drink", "food-prepared", "hamburger"),
            Emoji("\ud83c\udfd6\ufe0f", "Travel & Places", "place-geographic", "beach with umbrella"),
            Emoji("\u26bd", "Activities", "sport", "soccer ball"),
            Emoji("\ud83d\udc8d", "Objects", "clothing", "ring"),
            Emoji("\ud83d\udc96", "Symbols", "emotion", "sparkling heart"),
            Emoji("\ud83c\uddea\ud83c\uddfa", "Flags", "country-flag", "European Union")
        ).asList()
    }

    override fun onCleared() {
        job.cancel()
    }

    fun search(query: String) {
        // A newer query replaces the earlier search, so its results cannot post over the new ones.
        searchJob?.cancel()
        if (query.isEmpty()) {
            // An empty query is handled at once with setValue, so the reset is in place before
            // search returns.
            this.query.value = ""
            this.searchResults.value = listOf()

            return
        }

        this.query.value = query

        // The scope has no dispatcher, so launch runs on Dispatchers.Default, which is why the
        // results are sent with postValue.
        val scope = CoroutineScope(job)
        searchJob = scope.launch {
            val exactMatches = mutableListOf<Emoji>()
            val descriptionMatches = mutableListOf<Pair<Emoji, Double>>()

            val categoryMatches = mutableListOf<Emoji>()

            // Each emoji lands in at most one tier, checked in order: exact emoji match,
            // description match, subgroup match, group match.
            emojisRepository.emojis.value.forEach { emoji ->
                if (query == emoji.emoji) {
                    exactMatches.add(emoji)
                    return@forEach
                }

                val description = emoji.description
                // A prefix match scores query length over description length and any other
                // substring match half that; for description fox, query fo scores 2/3 and ox
                // scores 0.5 × 2/3 = 1/3.
                val score: Double = when {
                    description.startsWith(query, true) -> query.length / description.length.toDouble()
                    description.contains(query, true) -> 0.5 * query.length / description.length.toDouble()
                    else -> 0.0
                }
                when {
                    score != 0.0 -> {
                        descriptionMatches.add(Pair(emoji, score))
                        return@forEach
                    }
                }

                // Subgroups split on hyphens, so face-smiling gives face and smiling; the test is
                // case-insensitive both ways, so a query such as smiling face matches face.
                for (subgroup in emoji.subGroup.split("-")) {
                    if (subgroup.contains(query, true) || query.contains(subgroup, true)) {
                        categoryMatches.add(emoji)
                        return@forEach
                    }
                }

                // Groups split on " & ", so Food & Drink checks Food and Drink with the same
                // two-way, case-insensitive test.
                for (group in emoji.group.split(" & ")) {
                    if (group.contains(query, true) || query.contains(group, true)) {
                        categoryMatches.add(emoji)
                        return@forEach
                    }
                }
            }

            // Throws if a newer call or onCleared cancelled this search, so a superseded scan
            // posts nothing.
            ensureActive()
            // Exact matches come first, then description matches by falling score, then category
            // matches; the sort is stable, so equal scores keep repository order.
            this@HomeViewModel.searchResults.postValue(exactMatches + descriptionMatches.sortedByDescending { pair -> pair.second }.map { pair -> pair.first } + categoryMatches)
        }
    }
}
