/*
 * Receipts state that wraps a list of items. Equality and hash delegate to the list, so element
 * order matters, and toString labels the value "Data" rather than with the class name.
 */
package model;

import java.util.ArrayList;

public final class ItemsData implements ReceiptsState {
    /**
     * The constructor stores the caller's list itself; later changes through that reference change
     * equality and the hash.
     */
    public final ArrayList items;

    public ItemsData(ArrayList arrayList) {
        this.items = arrayList;
    }

    public final boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof ItemsData)) {
                return false;
            }
            ItemsData itemsData = (ItemsData) other;
            if (!this.items.equals(itemsData.items)) {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        return this.items.hashCode();
    }

    public final String toString() {
        return "Data(items=" + this.items + ")";
    }
}
