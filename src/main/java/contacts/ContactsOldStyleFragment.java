/*
 * Lists an object's contact lists as one flat ListView. Each list gets a header row followed by
 * one row per contact. load() asks for the lists, and onLists rebuilds three parallel collections
 * (rowListIds, rowContacts and the adapter's strings) from the result. Tapping a contact row
 * stores it as selected and requests its data. onHolidays then opens the detail screen once a
 * matching HolidayListResult arrives. Both handlers are EventBus subscribers on the main thread,
 * so results are only received between onResume and onPause.
 */
package contacts;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import app.request.ContactRequest;
import app.request.RequestExecutor;
import app.result.ContactsListResult;
import app.result.HolidayListResult;
import app.ui.base.BaseFragment;

import eu.dorrivik.service2.model.ContactListContact;
import eu.dorrivik.service2.model.ContactsList;
import eu.quatelor.gs.installer.R;
import eu.quatelor.x_mobileapp.ui.object.contact.AlarmObjectContactDetailActivity;

import store.DataStore;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import request.ContactListRefreshRequest;

/**
 * The object's contact lists, each a header row followed by its contacts in order. A tapped
 * contact's holidays are loaded, then its detail screen opens.
 */
public class ContactsOldStyleFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    /**
     * The last successful result's lists. They are passed whole to the detail screen.
     */
    public final ArrayList<ContactsList> lists = new ArrayList<>();
    /** Per row: its list's id, and its contact (null on a header row). */
    public final List<String> rowListIds = new ArrayList<>();
    /**
     * Row index i in rowListIds, in rowContacts and in the adapter always refers to the same row,
     * because addRow is the only place that appends to them and onLists clears all three together.
     */
    public final List<ContactListContact> rowContacts = new ArrayList<>();
    public ArrayAdapter<String> adapter;
    /**
     * The contact whose holidays are awaited. It is cleared once its screen opens, so a later
     * result for it does not open the screen again.
     */
    public ContactListContact selected;
    public String selectedListId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_contacts, container, false);
        adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1);
        ListView listView = view.findViewById(R.id.contact_list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        return view;
    }

    /**
     * Registering here and unregistering in onPause keeps this fragment on the bus only while it
     * is visible. load() then asks for fresh lists on every return to the screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
        load();
    }

    @Override
    public void onPause() {
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    public void load() {
        new RequestExecutor(getActivity()).execute(new ContactListRefreshRequest(), false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLists(ContactsListResult result) {
        // Any code other than 200 leaves the rows from the previous result on screen.
        if (result.getCode() != 200) {
            return;
        }
        // All four collections are cleared before the rebuild, so the row indices stay aligned
        // with the new lists.
        lists.clear();
        lists.addAll(result.contactsLists);
        adapter.clear();
        rowListIds.clear();
        rowContacts.clear();
        for (ContactsList list : lists) {
            // Header rows carry a null contact. onItemClick relies on this to ignore taps on them.
            addRow(list.getId(), null, getString(R.string.contact_list_header, list.getId()));
            for (ContactListContact contact : list.getContactList()) {
                // Two spaces separate the name from the voice number. For example, "Ann Lee  0123"
                // is shown, or just "Ann Lee" when there is no number.
                String phone = contact.getPhoneVoiceNumber() == null ? "" : "  " + contact.getPhoneVoiceNumber();
                addRow(list.getId(), contact, contact.getFirstName() + " " + contact.getLastName() + phone);
            }
        }
    }

    private void addRow(String listId, ContactListContact contact, String text) {
        rowListIds.add(listId);
        rowContacts.add(contact);
        adapter.add(text);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
        // The tapped row is a list header, so there is nothing to open.
        if (rowContacts.get(position) == null) {
            return;
        }
        selected = rowContacts.get(position);
        selectedListId = rowListIds.get(position);
        // onHolidays later matches the reply to this contact by comparing the result's note with
        // its id.
        new RequestExecutor(getActivity()).execute(new ContactRequest(selected.getId()), true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHolidays(HolidayListResult result) {
        // The screen opens only for a successful result whose note equals the selected contact's
        // id. Results for other contacts, or results arriving with no selection pending, are
        // ignored.
        if (selected != null && result.getCode() == 200 && selected.getId().equals(result.note)) {
            open(result);
            // This is cleared after open(), because open() still reads selected.
            selected = null;
        }
    }

    /** Opens the selected contact's detail screen with its holidays. */
    public void open(HolidayListResult holidays) {
        // The shared DataStore is created on first use, before the selected contact is put into
        // it.
        if (DataStore.instance == null) {
            DataStore.instance = new DataStore();
        }
        // The selected contact reaches the detail screen through the shared DataStore under
        // "ContactDetails", not as an intent extra. The lists, the list id and the holidays do go
        // as extras.
        DataStore.instance.values.put("ContactDetails", selected);
        Intent intent = new Intent(getActivity(), AlarmObjectContactDetailActivity.class);
        intent.putParcelableArrayListExtra("contacts_list", lists);
        intent.putExtra("contacts_list_id", selectedListId);
        intent.putExtra("model", holidays);
        startActivity(intent);
    }
}
