package unnamed;

/**
 * The shift of the printed forms on the sheet, in millimetres (x to the right, y down).
 */
public class LayoutOffsets {

    private float offsetX;
    private float offsetY;

    public LayoutOffsets(float offsetX, float offsetY) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    public float getOffsetX() {
        return offsetX;
    }

    public void setOffsetX(float offsetX) {
        this.offsetX = offsetX;
    }

    public float getOffsetY() {
        return offsetY;
    }

    public void setOffsetY(float offsetY) {
        this.offsetY = offsetY;
    }
}
