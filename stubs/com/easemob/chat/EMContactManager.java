// Stand-in for the Easemob chat SDK 2.x (com.easemob), which is not served: chat kept in memory.
package com.easemob.chat;

import com.easemob.exceptions.EaseMobException;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's chat contacts (the roster). No server can add any here, so the roster is empty.
 */
public class EMContactManager {

    private static EMContactManager instance;

    public static synchronized EMContactManager getInstance() {
        if (instance == null) {
            instance = new EMContactManager();
        }
        return instance;
    }

    public synchronized List<String> getContactUserNames() throws EaseMobException {
        return new ArrayList<>();
    }
}
