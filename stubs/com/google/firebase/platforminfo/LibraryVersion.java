// Stand-in for com.google.firebase.platforminfo.LibraryVersion (Firebase is not served).
package com.google.firebase.platforminfo;

public abstract class LibraryVersion {
}
