// Stand-in for a shrunk name of com.google.firebase.components.ComponentContainer (Firebase is not served)
// as FirebaseDispatcher uses it: getSet is setOf(Qualified).
package app.webshell;

import components.UrlClassifier;

import java.util.Set;

public interface WebChromeHelper {
    Set getSet(UrlClassifier type);
}
