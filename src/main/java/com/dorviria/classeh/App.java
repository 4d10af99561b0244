package com.dorviria.classeh;

import android.app.Application;

import app.webshell.ServiceFactory;

import kotlin.Lazy;
import kotlin.LazyKt;

/** The application: holds the one shared HTTP client that the other clients copy. */
public class App extends Application {

    /** The base OkHttpClient (ServiceFactory 7), made on first use. */
    public static final Lazy httpClient = LazyKt.lazy(new ServiceFactory(7));
}
