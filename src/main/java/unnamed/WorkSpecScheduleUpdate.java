/*
 * Given a SqlConnection, sets schedule_requested_at on the workspec row with the stored id and
 * returns the changed-row total from DbUtils.
 */
package unnamed;

public final class WorkSpecScheduleUpdate implements Function1 {

   public final long scheduleRequestedAt;
   public final String workId;

   public WorkSpecScheduleUpdate(long scheduleRequestedAt, String workId) {
      this.scheduleRequestedAt = scheduleRequestedAt;
      this.workId = workId;
   }

   @Override
   public final Object invoke(Object connectionObject) {
      SqlConnection connection = (SqlConnection) connectionObject;
      long scheduleRequestedAt = this.scheduleRequestedAt;
      String workId = this.workId;
      // Parameters bind 1-based in placeholder order: the timestamp first, then the id.
      DbStatement statement = connection.prepare("UPDATE workspec SET schedule_requested_at=? WHERE id=?");

      Object changedRows;
      try {
         statement.bindLong(1, scheduleRequestedAt);
         statement.bindText(2, workId);
         statement.step();
         changedRows = DbUtils.getTotalChangedRows(connection);
      } finally {
         statement.close();
      }

      return changedRows;
   }
}
