/*
 * Lists songs paired with their download items. The download results are watched from
 * construction. The song list stays empty until initialData supplies a Realm result set, which is
 * then watched too, and a change to either redraws every row. Each bind looks up the song's
 * download item by id, and a tap on the progress view hands both to the registered listener.
 */
package com.android.apps.components.recyclerview.adapter.songs

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.apps.databinding.ItemSongBinding
import com.android.apps.realm.models.RealmDownloadItem
import com.android.apps.realm.models.RealmSong
import io.realm.RealmResults

/**
 * An album's songs, each with its download item, kept current as either changes.
 */
class SongsAdapter(private val realmDownloadItems: RealmResults<RealmDownloadItem>) :
    RecyclerView.Adapter<SongsAdapter.ViewHolder>() {

    interface ItemSongDownloadClickListener {
        fun onAction(realmSong: RealmSong, realmDownloadItem: RealmDownloadItem?)
    }

    class ViewHolder(val binding: ItemSongBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Empty until initialData runs, so getItemCount is 0 before then.
     */
    var items: List<RealmSong> = emptyList()
        private set
    private var itemSongDownloadClickListener: ItemSongDownloadClickListener? = null

    init {
        realmDownloadItems.addChangeListener { _ -> notifyDataSetChanged() }
    }

    fun initialData(songs: RealmResults<RealmSong>) {
        items = songs
        songs.addChangeListener { _ -> notifyDataSetChanged() }
        notifyDataSetChanged()
    }

    fun registerItemSongDownloadClickListener(listener: ItemSongDownloadClickListener) {
        itemSongDownloadClickListener = listener
    }

    /**
     * Scans the download items on each call and returns the first whose song id matches. Returns
     * null when none matches, including items whose song is null.
     */
    private fun downloadItemOf(song: RealmSong) = realmDownloadItems.firstOrNull { it.song?.id == song.id }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemSongBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val song = items[position]
        holder.binding.song = song
        holder.binding.realmDownloadItem = downloadItemOf(song)
        holder.binding.executePendingBindings()
        holder.binding.layoutProgressDownload.setOnClickListener {
            // Looks the item up again at click time, so the listener gets the current one, which
            // may be null. With no listener registered, the click does nothing.
            itemSongDownloadClickListener?.onAction(song, downloadItemOf(song))
        }
    }
}
