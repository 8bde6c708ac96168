package unnamed;

import java.util.logging.Logger;

/**
 * Settings containing various zoom settings for the gui.
 */
public class ZoomSettings extends ObservableBase {

    private static final Logger logger = Logger.getLogger(ZoomSettings.class.getName());
    /**
     * One zoom step is 0.25, or 25 percentage points, and it is also the lower bound in
     * decreaseScale.
     */
    final double scaleStep = 25 / 100.0;
    protected double scale = 1.0;
    protected byte mode = 0;
    protected boolean enabled = false;

    /**
     * Sets a fixed zoom percentage
     *
     * @param percent zoom in percent
     */
    public void setScalePercent(int percent) {
        // No bounds apply here, so 500 gives 5.0, beyond the 3.0 that increaseScale allows.
        scale = percent / 100.0;
        fireChange();
    }

    /**
     * Increase the zoom with one zoom step
     */
    public void increaseScale() {
        scale += scaleStep;
        if (scale > 3) {
            scale = 3; // max zoom 300%
        }
        fireChange();
    }

    /**
     * Decrease the zoom with one zoom step
     */
    public void decreaseScale() {
        scale -= scaleStep;
        // Starting at 1.0, four decreases give 0.75, 0.5, 0.25, and then 0.0 clamps back to 0.25.
        if (scale < scaleStep) {
            scale = scaleStep; // min zoom 25%
        }
        fireChange();
    }

    /**
     * Return the current zoom factor (1.0 is 100%)
     */
    public double getScale() {
        return scale;
    }

    /**
     * Return the current zoom percentage, decimals are rounded.
     */
    public int getScalePercent() {
        return (int) (Math.round(scale * 100));
    }

    /**
     * Get the current zoom mode
     */
    public byte getMode() {
        return mode;
    }

    /**
     * Sets the zoom mode
     *
     * @param mode valid values are 0 to 3, any other value resets the mode to 0.
     */
    public void setMode(byte mode) {
        if (this.mode == mode) {
            return;
        }
        // Any different value fires a change. An out-of-range value fires too, even when the reset
        // leaves the mode at 0.
        switch (mode) {
            case 0:
            case 1:
            case 2:
            case 3:
                this.mode = mode;
                fireChange();
                break;
            default:
                this.mode = 0;
                fireChange();
        }
    }

    /**
     * enable zoom functions
     */
    public void setEnabled(boolean enabled) {
        // Unlike the other setters, this one fires no change.
        this.enabled = enabled;
    }

    /**
     * zoom functions enabled?
     */
    public boolean isEnabled() {
        return enabled;
    }
}
