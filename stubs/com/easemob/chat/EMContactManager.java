// Stand-in for the Easemob chat SDK 2.x (com.easemob), which is not served: chat kept in memory.
package com.easemob.chat;

import com.easemob.exceptions.EaseMobException;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's chat contacts (the roster), kept in memory.
 */
public class EMContactManager {

    private static EMContactManager instance;

    private final List<String> contacts = new ArrayList<>();

    public static synchronized EMContactManager getInstance() {
        if (instance == null) {
            instance = new EMContactManager();
        }
        return instance;
    }

    /** Adds a contact. There is no one to ask, so the contact is added at once. */
    public synchronized void addContact(String toAddUsername, String reason) throws EaseMobException {
        if (!contacts.contains(toAddUsername)) {
            contacts.add(toAddUsername);
        }
    }

    public synchronized List<String> getContactUserNames() throws EaseMobException {
        return new ArrayList<>(contacts);
    }
}
