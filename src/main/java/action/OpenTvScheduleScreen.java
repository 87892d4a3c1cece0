/*
 * Immutable ScreenAction carrying an int streamId. Two instances are equal exactly when their
 * stream ids match, and the id serves directly as the hash code.
 */
package action;

import text.StringBuilderHelper;

public final class OpenTvScheduleScreen implements ScreenAction {
   public final int streamId;

   public OpenTvScheduleScreen(int streamId) {
      this.streamId = streamId;
   }


   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof OpenTvScheduleScreen)) {
         return false;
      } else {
         OpenTvScheduleScreen other1 = (OpenTvScheduleScreen) other;
         // Instances of other classes never compare equal here, even when they hold the same
         // stream id.
         return this.streamId == other1.streamId;
      }
   }


   @Override
   public int hashCode() {
      return this.streamId;
   }


   @Override
   public String toString() {
      return StringBuilderHelper.appendAndBuild(new StringBuilder("OpenTvScheduleScreen(streamId="), this.streamId, ")");
   }

}
