/*
 * Immutable value for one push notification: link data, title, sender, avatar, body text,
 * timestamp, module label and category. Only text is null-checked at construction. equals,
 * hashCode and toString all cover the same nine fields, so two messages are equal exactly when
 * every field matches.
 */
package app.push;

import kotlin.jvm.internal.Intrinsics;

public final class PushMessage {
   public final String avatarUrl;
   public final PushCategory category;
   public final String link;
   public final String linkKey;
   public final String moduleLabel;
   public final String senderName;
   public final String text;
   public final long timestamp;
   public final String title;

   public PushMessage(String linkKey, String link, String title, String senderName, String avatarUrl, String text, long timestamp, String moduleLabel, PushCategory category) {
      // Fails fast when text is null; this constructor places no such check on the other
      // references.
      Intrinsics.checkNotNullParameter(text, "text");
      this.linkKey = linkKey;
      this.link = link;
      this.title = title;
      this.senderName = senderName;
      this.avatarUrl = avatarUrl;
      this.text = text;
      this.timestamp = timestamp;
      this.moduleLabel = moduleLabel;
      this.category = category;
   }

   @Override
   public final boolean equals(Object other) {
      // Fields are compared in constructor order with null-aware equality, and the first mismatch
      // returns false. category is an enum, so it is compared by identity.
      if (this == other) {
         return true;
      } else if (!(other instanceof PushMessage)) {
         return false;
      } else {
         PushMessage message = (PushMessage) other;
         if (!Intrinsics.areEqual(this.linkKey, message.linkKey)) {
            return false;
         } else if (!Intrinsics.areEqual(this.link, message.link)) {
            return false;
         } else if (!Intrinsics.areEqual(this.title, message.title)) {
            return false;
         } else if (!Intrinsics.areEqual(this.senderName, message.senderName)) {
            return false;
         } else if (!Intrinsics.areEqual(this.avatarUrl, message.avatarUrl)) {
            return false;
         } else if (!Intrinsics.areEqual(this.text, message.text)) {
            return false;
         } else if (this.timestamp != message.timestamp) {
            return false;
         } else if (!Intrinsics.areEqual(this.moduleLabel, message.moduleLabel)) {
            return false;
         } else {
            return this.category == message.category;
         }
      }
   }

   @Override
   public final int hashCode() {
      // Each step adds one field's hash to the running result and multiplies by 31, so two fields
      // hashing to 2 and 5 give 2*31+5 = 67; int overflow simply wraps. A null title, sender,
      // avatar, module label or category adds 0. Because the fields match those in equals, equal
      // messages get equal hashes.
      int result = this.linkKey.hashCode() * 31;
      result = (this.link.hashCode() + result) * 31;
      String title = this.title;
      result = (result + (title == null ? 0 : title.hashCode())) * 31;
      String senderName = this.senderName;
      result = (result + (senderName == null ? 0 : senderName.hashCode())) * 31;
      String avatarUrl = this.avatarUrl;
      result = (result + (avatarUrl == null ? 0 : avatarUrl.hashCode())) * 31;
      result = (this.text.hashCode() + result) * 31;
      // Long.hashCode combines the high and low 32 bits of the timestamp with XOR.
      result = (Long.hashCode(this.timestamp) + result) * 31;
      String moduleLabel = this.moduleLabel;
      result = (result + (moduleLabel == null ? 0 : moduleLabel.hashCode())) * 31;
      PushCategory category = this.category;
      return result + (category != null ? category.hashCode() : 0);
   }

   @Override
   public final String toString() {
      String linkKey = this.linkKey;
      String link = this.link;
      String title = this.title;
      String senderName = this.senderName;
      String avatarUrl = this.avatarUrl;
      String text = this.text;
      long timestamp = this.timestamp;
      String moduleLabel = this.moduleLabel;
      PushCategory category = this.category;
      // The output reads Push(linkKey=..., ..., category=...), with fields in constructor order
      // and null values printed as "null".
      StringBuilder builder = new StringBuilder("Push(linkKey=");
      builder.append(linkKey);
      builder.append(", link=");
      builder.append(link);
      builder.append(", title=");
      builder.append(title);
      builder.append(", senderName=");
      builder.append(senderName);
      builder.append(", avatarUrl=");
      builder.append(avatarUrl);
      builder.append(", text=");
      builder.append(text);
      builder.append(", timestamp=");
      builder.append(timestamp);
      builder.append(", moduleLabel=");
      builder.append(moduleLabel);
      builder.append(", category=");
      builder.append(category);
      builder.append(")");
      return builder.toString();
   }
}
