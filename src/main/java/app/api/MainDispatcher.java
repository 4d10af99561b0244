/*
 * Wraps an ApiExceptionMapper for reuse, with a shared DEFAULT instance built once at class load
 * from a fresh mapper and the main looper.
 */
package app.api;

import android.os.Looper;

import com.google.android.gms.common.api.internal.ApiExceptionMapper;

public final class MainDispatcher {
   public static final MainDispatcher DEFAULT;
   public final ApiExceptionMapper dispatcher;

   static {
      ApiExceptionMapper mapper = new ApiExceptionMapper();
      Looper mainLooper = Looper.getMainLooper();
      DEFAULT = new MainDispatcher(mapper, mainLooper);
   }

   public MainDispatcher(ApiExceptionMapper dispatcher, Looper looper) {
      this.dispatcher = dispatcher;
   }
}
