/*
 * UI event carrying a package id and a store type. Equality compares those two fields. Hashing and
 * toString also fold in the constant BuyFrom.MULTI_PAYWALL, which is the same for every instance
 * and never tells two events apart.
 */
package subscribe;

import app.billing.BuyFrom;
import app.billing.StoreType;

public final class ShowSubscribePackage implements UiEvent {
    public final int packageId;
    public final StoreType storeType;

    /**
     * storeType is dereferenced by equals and hashCode, so a null value makes those calls throw
     * NullPointerException.
     */
    public ShowSubscribePackage(int i, StoreType storeType2) {
        BuyFrom buyFrom2 = BuyFrom.NONE;
        this.packageId = i;
        this.storeType = storeType2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShowSubscribePackage)) {
            return false;
        }
        ShowSubscribePackage showSubscribePackage = (ShowSubscribePackage) obj;
        if (this.packageId != showSubscribePackage.packageId) {
            return false;
        }
        if (!this.storeType.equals(showSubscribePackage.storeType)) {
            return false;
        }
        BuyFrom buyFrom2 = BuyFrom.NONE;
        return true;
    }

    @Override
    public final int hashCode() {
        // Example: packageId 2 gives 62, then (storeType hash + 62) * 31 plus the MULTI_PAYWALL
        // hash; overflow wraps silently.
        int i = this.packageId * 31;
        int hashCode = (this.storeType.hashCode() + i) * 31;
        return BuyFrom.MULTI_PAYWALL.hashCode() + hashCode;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ShowSubscribePackage(packageId=");
        sb.append(this.packageId);
        sb.append(", storeType=");
        sb.append(this.storeType);
        sb.append(", buyFrom=");
        sb.append(BuyFrom.MULTI_PAYWALL);
        sb.append(")");
        return sb.toString();
    }
}
