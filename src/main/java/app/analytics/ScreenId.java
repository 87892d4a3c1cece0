/*
 * Base for screen identifiers, holding the label each subtype passes in, which may be null.
 */
package app.analytics;

public abstract class ScreenId {

    public final String label;

    public ScreenId(String str) {
        this.label = str;
    }
}
