/*
 * Lists queue songs from a fixed list and flags the row whose position equals the playback state's
 * currentIndex. It registers no change listener, so rows update only when its user calls a notify
 * method.
 */
package com.android.apps.components.recyclerview.adapter.queue

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.apps.databinding.ItemQueueSongBinding
import com.android.apps.realm.models.RealmPlaybackState
import com.android.apps.realm.models.RealmSong

/**
 * The play queue, with the song now playing marked.
 */
class QueueAdapter(private val songs: List<RealmSong>, private val state: RealmPlaybackState) :
    RecyclerView.Adapter<QueueAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemQueueSongBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount() = songs.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemQueueSongBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.song = songs[position]
        // With currentIndex 2, only the third row gets isPlaying true. An index outside 0 until
        // size marks no row.
        holder.binding.isPlaying = position == state.currentIndex
        holder.binding.executePendingBindings()
    }
}
