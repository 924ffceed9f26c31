/*
 * Replacement for Firebase's DatabaseReference: one node of the local JSON document that
 * FirebaseDatabase keeps. Like the real client, a read answers on the main thread after the call
 * has returned.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String key;

    DatabaseReference(FirebaseDatabase database, String key) {
        this.database = database;
        this.key = key;
    }

    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                DataSnapshot snapshot;
                try {
                    snapshot = new DataSnapshot(database.read().get(key));
                } catch (IOException e) {
                    listener.onCancelled(new DatabaseError(e.getMessage()));
                    return;
                }
                listener.onDataChange(snapshot);
            }
        });
    }

    public void setValue(Object value) {
        try {
            JsonObject document = database.read();
            document.add(key, new Gson().toJsonTree(value));
            database.write(document);
        } catch (IOException e) {
            System.err.println("setValue " + key + ": " + e);
        }
    }
}
