/*
 * Immutable OnVkAuthContinuation carrying an int streamId, compared, hashed and printed by that id
 * alone.
 */
package action;

import text.StringBuilderHelper;

public final class TvScheduleClicked implements OnVkAuthContinuation {
   public final int streamId;

   public TvScheduleClicked(int streamId) {
      this.streamId = streamId;
   }


   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof TvScheduleClicked)) {
         return false;
      } else {
         TvScheduleClicked other1 = (TvScheduleClicked) other;
         // Equal stream ids make equal objects, and the hash returns the same id, so
         // TvScheduleClicked(3) always hashes to 3.
         return this.streamId == other1.streamId;
      }
   }


   @Override
   public int hashCode() {
      return this.streamId;
   }


   @Override
   public String toString() {
      return StringBuilderHelper.appendAndBuild(new StringBuilder("TvScheduleClicked(streamId="), this.streamId, ")");
   }

}
