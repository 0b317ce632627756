/*
 * Holds one group's emojis, taken from the shared repository, filtered to that group and sorted by
 * description.
 */
package com.telterel.emojibible.view.emojigroup

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.telterel.emojibible.AppContainer
import com.telterel.emojibible.model.Emoji
import com.telterel.emojibible.repository.EmojisRepository

class EmojiGroupViewModel(
    private val group: String,
    emojisRepository: EmojisRepository
) : ViewModel() {

    val emojis: MutableLiveData<List<Emoji>> = MutableLiveData()

    init {
        // Built once at construction, so later changes to the repository do not reach this list.
        emojis.value =
            emojisRepository.emojis.value.filter { it.group == group }.sortedBy { it.description }
    }

    class Factory(
        private val group: String
    ) :
        ViewModelProvider.NewInstanceFactory() {

        /**
         * The unchecked cast holds only when the provider asks for EmojiGroupViewModel, the one
         * class this factory builds.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return EmojiGroupViewModel(
                group,
                AppContainer.emojisRepository
            ) as T
        }
    }
}
