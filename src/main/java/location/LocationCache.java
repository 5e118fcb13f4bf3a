package location;

import app.result.ContactTextsResult;

/** What the signed-in object's screens share: its contact texts. */
public final class LocationCache {
    public static LocationCache instance;
    public ContactTextsResult contactTexts;
}
