package app.api;

import java.util.Set;

public interface ApiClient {
   boolean isConnected();

   Set getScopes();

   void disconnect(String reason);

   void signOut(p1.c_2 callback);

   void connect(A0.p_2 callbacks);

   int getMinVersion();

   boolean isConnecting();

   y0.c_2[] getFeatures();

   void reset();

   String getEndpointPackage();

   /**
    * Passes the requested scopes along with the accessor; nothing in this interface limits which
    * scopes may be asked for.
    */
   void requestService(B0.e_2 accessor, Set scopes);

   void release();

   boolean requiresSignIn();
}
