// Stand-in for com.google.firebase.events.Publisher (Firebase is not served).
package com.google.firebase.events;

public interface Publisher {
}
