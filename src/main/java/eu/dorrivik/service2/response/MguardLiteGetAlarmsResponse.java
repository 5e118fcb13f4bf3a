/*
 * Holds the body of a lite alarms reply: lists of objects, activities and phones that Gson fills
 * from the JSON keys "Objects", "Activities" and "Phones". As a Parcelable it writes superclass
 * state, then objects, activities and phones, and the Parcel constructor reads them back in that
 * order.
 */
package eu.dorrivik.service2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import eu.dorrivik.service2.model.Function;
import eu.dorrivik.service2.model.MGuardLiteActivityVO;
import eu.dorrivik.service2.model.MGuardLiteObjectVO;
import eu.dorrivik.service2.model.Phone;
import eu.dorrivik.service2.model.Relation;
import eu.dorrivik.service2.model.Role;

import java.util.ArrayList;
import java.util.List;

public class MguardLiteGetAlarmsResponse extends AppRestResult {

    private static final long SerialVersionUID = 1;

    /**
     * Android finds this creator by name and rebuilds each instance through the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<MguardLiteGetAlarmsResponse> CREATOR = new Parcelable.Creator<MguardLiteGetAlarmsResponse>() {
        @Override
        public MguardLiteGetAlarmsResponse createFromParcel(final Parcel parcel) {
            return new MguardLiteGetAlarmsResponse(parcel);
        }

        @Override
        public MguardLiteGetAlarmsResponse[] newArray(final int size) {
            return new MguardLiteGetAlarmsResponse[size];
        }
    };

    /**
     * Field initializers run before this body, so each empty list they create is replaced by a new
     * list that readList then fills.
     */
    public MguardLiteGetAlarmsResponse(final Parcel parcel) {
        super(parcel);
        mObjects = new ArrayList<MGuardLiteObjectVO>();
        // readList uses the given class loader to load each item's class from the type data that
        // writeList stored with that item.
        parcel.readList(mObjects, Function.class.getClassLoader());
        mActivities = new ArrayList<MGuardLiteActivityVO>();
        parcel.readList(mActivities, Relation.class.getClassLoader());
        mPhones = new ArrayList<Phone>();
        parcel.readList(mPhones, Role.class.getClassLoader());
    }

    @Override
    public void writeToParcel(final Parcel parcel, int flags) {
        // Superclass data goes first to match the super(parcel) call in the Parcel constructor.
        super.writeToParcel(parcel, flags);
        parcel.writeList(mObjects);
        parcel.writeList(mActivities);
        parcel.writeList(mPhones);
    }

    @Override
    public int describeContents() {
        // Zero tells Android the flattened form holds no special objects such as file descriptors.
        return 0;
    }

    /**
     * An empty list is the default, so a reply without this key gives an empty list rather than
     * null.
     */
    @Expose
    @SerializedName("Objects")
    private List<MGuardLiteObjectVO> mObjects = new ArrayList<>();

    @Expose
    @SerializedName("Activities")
    private List<MGuardLiteActivityVO> mActivities = new ArrayList<>();

    @Expose
    @SerializedName("Phones")
    private List<Phone> mPhones = new ArrayList<>();

    /**
     * Returns the stored list itself, so changes a caller makes stay in this response.
     */
    public List<MGuardLiteActivityVO> getActivities() {
        return mActivities;
    }

    public List<MGuardLiteObjectVO> getObjects() {
        return mObjects;
    }

    public List<Phone> getPhones() {
        return mPhones;
    }

    /**
     * Stores whatever list it is given, null included; writeToParcel then writes it as it is.
     */
    public void setActivities(final List<MGuardLiteActivityVO> activities) {
        this.mActivities = activities;
    }

    public void setObjects(final List<MGuardLiteObjectVO> objects) {
        this.mObjects = objects;
    }

    public void setPhones(final List<Phone> phones) {
        this.mPhones = phones;
    }
}
