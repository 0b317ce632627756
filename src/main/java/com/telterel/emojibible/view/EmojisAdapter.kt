/*
 * Shows emojis in a RecyclerView, with each row reading "<emoji> <description>". Tapping a row
 * looks up the emoji at the holder's current position, asks the supplied function for navigation
 * directions and navigates with the row's NavController. List updates are diffed by the emoji
 * string for identity and by full equality for content.
 */
package com.telterel.emojibible.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.NavDirections
import androidx.navigation.findNavController
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.telterel.emojibible.R
import com.telterel.emojibible.model.Emoji

/**
 * The caller decides where a tap leads; the adapter only passes it the tapped Emoji.
 */
class EmojisAdapter(private val getNavAction: (Emoji) -> NavDirections) :
    ListAdapter<Emoji, EmojisAdapter.ViewHolder>(DIFF_CALLBACK) {

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val emojiText: TextView = itemView.findViewById(R.id.emoji)

        init {
            itemView.setOnClickListener {
                // The position is read at click time, not bind time, so it stays correct after
                // items move.
                val currentPosition = bindingAdapterPosition
                // deleted position is NO_POSITION
                if (currentPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                val emoji = getItem(currentPosition)
                itemView.findNavController().navigate(getNavAction(emoji))
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.emoji, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val emoji = getItem(position)
        // With emoji "😀" and description "Grinning face", the row shows "😀 Grinning face".
        holder.emojiText.text = "${emoji.emoji} ${emoji.description}"
    }
}

/**
 * Two items count as the same row when their emoji strings match; any change in group, subgroup or
 * description then shows as a content change.
 */
val DIFF_CALLBACK: DiffUtil.ItemCallback<Emoji> = object : DiffUtil.ItemCallback<Emoji>() {

    override fun areItemsTheSame(oldItem: Emoji, newItem: Emoji): Boolean {
        return oldItem.emoji == newItem.emoji
    }

    override fun areContentsTheSame(oldItem: Emoji, newItem: Emoji): Boolean {
        return oldItem == newItem
    }
}
