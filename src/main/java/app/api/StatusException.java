package app.api;

import com.google.android.gms.common.api.Status;

import n1.v_2;

/**
 * Carries a Status so that callers can read the failure reason from the exception.
 */
public final class StatusException extends v_2 {
   public StatusException(Status status) {
      super(status);
   }
}
