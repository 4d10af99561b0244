// Stand-in for com.google.firebase.concurrent.CustomThreadFactory (Firebase is not served): the priority and
// StrictMode policy of its threads.
package com.google.firebase.concurrent;

import android.os.StrictMode;

public final class CustomThreadFactory {
    public int priority;
    public StrictMode.ThreadPolicy policy;
}
