/*
 * Working replacement for Firebase Realtime Database (not served by any reachable registry). The
 * whole database is one JSON document in a local file: the system property
 * "firebase.database.file" names it, "firebase-database.json" in the working folder by default.
 * Top-level keys are the nodes that getReference names.
 */
package com.google.firebase.database;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }

    File file() {
        return new File(System.getProperty("firebase.database.file", "firebase-database.json"));
    }

    /** The whole document; an absent file is an empty database. */
    JsonObject read() throws IOException {
        File file = file();
        if (!file.exists()) {
            return new JsonObject();
        }
        try {
            return JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new IOException("cannot parse " + file + ": " + e.getMessage(), e);
        }
    }

    void write(JsonObject document) throws IOException {
        File file = file().getAbsoluteFile();
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), document.toString().getBytes(StandardCharsets.UTF_8));
    }
}
