// Stand-in for ScrollHmsPicker (not served): hours, minutes and seconds pickers in a row.
package io.github.deweyreed.scrollhmspicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

public class ScrollHmsPicker extends LinearLayout {
    private final NumberPicker hours;
    private final NumberPicker minutes;
    private final NumberPicker seconds;

    public ScrollHmsPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        hours = addPicker(99);
        minutes = addPicker(59);
        seconds = addPicker(59);
    }

    private NumberPicker addPicker(int max) {
        NumberPicker picker = new NumberPicker(getContext());
        picker.setMinValue(0);
        picker.setMaxValue(max);
        addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return picker;
    }

    public int getHours() {
        return hours.getValue();
    }

    public void setHours(int value) {
        hours.setValue(value);
    }

    public int getMinutes() {
        return minutes.getValue();
    }

    public void setMinutes(int value) {
        minutes.setValue(value);
    }

    public int getSeconds() {
        return seconds.getValue();
    }

    public void setSeconds(int value) {
        seconds.setValue(value);
    }

    public void setHoursVisibility(boolean visible) {
        hours.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setMinutesVisibility(boolean visible) {
        minutes.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setSecondsVisibility(boolean visible) {
        seconds.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
