/*
 * Keeps the real range in minVal and maxVal, while the underlying bar only knows 0..(maxVal -
 * minVal). Values pass through this class both ways, so callers never see raw bar positions.
 */
package valtavan.bvb.familylocatorgpstracker.OurUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * A SeekBar over [minVal, maxVal]: the bar itself runs 0..(maxVal - minVal) and values are
 * shifted by minVal on the way in and out.
 */
public class VALTAVAN_SeekbarVC extends SeekBar {

    private int minVal = 0;
    private int maxVal = 100;

    public VALTAVAN_SeekbarVC(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMinVal(int minVal) {
        this.minVal = minVal;
        // Both setters recompute the bar's max from the current pair, so they may be called in
        // either order. For example, min 10 and max 50 give a bar max of 40.
        setMax(maxVal - minVal);
    }

    public void setMaxVal(int maxVal) {
        this.maxVal = maxVal;
        setMax(maxVal - minVal);
    }

    @Override
    public synchronized void setProgress(int value) {
        // Clamps first, then shifts. With min 10 and max 50, setProgress(5) stores 0,
        // setProgress(30) stores 20 and setProgress(80) stores 40.
        super.setProgress(Math.max(minVal, Math.min(maxVal, value)) - minVal);
    }

    public void setOnSeekBarChangeListener(final OnMySeekChange onMySeekChange) {
        super.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Reports the real value and the fraction of the range. Bar progress 20 of 40
                // reports 30 and 0.5.
                onMySeekChange.onChange(progress + minVal, (float) progress / getMax());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    public interface OnMySeekChange {
        void onChange(int progress, float fraction);
    }
}
