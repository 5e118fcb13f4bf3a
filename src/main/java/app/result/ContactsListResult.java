/*
 * A parcelable result carrying a list of ContactsList entries next to the base error fields. The
 * list is written as a typed list and rebuilt with ContactsList.CREATOR.
 */
package app.result;

import android.os.Parcel;
import android.os.Parcelable;

import eu.dorrivik.service2.model.ContactsList;
import eu.dorrivik.service2.response.AppRestBaseResult;

import java.util.ArrayList;

public final class ContactsListResult extends AppRestBaseResult {

    public static final Parcelable.Creator<ContactsListResult> CREATOR = new Parcelable.Creator<ContactsListResult>() {
        public ContactsListResult createFromParcel(Parcel in) {
            return new ContactsListResult(in);
        }

        public ContactsListResult[] newArray(int size) {
            return new ContactsListResult[size];
        }
    };
    /**
     * Starts empty, so code handling an error result built by a constructor can iterate it without
     * a null check.
     */
    public ArrayList<ContactsList> contactsLists = new ArrayList<>();

    public ContactsListResult(int errorCode, String errorMessage) {
        super(errorCode, errorMessage);
    }

    public ContactsListResult(Throwable error) {
        super(-1, error);
    }

    public ContactsListResult(Parcel in) {
        super(in);

        // Replaces the initial list; if a null list had been written, createTypedArrayList returns
        // null here.
        this.contactsLists = in.createTypedArrayList(ContactsList.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(contactsLists);
    }
}
