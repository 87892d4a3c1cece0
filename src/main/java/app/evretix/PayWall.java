/*
 * A cards UI state holding a button label and a list of offer items, with value equality over both
 * fields in declaration order.
 */
package app.evretix;

import java.util.ArrayList;

public final class PayWall implements CardsUiState {
    public final String buttonText;
    public final ArrayList offerItems;

    public PayWall(String buttonText, ArrayList offerItems) {
        this.buttonText = buttonText;
        this.offerItems = offerItems;
    }

    public int hashCode() {
        // Both fields must be non-null here and in equals, or a NullPointerException is thrown.
        // The hash is the list hash plus 31 times the label hash.
        return this.offerItems.hashCode() + (this.buttonText.hashCode() * 31);
    }

    public String toString() {
        return "PayWall(buttonText=" + this.buttonText + ", offerItems=" + this.offerItems + ")";
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PayWall)) {
            return false;
        }
        PayWall payWall = (PayWall) obj;
        return this.buttonText.equals(payWall.buttonText) && this.offerItems.equals(payWall.offerItems);
    }
}
