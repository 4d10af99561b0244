// Stand-in for com.google.firebase.messaging.Store (Firebase is not served): only its type is used.
package com.google.firebase.messaging;

public class Store {
}
