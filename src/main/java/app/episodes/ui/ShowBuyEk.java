/*
 * Immutable ScreenAction holding an ekId and a StoreType. Equality checks those two fields, while
 * BuyFrom.EK is a fixed third part of both the printed form and the hash.
 */
package app.episodes.ui;

import app.billing.BuyFrom;
import app.billing.StoreType;

public final class ShowBuyEk implements ScreenAction {
    public final int ekId;
    /**
     * Must not be null: hashCode and equals call methods on it, and a null value would throw
     * NullPointerException.
     */
    public final StoreType storeType;

    public ShowBuyEk(int ekId, StoreType storeType) {
        BuyFrom buyFrom = BuyFrom.NONE;
        this.ekId = ekId;
        this.storeType = storeType;
    }

    // The purchase source is always reported as BuyFrom.EK.
    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("ShowBuyEk(ekId=");
        stringBuilder.append(this.ekId);
        stringBuilder.append(", storeType=");
        stringBuilder.append(this.storeType);
        stringBuilder.append(", buyFrom=");
        stringBuilder.append(BuyFrom.EK);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // The hash is built as ((ekId*31) + storeType hash)*31 + BuyFrom.EK hash. The EK term is
        // the same for every instance, so only ekId and storeType change the result.
        return BuyFrom.EK.hashCode() + ((this.storeType.hashCode() + (this.ekId * 31)) * 31);
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ShowBuyEk) {
                ShowBuyEk showBuyEk = (ShowBuyEk) obj;
                if (this.ekId == showBuyEk.ekId && this.storeType.equals(showBuyEk.storeType)) {
                    BuyFrom buyFrom = BuyFrom.NONE;
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
