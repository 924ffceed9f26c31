/* Replacement for Firebase's ValueEventListener: the answer to a read of the local database. */
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
