@file:JvmName("EmojisAdapterKt")

package com.telterel.emojibible.view

import androidx.recyclerview.widget.DiffUtil
import com.telterel.emojibible.model.Emoji

/**
 * Stateless, so one shared instance serves every EmojisAdapter.
 */
val DIFF_CALLBACK: DiffUtil.ItemCallback<Emoji> = object : DiffUtil.ItemCallback<Emoji>() {

    override fun areItemsTheSame(oldItem: Emoji, newItem: Emoji): Boolean {
        return oldItem.emoji == newItem.emoji
    }

    override fun areContentsTheSame(oldItem: Emoji, newItem: Emoji): Boolean {
        // Data class equality compares all four fields.
        return oldItem == newItem
    }
}
