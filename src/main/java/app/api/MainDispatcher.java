package app.api;

import android.os.Looper;

public final class MainDispatcher {
   public static final MainDispatcher DEFAULT;
   public final B0.g_2 dispatcher;

   static {
      B0.g_2 dispatcher = new B0.g_2(1);
      Looper mainLooper = Looper.getMainLooper();
      DEFAULT = new MainDispatcher(dispatcher, mainLooper);
   }

   /**
    * The looper argument is accepted but not stored; only the dispatcher is kept.
    */
   public MainDispatcher(B0.g_2 dispatcher, Looper looper) {
      this.dispatcher = dispatcher;
   }
}
