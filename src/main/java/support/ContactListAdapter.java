/*
 * Renders each contact as its full name plus the dial string of its first phone, inflating its own
 * row layout and reusing recycled rows.
 */
package support;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import eu.dorrivik.service2.model.ContactMember;
import eu.quatelor.gs.installer.R;

import java.util.List;

/**
 * A contact's name with its first phone number.
 */
public final class ContactListAdapter extends ArrayAdapter<ContactMember> {

    public ContactListAdapter(Context context, List<ContactMember> contacts) {
        // Resource 0 is passed because getView inflates the row itself instead of letting
        // ArrayAdapter do it.
        super(context, 0, contacts);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.assistance_contact_item, parent, false);
        }
        // A null or empty phone list leaves the phone field blank instead of failing on get(0),
        // and a contact with two phones shows only the first.
        ContactMember contact = getItem(position);
        ((TextView) view.findViewById(R.id.assistance_contact_name))
                .setText(contact.getFirstName() + " " + contact.getLastName());
        ((TextView) view.findViewById(R.id.assistance_contact_phone)).setText(
                contact.getPhones() == null || contact.getPhones().isEmpty() ? "" : contact.getPhones().get(0).getDial());
        return view;
    }
}
