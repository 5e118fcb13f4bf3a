package contacts;

import android.content.Intent;

import app.request.GetContactTypesAction;
import app.request.RequestExecutor;
import app.result.HolidayListResult;

import eu.dorrivik.service2.Contants;
import eu.quatelor.x_mobileapp.ui.object.contact.ContactListDetailContainerActivity;

import store.ContactMemberStore;

/**
 * The object's contact lists, as in the old style, with the members loaded beside them; a tapped
 * contact opens as a member with its details and absence tabs.
 */
public class ContactOverviewFragment extends ContactsOldStyleFragment {

    @Override
    public void load() {
        super.load();
        new RequestExecutor(getActivity()).execute(new GetContactTypesAction(Contants.CONTACT_TYPE.PERSON), false);
    }

    @Override
    public void open(HolidayListResult holidays) {
        Intent intent = new Intent(getActivity(), ContactListDetailContainerActivity.class);
        intent.putExtra("contactMember", ContactMemberStore.getById(holidays.note));
        intent.putExtra("model", holidays);
        startActivity(intent);
    }
}
