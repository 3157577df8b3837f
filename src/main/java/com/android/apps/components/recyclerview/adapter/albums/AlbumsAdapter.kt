/*
 * Shows a live Realm result set of albums as cards. The change listener added at construction
 * redraws the whole list on any change. Each bind sets the album on the card's binding and wires
 * both click callbacks to that album.
 */
package com.android.apps.components.recyclerview.adapter.albums

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.apps.databinding.ItemAlbumBinding
import com.android.apps.realm.models.RealmAlbum
import io.realm.RealmResults

/**
 * Album cards, kept current as the albums change; a tap opens the album, the star toggles it as
 * a favourite.
 */
class AlbumsAdapter(
    private val albums: RealmResults<RealmAlbum>,
    private val onOpen: (RealmAlbum) -> Unit,
    private val onFavorite: (RealmAlbum) -> Unit
) : RecyclerView.Adapter<AlbumsAdapter.ViewHolder>() {

    /**
     * Keeps the binding so onBindViewHolder can set the album variable and reach the star view
     * directly.
     */
    class ViewHolder(val binding: ItemAlbumBinding) : RecyclerView.ViewHolder(binding.root)

    init {
        /**
         * The change set is ignored, so any change to the results, however small, redraws every
         * row.
         */
        albums.addChangeListener { _ -> notifyDataSetChanged() }
    }

    override fun getItemCount() = albums.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemAlbumBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val album = albums[position]
        holder.binding.realmAlbum = album
        // Applies the album now rather than at the next frame, so the row holds the right values
        // before it is drawn.
        holder.binding.executePendingBindings()
        // Each listener captures this position's album, so a recycled holder gets new listeners on
        // every bind.
        holder.binding.root.setOnClickListener { onOpen(album) }
        holder.binding.imageFavoriteAlbum.setOnClickListener { onFavorite(album) }
    }
}
