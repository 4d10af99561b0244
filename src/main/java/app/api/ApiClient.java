/*
 * Declares the calls a Google Play services API client exposes: connection state, connect,
 * disconnect, reset and release, sign-out, scopes, features, minimum version, endpoint package and
 * service requests made through an account accessor.
 */
package app.api;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.IAccountAccessor;

import java.util.Set;

public interface ApiClient {
   boolean isConnected();

   Set getScopes();

   void disconnect(String reason);

   void signOut(BaseGmsClient.SignOutCallbacks callback);

   void connect(BaseGmsClient.ConnectionProgressReportCallbacks callbacks);

   int getMinVersion();

   boolean isConnecting();

   Feature[] getFeatures();

   void reset();

   String getEndpointPackage();

   void requestService(IAccountAccessor accessor, Set scopes);

   void release();

   boolean requiresSignIn();
}
