// Stand-in for the com.warkiz.widget library (IndicatorSeekBar's listener), which no registry here
// serves: written from the app's callers only.
package com.warkiz.widget;

public interface OnSeekChangeListener {
    void onSeeking(SeekParams seekParams);

    void onStartTrackingTouch(IndicatorSeekBar seekBar);

    void onStopTrackingTouch(IndicatorSeekBar seekBar);
}
