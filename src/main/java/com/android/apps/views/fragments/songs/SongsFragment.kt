/*
 * Shows the tracks of one album and lets the user download, stop, delete or play them. A lazily
 * opened Realm instance, handed to ownRealm, backs the album, its download items and the adapter.
 * The playlist's videos are fetched on an IO thread and turned into songs. On the main thread,
 * songs not yet stored are inserted, and the album's stored songs are then loaded into the
 * adapter. All lazy properties read the album id argument, so the fragment has to be created
 * through getInstance.
 */
package com.android.apps.views.fragments.songs

import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.android.apps.R
import com.android.apps.components.lifecycle.ownRealm
import com.android.apps.components.lifecycle.ownRx
import com.android.apps.components.recyclerview.adapter.songs.SongsAdapter
import com.android.apps.extensions.onConfirmed
import com.android.apps.realm.createSong
import com.android.apps.realm.getPlayQueue
import com.android.apps.realm.getRealmAlbum
import com.android.apps.realm.getRealmDownloadItemByIdAlbum
import com.android.apps.realm.getRealmSongByIdAlbum
import com.android.apps.realm.getSongById
import com.android.apps.realm.models.RealmDownloadItem
import com.android.apps.realm.models.RealmSong
import com.android.apps.repository.api.youtube.YoutubeApiRepository
import com.android.apps.service.download.DownloadMusicService
import com.android.apps.services.music.MusicStreamingServices
import com.android.apps.utils.confirm
import com.android.apps.views.fragments.BaseFragment
import com.android.apps.views.fragments.child.nowplaying.NowPlayingFragment
import com.bumptech.glide.Glide
import com.vlonjatg.progressactivity.ProgressFrameLayout
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread
import io.reactivex.rxjava3.schedulers.Schedulers.io
import io.realm.Realm

class SongsFragment : BaseFragment() {

    companion object {
        private const val KEY_ALBUM_ID = "album_id"

        /**
         * Puts the album id into the arguments that getAlbumId reads back; an instance built
         * without them makes requireArguments throw.
         */
        fun getInstance(albumId: String): SongsFragment {
            return SongsFragment().apply {
                arguments = bundleOf(
                    KEY_ALBUM_ID to albumId
                )
            }
        }

    }

    /**
     * One Realm instance serves realmAlbum, realmDownloadItemList and every write here, so all of
     * them see the same data.
     */
    private val realm by lazy {
        Realm.getDefaultInstance().also {
            ownRealm(it)
        }
    }

    private val realmAlbum by lazy {
        realm.getRealmAlbum(getAlbumId())
    }

    private val realmDownloadItemList by lazy {
        realm.getRealmDownloadItemByIdAlbum(getAlbumId())
    }
    /**
     * Starts with the album's download items so each row can show its download state; the song
     * rows arrive later through initialData.
     */
    private val songsAdapter by lazy {
        SongsAdapter(realmDownloadItemList)
    }

    private fun getAlbumId(): String {
        return requireArguments().getString(KEY_ALBUM_ID, "")
    }

    private fun getSongsFromAlbumId() {
        // Every fetched song gets the stored album's thumbnail, or an empty string when the album
        // is not in Realm.
        val thumbnail = realmAlbum?.thumbnail ?: ""
        ownRx(
            YoutubeApiRepository.getInstance()
                .getVideosInPlaylist(getAlbumId())
                .subscribeOn(io())
                .flatMapIterable { it.items }
                .map {
                    // Each playlist item is flattened out of its page and converted with the album
                    // id, so the stored-songs query in the success branch finds it.
                    it.toSong(thumbnail, getAlbumId())
                }
                .toList()
                .observeOn(mainThread())
                .doOnSubscribe {
                    // Runs when subscribe is called, which happens on the main thread from
                    // initialViewComponent or the retry button.
                    requireView().findViewById<ProgressFrameLayout>(R.id.progress_bar_songs).showLoading()
                }
                .subscribe({
                    // Store songs that are not yet in the database before showing the album
                    it.forEach { song ->
                        if (realm.getSongById(song.id) == null) {
                            // Songs already stored are skipped, so a refetch never adds a second
                            // copy of the same id.
                            realm.createSong(song)
                        }
                    }
                    // The adapter gets the Realm query for the album rather than the fetched list,
                    // so songs stored earlier show together with the new inserts.
                    songsAdapter.initialData(realm.getRealmSongByIdAlbum(getAlbumId()))
                    requireView().findViewById<ProgressFrameLayout>(R.id.progress_bar_songs).showContent()
                }, {
                    it.printStackTrace()
                    // A failure anywhere in the fetch or conversion ends in the error view, whose
                    // button reruns the whole request.
                    showError()
                })
        )
    }

