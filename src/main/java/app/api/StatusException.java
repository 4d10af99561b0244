/*
 * An ApiException made from a given Status, adding no state or behavior of its own.
 */
package app.api;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

public final class StatusException extends ApiException {
   public StatusException(Status status) {
      super(status);
   }
}
