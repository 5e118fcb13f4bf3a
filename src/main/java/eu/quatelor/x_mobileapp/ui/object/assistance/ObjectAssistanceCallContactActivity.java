/*
 * Loads the contact lists with GetContactListsAction when the screen starts and shows the contacts
 * in a list. When the user taps a contact, it dials that contact's first phone number with
 * ACTION_CALL. transform stores the result in contactsResponse, and onItemClick reads it back, so
 * taps before the result arrives are ignored. A contact with no usable number gets a toast.
 * Request errors reach deliver, which shows the server's error text.
 */
package eu.quatelor.x_mobileapp.ui.object.assistance;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import app.request.BaseRequest;
import request.GetContactListsAction;
import app.request.RequestExecutor;
import app.request.ResultTransformer;
import app.result.ContactListsResult;

import eu.dorrivik.service2.model.ContactMember;
import eu.dorrivik.service2.model.Phone;
import eu.dorrivik.service2.response.ServiceError;
import eu.quatelor.gs.installer.R;
import eu.quatelor.x_mobileapp.AppInitializer;
import app.ui.base.BaseActivity;

import java.util.List;

import support.ContactListAdapter;

public class ObjectAssistanceCallContactActivity extends BaseActivity implements AdapterView.OnItemClickListener, ResultTransformer {
	
	public ListView contactsListView;
	public ContactListsResult contactsResponse;
	
	@Override
	public void initialize(Bundle savedInstanceState) {
		AppInitializer.isDebugMode();

		setupHeaderText(R.layout.fragment_assistance_call_contact, getResources().getString(R.string.label_assistance_call_contact));
		
		contactsListView = findViewById(R.id.contacts_listview);
		
		new RequestExecutor(this).execute(new GetContactListsAction(), true);
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View container, int position, long id) {
		if ( this.contactsResponse == null ) {
			return;
		}
		

		// position indexes the same getContacts() list that transform handed to the adapter.
		ContactMember contact = this.contactsResponse.contactLists.getContacts().get(position);
		
		Phone phone = null;
		if ( contact.getPhones() != null && !contact.getPhones().isEmpty() ) {
			// Only the first phone is used: a contact with a mobile and a landline dials whichever
			// is listed first.
			phone = contact.getPhones().get(0);
		}
		
		String dial = null;
		if ( phone != null ) dial = phone.getDial();
		
		
		// A null or empty dial string, or a contact with no phones, leads to the "number unknown"
		// toast.
		if ( dial != null && !dial.isEmpty() ) {
			// Without CALL_PHONE it asks for the permission with request code 1 and does not
			// dial, so the user must tap again.
			if (androidx.core.content.ContextCompat.checkSelfPermission(this, android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_DENIED) {
				// The dial string is appended to "tel:" as it stands.
				Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse(
						"tel:" + dial));
				this.startActivity(callIntent);
			} else {
				if (androidx.core.content.ContextCompat.checkSelfPermission(this, android.Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_DENIED) {
					androidx.core.app.ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.CALL_PHONE}, 1);
				}
			}
		}
		else {
			Toast.makeText(this, getResources().getString(R.string.label_assistance_phonenumber_unknown), Toast.LENGTH_LONG).show();
		}
	}

    @Override
	public void onResume() {
		super.onResume();
    }
	
	@Override
	public void onDestroy() {
		super.onDestroy();


	}

	@Override
	public void deliver(BaseRequest action) {
		// Expects getErrorResult() to be non-null. It hides the progress indicator and shows the
		// error text as a toast.
		ServiceError err = action.getErrorResult().getError();
		if (AppInitializer.isDebugMode()) {
			err.getErrorString();
			err.getErrorText();
		}
		hideProgress();
		Toast.makeText(this, err.getErrorText(), Toast.LENGTH_LONG).show();

	}

	@Override
	public BaseRequest transform(BaseRequest action) {
		if ( action instanceof GetContactListsAction ) {
			GetContactListsAction contactListsAction = (GetContactListsAction)action;
			contactsResponse = contactListsAction.result;
			
			// Expects the result and its contactLists to be non-null; the list is shown in the
			// order the server returned it.
			List<ContactMember> values = contactsResponse.contactLists.getContacts();

			ContactListAdapter adapter = new ContactListAdapter(this, values);
			contactsListView.setAdapter(adapter);

			// The listener is set only once data exists, which backs the null check in
			// onItemClick.
			contactsListView.setOnItemClickListener(this);

		}
		// Always returns null.
		return null;
	}
}
