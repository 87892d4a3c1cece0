/*
 * Immutable pair of integer width and height, set at construction.
 */
package app.model2;

public final class Size {

    public final int width;

    public final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
