// Stand-in for a shrunk name of com.google.firebase.components.ComponentFactory (Firebase is not served).
package components;

import app.webshell.WebChromeHelper;

public interface InstanceFactory {
    Object create(WebChromeHelper container);
}
