package app.push;

import c2.r_2;

import q2.o_2;
import q2.s_2;
import q2.z_2;

public abstract class JsonHelper {
   public static final o_2 json;
   /**
    * Groups capture year, month, day, hour, minute, second, up to nine fractional digits, and the
    * offset (Z or +hh, +hhmm, +hh:mm).
    */
   public static final Z1.g_2 isoDateTimePattern = new Z1.g_2("(\\d{4})-(\\d{2})-(\\d{2})[Tt ](\\d{2}):(\\d{2}):(\\d{2})(?:[.,](\\d{1,9}))?([Zz]|[+-]\\d{2}(?::?\\d{2})?)");

   static {
      json = H0.a_2.c(new r_2(5));
   }

   // Returns the content of a non-null primitive, otherwise null.
   public static String extractString(q2.k_2 element) {
      Object primitive;
      if (element instanceof z_2) {
         primitive = (z_2) element;
      } else {
         primitive = null;
      }

      if (primitive != null) {
         // A JSON null primitive is treated as absent, so it yields null rather than a string.
         if (primitive instanceof s_2) {
            primitive = null;
         }

         if (primitive != null) {
            return ((z_2) primitive).a();
         }
      }

      return null;
   }
}
