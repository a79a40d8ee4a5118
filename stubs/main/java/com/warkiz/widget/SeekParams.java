// Stand-in for the com.warkiz.widget library (IndicatorSeekBar's seek event), which no registry
// here serves: written from the app's callers only; they read only the progress.
package com.warkiz.widget;

public class SeekParams {
    public int progress;

    public SeekParams(int progress) {
        this.progress = progress;
    }
}
