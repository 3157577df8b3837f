/*
 * Shows one page of albums in a two-column grid, reading either every stored album or only the
 * favourites from the fragment's own Realm. Opening an album asks MainActivity to push the songs
 * page. The favourite button flips the album's flag inside a transaction.
 */
package com.android.apps.views.fragments.albums

import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.apps.R
import com.android.apps.components.lifecycle.ownRealm
import com.android.apps.components.recyclerview.adapter.albums.AlbumsAdapter
import com.android.apps.realm.executeInTransaction
import com.android.apps.realm.getAllAlbums
import com.android.apps.realm.getFavoriteAlbums
import com.android.apps.views.activities.main.MainActivity
import com.android.apps.views.fragments.BaseFragment
import io.realm.Realm

/**
 * A page of albums: all of them, or the favourites.
 */
class AlbumsFragment : BaseFragment() {

    companion object {
        private const val KEY_FAVORITES = "favorites"

        /**
         * The flag travels in the arguments, so it survives the fragment being recreated.
         */
        fun getInstance(favorites: Boolean) = AlbumsFragment().apply {
            arguments = bundleOf(KEY_FAVORITES to favorites)
        }
    }

    private val realm by lazy {
        Realm.getDefaultInstance().also {
            ownRealm(it)
        }
    }

    override fun getLayoutId() = R.layout.fragment_albums

    override fun initialViewComponent() {
        // The page choice is read from the arguments each time the view is built.
        val albums = if (requireArguments().getBoolean(KEY_FAVORITES)) realm.getFavoriteAlbums() else realm.getAllAlbums()
        requireView().findViewById<RecyclerView>(R.id.recycler_view_albums).apply {
            layoutManager = GridLayoutManager(context, 2)
            adapter = AlbumsAdapter(
                albums,
                onOpen = { (activity as MainActivity).openAlbum(it.id) },
                onFavorite = { album -> realm.executeInTransaction { album.isFavorite = !album.isFavorite } }
            )
        }
    }
}
