package ir.qualerix.stars.helpers;

/**
 * Width and height of the default display in pixels, as DeviceUtils.getDisplaySize measures them.
 */
public class DisplaySize {
    public final int width;
    public final int height;

    public DisplaySize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
