/*
 * The seven kinds a push message can belong to, stored in PushMessage.category.
 */
package app.push;

public enum PushCategory {
   ASSIGNMENTS,
   MESSENGER,
   CALENDAR,
   ATTENDANCE,
   DISCIPLINE,
   TUITION,
   SCORES;
}
