/*
 * Keeps contact members in one static map keyed by id and shared by all callers. Both methods lock
 * on the class, so a lookup never sees a half-finished putAll.
 */
package store;

import eu.dorrivik.service2.model.ContactMember;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The contact members last loaded, by id. */
public final class ContactMemberStore {
    private static final Map<String, ContactMember> members = new HashMap<>();

    private ContactMemberStore() {
    }

    /**
     * Entries are added or replaced by id and never removed, so members missing from a newer list
     * stay.
     */
    public static synchronized void putAll(List<ContactMember> list) {
        for (ContactMember member : list) {
            members.put(member.getId(), member);
        }
    }

    public static synchronized ContactMember getById(String id) {
        return members.get(id);
    }
}
