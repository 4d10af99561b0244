package com.dorviria.classeh;

import android.app.Application;

import app.webshell.ServiceFactory;

/** The application: holds the one shared HTTP client that the other clients copy. */
public class App extends Application {

    /** The base OkHttpClient (ServiceFactory 7), made on first use. */
    public static final E1.k_2 httpClient = new E1.k_2(new ServiceFactory(7));
}
