package eu.dorrivik.service2.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import eu.dorrivik.service2.Contants;

/**
 * A change to one contact member; it crosses the service Intent. Parcel: the action's ordinal,
 * -1 for none.
 */
public class SetObjectContactMemberRequest implements Parcelable {

    public static final Creator<SetObjectContactMemberRequest> CREATOR = new Creator<SetObjectContactMemberRequest>() {
        @Override
        public SetObjectContactMemberRequest createFromParcel(Parcel in) {
            return new SetObjectContactMemberRequest(in);
        }

        @Override
        public SetObjectContactMemberRequest[] newArray(int size) {
            return new SetObjectContactMemberRequest[size];
        }
    };

    @SerializedName("Action")
    private Contants.ACTION_SHORT action;

    public SetObjectContactMemberRequest() {
    }

    protected SetObjectContactMemberRequest(Parcel in) {
        int a = in.readInt();
        action = a == -1 ? null : Contants.ACTION_SHORT.values()[a];
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(action == null ? -1 : action.ordinal());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Contants.ACTION_SHORT getAction() {
        return action;
    }
}
