/*
 * Shows the player as a frameless dialog bound to the stored playback state, with the queue listed
 * beneath. A listener on the state's results redraws the binding and the queue whenever the
 * service writes, so the screen follows playback without polling. Most buttons only send intents
 * to MusicStreamingServices. Repeat is the exception: the fragment writes it itself, and the
 * service reads it when a song ends.
 */
package com.android.apps.views.fragments.child.nowplaying

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.apps.R
import com.android.apps.components.lifecycle.ownRealm
import com.android.apps.components.recyclerview.adapter.queue.QueueAdapter
import com.android.apps.databinding.FragmentNowPlayingBinding
import com.android.apps.realm.executeInTransaction
import com.android.apps.realm.getPlayQueue
import com.android.apps.realm.getPlaybackState
import com.android.apps.realm.models.RealmPlaybackState
import com.android.apps.realm.models.RepeatMode
import com.android.apps.services.music.MusicStreamingServices
import io.realm.Realm
import io.realm.RealmResults

/**
 * The player's screen: the current song, its controls, the repeat mode and the queue.
 */
class NowPlayingFragment : DialogFragment() {

    companion object {
        fun show(fragmentManager: FragmentManager) {
            // Using the class name as the tag identifies this dialog in the fragment manager.
            NowPlayingFragment().show(fragmentManager, NowPlayingFragment::class.java.name)
        }
    }

    private val realm by lazy {
        Realm.getDefaultInstance().also {
            ownRealm(it)
        }
    }
    /**
     * Kept in a field so its listener lives as long as the view does.
     */
    private var states: RealmResults<RealmPlaybackState>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.AppTheme_NowPlaying)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentNowPlayingBinding.inflate(inflater, container, false)
        val state = realm.getPlaybackState()
        binding.viewModel = state
        // The adapter receives the live queue list and the live state, so a data-set refresh
        // reflects changes to either.
        val queueAdapter = QueueAdapter(realm.getPlayQueue().songs, state)
        binding.recyclerViewQueue.layoutManager = LinearLayoutManager(context)
        binding.recyclerViewQueue.adapter = queueAdapter
        // Any state change refreshes both the binding and the whole list, because the current song
        // may have moved.
        states = realm.where(RealmPlaybackState::class.java).findAll().apply {
            addChangeListener { _ ->
                binding.invalidateAll()
                queueAdapter.notifyDataSetChanged()
            }
        }

        // The intents use the application context instead of the dialog's.
        val context = requireContext().applicationContext
        binding.imageButtonPlay.setOnClickListener { MusicStreamingServices.playOrPause(context, state) }
        binding.imageButtonNext.setOnClickListener { MusicStreamingServices.sendCommand(context, MusicStreamingServices.ACTION_NEXT) }
        binding.imageButtonPrevious.setOnClickListener { MusicStreamingServices.sendCommand(context, MusicStreamingServices.ACTION_PREV) }
        binding.imageButtonRepeat.setOnClickListener {
            // Cycles NONE to ALL to ONE and back to NONE. The write fires the listener above, so
            // the button redraws, and onCompletion uses the new mode at the next song's end.
            realm.executeInTransaction {
                state.repeatMode = when (state.repeatMode) {
                    RepeatMode.NONE -> RepeatMode.ALL
                    RepeatMode.ALL -> RepeatMode.ONE
                    RepeatMode.ONE -> RepeatMode.NONE
                }
            }
        }
        return binding.root
    }

    override fun onDestroyView() {
        // The listener is removed with the view, so it can't touch a binding that no longer
        // exists.
        states?.removeAllChangeListeners()
        super.onDestroyView()
    }
}
