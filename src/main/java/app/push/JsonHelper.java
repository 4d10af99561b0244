/*
 * Holds a shared Json instance set up by the builder action, a pattern for ISO-8601 style
 * timestamps, and a helper that reads text from JSON primitives.
 */
package app.push;

import actions.JsonBuilderAction;

import kotlin.text.Regex;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonPrimitive;

public abstract class JsonHelper {
   public static final Json json;
   /**
    * The groups are year, month, day, hour, minute and second, then an optional fraction of one to
    * nine digits after a dot or comma, and a zone of Z or a signed hour with optional minutes.
    */
   public static final Regex isoTimestamp = new Regex("(\\d{4})-(\\d{2})-(\\d{2})[Tt ](\\d{2}):(\\d{2}):(\\d{2})(?:[.,](\\d{1,9}))?([Zz]|[+-]\\d{2}(?::?\\d{2})?)");

   static {
      json = JsonKt.Json(Json.Default, new JsonBuilderAction(5));
   }

   // Returns the content of a non-null primitive, otherwise null.
   public static String stringOf(kotlinx.serialization.json.JsonElement element) {
      JsonPrimitive primitive;
      if (element instanceof JsonPrimitive) {
         primitive = (JsonPrimitive) element;
      } else {
         primitive = null;
      }

      if (primitive != null) {
         if (primitive instanceof JsonNull) {
            primitive = null;
         }

         if (primitive != null) {
            return primitive.getContent();
         }
      }

      return null;
   }
}
