package eu.dorrivik.service2;

public final class Contants {

    private Contants() {
    }

    /** Sent by name in JSON and queries; parcelled by ordinal, so keep the order. */
    public enum CONTACT_TYPE {
        PERSON
    }

    public enum ACTION_SHORT {
        DELETE, UPDATE
    }
}