    private fun playShuffle() {
        // The adapter's items are copied and appended in display order without clearing the queue
        // first, and playback then starts at queue position 0.
        realm.getPlayQueue().addAll(songsAdapter.items.toMutableList())
        MusicStreamingServices.playSong(requireContext(), 0)
        NowPlayingFragment.show(parentFragmentManager)
    }

    fun showDialogAsk(
        title: String,
        subTitle: String,
        confirmed: () -> Unit
    ) {
        requireContext().confirm(
            title,
            subTitle
        ).apply {
            // The callback runs only when the user confirms; dismissing the dialog does nothing.
            onConfirmed {
                confirmed()
            }
        }.show()
    }

    private fun showError() {
        requireView().findViewById<ProgressFrameLayout>(R.id.progress_bar_songs)
            .showError(
                null,
                "Error",
                "Check your network",
                "Try again",
                View.OnClickListener {
                    getSongsFromAlbumId()
                }
            )
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_songs
    }

    /**
     * The list and its click listener are set up before getSongsFromAlbumId runs last, so the
     * adapter is attached before any data arrives.
     */
    override fun initialViewComponent() {
        requireView().findViewById<Toolbar>(R.id.tool_bar_songs).apply {
            title = realmAlbum?.title
            setNavigationOnClickListener {
                activity?.onBackPressed()
            }
        }
        requireView().findViewById<RecyclerView>(R.id.recycler_view_songs)
            .apply {
                adapter = songsAdapter

                songsAdapter.registerItemSongDownloadClickListener(object:SongsAdapter.ItemSongDownloadClickListener{
                    override fun onAction(
                        realmSong: RealmSong,
                        realmDownloadItem: RealmDownloadItem?
                    ) {
                        // Download items that are DOWNLOADING or IDLE ask whether to stop, SUCCESS
                        // asks whether to delete the local file, and ERROR or a missing item
                        // starts a download of the song. The non-null assertions below sit only in
                        // branches that match a real enum value, so the item is never null there.
                        when(realmDownloadItem?.downloadState){
                            RealmDownloadItem.DownloadState.DOWNLOADING,
                            RealmDownloadItem.DownloadState.IDLE -> {
                                showDialogAsk(
                                    getString(R.string.text_stop_downloading_this_song),
                                    getString(R.string.are_you_sure)
                                ){
                                    DownloadMusicService.sendRequest(context,
                                        realmDownloadItem!!.id, DownloadMusicService.ACTION_STOP)
                                }
                            }

                            RealmDownloadItem.DownloadState.SUCCESS -> {
                                showDialogAsk(
                                    getString(R.string.text_delete_file_local),
                                    getString(R.string.are_you_sure)
                                ){
                                    realmDownloadItem!!.delete()
                                }
                            }

                            RealmDownloadItem.DownloadState.ERROR,
                            null  -> {
                                DownloadMusicService.sendRequest(context,
                                    realmSong, DownloadMusicService.ACTION_DOWNLOAD)
                            }
                        }
                    }
                })

                // With no item animator, rows redraw in place when their download state changes.
                itemAnimator = null
            }
        // Glide loads the album thumbnail into the header image, with a null model when the album
        // is not stored.
        Glide.with(this)
            .load(realmAlbum?.thumbnail)
            .centerCrop()
            .into(requireView().findViewById<ImageView>(R.id.image_thumbnail_album_songs))

        requireView().findViewById<CardView>(R.id.button_shuffle).setOnClickListener {
            playShuffle()
        }
        getSongsFromAlbumId()
    }
}
