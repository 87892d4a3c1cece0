/*
 * Abstract base that gives subclasses an int code fixed at construction.
 */
package items;

public abstract class IdHolder {
    public final int code;

    public IdHolder(int code) {
        this.code = code;
    }
}
