// Stand-in for a shrunk name of com.google.firebase.platforminfo.LibraryVersion (Firebase is not served).
package platform;

public abstract class VersionEntry {
}
