/*
 * Dialog that lets the user pick an hours, minutes and seconds delay after which music playback is
 * paused. The fragment builds a nested AlertDialog around a scroll picker. Its positive button
 * hands the picked time back through OnTimeSetListener, its neutral button stops a running timer,
 * and its negative button cancels. On a picked time the fragment shows a readable summary and
 * starts a shared TimerHelper countdown whose callback sends a pause command to the music service.
 */
package com.android.apps.views.dialog.timer

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.android.apps.R
import com.android.apps.extensions.toast
import com.android.apps.services.music.MusicStreamingServices
import com.android.apps.utils.timer.TimerHelper
import io.github.deweyreed.scrollhmspicker.ScrollHmsPicker

class SetTimerDialogFragment : DialogFragment(), OnTimeSetListener {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        // Starts the picker at 24 hours 15 minutes, and the fragment itself receives the
        // positive-button result.
        val dialog = TimePickerDialog(context, R.style.AppDialog, 24, 15, this)
        dialog.setOnShowListener { }
        return dialog
    }

    override fun onTimeSet(hour: Int, minute: Int, second: Int) {
        // Example: 1 h, 30 min, 5 s gives 3,600,000 + 1,800,000 + 5,000 = 5,405,000 ms, computed
        // in Int.
        val millisInFuture = hour * 60 * 60 * 1000 + minute * 60 * 1000 + second * 1000

        // Zero parts become empty strings so the message leaves them out, and the quantity chooses
        // singular or plural wording.
        val hr = if (hour == 0) "" else this.resources.getQuantityString(R.plurals.text_hours, hour, hour)
        val min = if (minute == 0) "" else this.resources.getQuantityString(R.plurals.text_minutes, minute, minute)
        val sec = if (second == 0) "" else this.resources.getQuantityString(R.plurals.text_seconds, second, second)

        val message = this.getString(R.string.text_music_will_stop_after, hr, min, sec)
        // The toast is skipped when the fragment has no context.
        context?.toast(message)

        val context = requireContext()
        // The application context is captured so the timer callback can still reach the service
        // after this dialog is gone.
        val applicationContext = context.applicationContext
        // Stops the music once the timer runs out
        TimerHelper.instance().startTimer(millisInFuture) {
            MusicStreamingServices.sendCommand(applicationContext, MusicStreamingServices.ACTION_PAUSE)
        }
    }

    class TimePickerDialog(
            context: Context,
            themeResId: Int,
            hour: Int,
            minutes: Int,
            private val listener: OnTimeSetListener?
    ) : AlertDialog(context, themeResId), DialogInterface.OnClickListener {
        private val timePicker: ScrollHmsPicker

        init {
            val view = LayoutInflater.from(context).inflate(R.layout.time_picker_dialog, null)
            setView(view)
            setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), this)
            setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), this)
            setButton(BUTTON_NEUTRAL, context.getString(R.string.text_disable), this)
            setTitle(context.getString(R.string.text_set_time_to_stop))

            timePicker = view.findViewById(R.id.timePicker)
            // Only hours and minutes are set, so seconds keep the picker's own starting value.
            updateTime(hour, minutes)
            timePicker.setHoursVisibility(true)
            timePicker.setMinutesVisibility(true)
            timePicker.setSecondsVisibility(true)
        }

        /**
         * Neutral stops a timer without starting a new one, and positive reads the picker's
         * current values at click time.
         */
        override fun onClick(dialog: DialogInterface, which: Int) {
            when (which) {
                DialogInterface.BUTTON_NEUTRAL -> TimerHelper.instance().stopTimer()
                DialogInterface.BUTTON_POSITIVE -> listener?.onTimeSet(timePicker.hours, timePicker.minutes, timePicker.seconds)
                DialogInterface.BUTTON_NEGATIVE -> cancel()
            }
        }

        override fun onRestoreInstanceState(savedInstanceState: Bundle) {
            super.onRestoreInstanceState(savedInstanceState)
            val hour = savedInstanceState.getInt(HOUR)
            val minute = savedInstanceState.getInt(MINUTE)
            updateTime(hour, minute)
        }

        /**
         * Hours and minutes are stored under HOUR and MINUTE and are read back in
         * onRestoreInstanceState.
         */
        override fun onSaveInstanceState(): Bundle {
            val state = super.onSaveInstanceState()
            state.putInt(HOUR, timePicker.hours)
            state.putInt(MINUTE, timePicker.minutes)
            return state
        }

        fun updateTime(hour: Int, minute: Int) {
            timePicker.hours = hour
            timePicker.minutes = minute
        }

        companion object {
            private const val HOUR = "hour"
            private const val MINUTE = "minute"
        }
    }

    companion object {
        /**
         * The class name serves as the fragment tag in the manager.
         */
        fun show(fragmentManager: FragmentManager) {
            val fragment = SetTimerDialogFragment()
            fragment.show(fragmentManager, SetTimerDialogFragment::class.java.name)
        }
    }

}
