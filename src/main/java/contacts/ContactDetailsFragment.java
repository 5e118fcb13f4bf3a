/*
 * Shows one contact member taken from the fragment's arguments and, when editing is enabled in the
 * app config, offers invite, revoke and delete buttons. onCreateView reads the member into a field
 * and fills the name and phone views; onClick, the listener of all three buttons, reads the same
 * field to start the invite screen or to hand a request to the host activity's navigator.
 * onCreateView must therefore run before any click.
 */
package contacts;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.config.AppConfig;
import app.request.SetContactMemberAction;
import app.ui.base.BaseActivity;
import app.ui.base.BaseFragment;

import eu.dorrivik.service2.Contants;
import eu.dorrivik.service2.model.ContactMember;
import eu.dorrivik.service2.model.Phone;
import eu.dorrivik.service2.request.SetObjectContactMemberRequest;
import eu.quatelor.gs.installer.R;
import eu.quatelor.x_mobileapp.ui.object.contact.ContactInviteActivity;

import request.RevokeInviteRequest;

/**
 * A member's names and phones; where editing is allowed, it can be invited, its invitation
 * revoked, or it can be deleted. The host screen's executor runs the requests.
 */
public class ContactDetailsFragment extends BaseFragment implements View.OnClickListener {
    public ContactMember member;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The arguments must hold a parcelable under the key "ContactMember"; the fields below are
        // filled from it without a null check.
        member = getArguments().getParcelable("ContactMember");
        view = inflater.inflate(R.layout.fragment_contact_details, container, false);
        ((TextView) view.findViewById(R.id.valFirstName)).setText(member.getFirstName());
        ((TextView) view.findViewById(R.id.valLastName)).setText(member.getLastName());
        // Each dial number is followed by a newline, and trim() then drops the last one. For
        // example, two phones give "a\nb\n", which is shown as "a\nb". A null phone list gives an
        // empty field.
        StringBuilder phones = new StringBuilder();
        if (member.getPhones() != null) {
            for (Phone phone : member.getPhones()) {
                phones.append(phone.getDial()).append('\n');
            }
        }
        ((TextView) view.findViewById(R.id.valTelephone)).setText(phones.toString().trim());
        // The three buttons share one visibility rule and one listener. Hidden buttons still get
        // the listener, but a GONE view takes no taps.
        for (int id : new int[]{R.id.btnInvite, R.id.btnRevoke, R.id.btnDelete}) {
            View button = view.findViewById(id);
            button.setVisibility(AppConfig.authConfig.isEditEnabled() ? View.VISIBLE : View.GONE);
            button.setOnClickListener(this);
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        // The host must be a BaseActivity, because the revoke and delete branches run their
        // requests through its navigator.
        BaseActivity activity = (BaseActivity) getActivity();
        if (v.getId() == R.id.btnInvite) {
            Intent intent = new Intent(activity, ContactInviteActivity.class);
            // The invite screen reads the contact id and the full display name from these fully
            // qualified extra keys.
            intent.putExtra("eu.quatelor.x_mobileapp.ui.object.contact.ContactInviteActivity.PARAM_CONTACT_ID", member.getId());
            intent.putExtra("eu.quatelor.x_mobileapp.ui.object.contact.ContactInviteActivity.PARAM_TO_NAME",
                    member.getFirstName() + " " + member.getLastName());
            startActivity(intent);
        } else if (v.getId() == R.id.btnRevoke) {
            activity.navigator.execute(new RevokeInviteRequest(member.getId()), true);
        } else {
            SetObjectContactMemberRequest request = new SetObjectContactMemberRequest();
            request.setAuthType(AppConfig.authConfig.authType);
            request.setAuthRef(AppConfig.authConfig.authRef);
            // The object is named by the reference of the object details currently held in
            // AppConfig, with the user's authType and authRef alongside it.
            request.setReference(AppConfig.authConfig.alarmObjectDetails.getReference());
            request.setContactId(member.getId());
            request.setAction(Contants.ACTION_SHORT.DELETE);
            activity.navigator.execute(new SetContactMemberAction(request), true);
        }
    }
}
