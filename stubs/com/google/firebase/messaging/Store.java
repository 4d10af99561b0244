// Stand-in for com.google.firebase.messaging.Store (Firebase is not served): only its type is used.
package support;

public class MessagingStore {
}
