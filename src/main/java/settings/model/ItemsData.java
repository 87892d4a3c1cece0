/*
 * A TabsState that wraps a list of items. Equality and hash delegate to the list, so element order
 * and element equality decide them, and toString prints the object as Data(...).
 */
package settings.model;

import java.util.ArrayList;

public final class ItemsData implements TabsState {
    public final ArrayList items;

    public ItemsData(ArrayList items) {
        this.items = items;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ItemsData)) {
            return false;
        }
        return this.items.equals(((ItemsData) obj).items);
    }

    public int hashCode() {
        return this.items.hashCode();
    }

    public String toString() {
        return "Data(items=" + this.items + ')';
    }
}
