package valtavan.bvb.familylocatorgpstracker.compass.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import valtavan.bvb.familylocatorgpstracker.databinding.CompassViewCompoundBinding;

/**
 * The dial with the heading text under it.
 */
public class CompassCompoundView extends FrameLayout {

    private static final String[] DIRECTIONS = {"N", "NE", "E", "SE", "S", "SW", "W", "NW"};
    private final CompassViewCompoundBinding binding;

    public CompassCompoundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = CompassViewCompoundBinding.inflate(LayoutInflater.from(context), this, true);
    }

    // degrees is the heading in [0, 360). Each direction covers 45 degrees centred on it, so N
    // runs from 337.5 to 22.5.
    public void updateRotation(float degrees) {
        binding.compassClockfaceView.setRotation(-degrees);
        int sector = (int) (((degrees + 22.5f) % 360) / 45);
        binding.txtDirection.setText(DIRECTIONS[sector] + " " + (Math.round(degrees) % 360) + "°");
    }
}
