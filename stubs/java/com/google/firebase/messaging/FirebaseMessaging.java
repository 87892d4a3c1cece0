/*
 * Stand-in for Firebase Messaging's FirebaseMessaging (com.google.firebase:firebase-messaging, not
 * served here). There is no Firebase project behind it, so the token is a local one: a random id
 * made on first request and kept for the life of the process.
 */
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public final class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private String token;

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public synchronized String blockingGetToken() {
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
        }
        return token;
    }

    public Task<String> getToken() {
        return Tasks.forResult(blockingGetToken());
    }
}
