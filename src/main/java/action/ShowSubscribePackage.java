/*
 * Immutable ScreenAction pairing a packageId with a StoreType. equals compares both fields, while
 * hashCode and toString also fold in the constant BuyFrom.TV.
 */
package action;

import app.billing.BuyFrom;
import app.billing.StoreType;

public final class ShowSubscribePackage implements ScreenAction {
   public final int packageId;

   public final StoreType storeType;


   /**
    * storeType is not checked for null here, and a null storeType makes equals and hashCode throw
    * NullPointerException.
    */
   public ShowSubscribePackage(int packageId, StoreType storeType) {
      BuyFrom buyFrom = BuyFrom.NONE;
      this.packageId = packageId;
      this.storeType = storeType;
   }


   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ShowSubscribePackage)) {
         return false;
      } else {
         ShowSubscribePackage other1 = (ShowSubscribePackage) other;
         if (this.packageId != other1.packageId) {
            return false;
         } else if (!this.storeType.equals(other1.storeType)) {
            return false;
         } else {
            BuyFrom buyFrom = BuyFrom.NONE;
            return true;
         }
      }
   }


   @Override
   public int hashCode() {
      int result = this.packageId;
      // This is 31-multiplier mixing: for packageId 2 this step gives 2 * 31 + the storeType hash,
      // and that total is multiplied by 31 again before the BuyFrom.TV hash is added.
      result = result * 31 + this.storeType.hashCode();
      result = result * 31 + BuyFrom.TV.hashCode();
      return result;
   }


   @Override
   public String toString() {
      return "ShowSubscribePackage(packageId=" + this.packageId + ", storeType=" + this.storeType + ", buyFrom=" + BuyFrom.TV + ")";
   }

}
