// Stand-in for the Easemob chat SDK 2.x (com.easemob), which is not served: chat kept in memory.
package com.easemob.chat;

import com.easemob.EMValueCallBack;
import com.easemob.exceptions.EaseMobException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The groups the user is in, kept in memory.
 */
public class EMGroupManager {

    private static EMGroupManager instance;

    private final Map<String, EMGroup> groups = new LinkedHashMap<>();

    public static synchronized EMGroupManager getInstance() {
        if (instance == null) {
            instance = new EMGroupManager();
        }
        return instance;
    }

    /**
     * Creates a group with the logged-in user and the given members. Without a server the group
     * exists only here.
     */
    public synchronized EMGroup createPublicGroup(String groupName, String desc, String[] members,
                                                  boolean needApprovalRequired) throws EaseMobException {
        EMGroup group = new EMGroup(UUID.randomUUID().toString());
        if (EMChatManager.getInstance().isConnected()) {
            group.addMember(EMChatManager.getInstance().getCurrentUser());
        }
        for (String member : members) {
            group.addMember(member);
        }
        groups.put(group.getGroupId(), group);
        return group;
    }

    /** Adds users to a group kept here. */
    public synchronized void addUsersToGroup(String groupId, String[] newmembers) throws EaseMobException {
        EMGroup group = groups.get(groupId);
        if (group == null) {
            throw new EaseMobException("group not found: " + groupId);
        }
        for (String member : newmembers) {
            group.addMember(member);
        }
    }

    public synchronized EMGroup getGroup(String groupId) {
        return groups.get(groupId);
    }

    public synchronized List<EMGroup> getAllGroups() {
        return new ArrayList<>(groups.values());
    }

    /**
     * Group changes (invitations, applications, removals) come from the chat server's push; there
     * is none, so the listener is never called.
     */
    public void addGroupChangeListener(GroupChangeListener listener) {
    }

    /** The groups from the server: here, the groups kept in memory. */
    public void asyncGetGroupsFromServer(EMValueCallBack<List<EMGroup>> callback) {
        callback.onSuccess(getAllGroups());
    }

    /** Lets a group's messages through again. Nothing blocks them here, so there is nothing to do. */
    public void unblockGroupMessage(String groupId) throws EaseMobException {
    }
}
