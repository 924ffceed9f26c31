/* Replacement for Firebase's DatabaseError: why a read of the local database failed. */
package com.google.firebase.database;

public class DatabaseError {
    final String message;

    DatabaseError(String message) {
        this.message = message;
    }
}
