// Stand-in for the com.warkiz.widget library (IndicatorSeekBar), which no registry here serves:
// written from the app's callers only. A plain SeekBar underneath: progress, max (SeekBar's
// default 100 unless the layout sets android:max) and touch handling are SeekBar's own; the
// OnSeekChangeListener is fed from SeekBar's OnSeekBarChangeListener.
package com.warkiz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class IndicatorSeekBar extends SeekBar {

    private String indicatorTextFormat;

    public IndicatorSeekBar(Context context) {
        super(context);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Stores the indicator text format (e.g. "${PROGRESS} °F"); this stand-in draws no indicator. */
    public void setIndicatorTextFormat(String format) {
        indicatorTextFormat = format;
    }

    /** User moves call onSeeking; start/stop of tracking call the listener's matching methods. */
    public void setOnSeekChangeListener(final OnSeekChangeListener listener) {
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    listener.onSeeking(new SeekParams(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                listener.onStartTrackingTouch(IndicatorSeekBar.this);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                listener.onStopTrackingTouch(IndicatorSeekBar.this);
            }
        });
    }
}
