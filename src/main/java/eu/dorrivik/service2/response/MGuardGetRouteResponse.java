/*
 * Holds the body of a get-route reply. Gson fills the @Expose fields from JSON keys such as
 * "Route", "Activities", "Car" and "Permissions", and Android can pass the object between
 * components as a Parcelable. writeToParcel writes the superclass state first, then route,
 * activities, objects, car, safes, GPS option and permissions. The Parcel constructor reads them
 * back in exactly that order, so the two must always change together.
 */
package eu.dorrivik.service2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import eu.dorrivik.service2.model.MGuardActivityVO;
import eu.dorrivik.service2.model.MGuardCar;
import eu.dorrivik.service2.model.MGuardObjectVO;
import eu.dorrivik.service2.model.MGuardOption;
import eu.dorrivik.service2.model.MGuardRoute;

import java.util.ArrayList;
import java.util.List;

public class MGuardGetRouteResponse extends AppRestResult {

    private static final long SerialVersionUID = 2;

    /**
     * Android looks up this static field by name when it rebuilds the object from a Parcel;
     * createFromParcel hands the work to the Parcel constructor, so any new field must be read
     * there too.
     */
    public static final Parcelable.Creator<MGuardGetRouteResponse> CREATOR = new Parcelable.Creator<MGuardGetRouteResponse>() {
        @Override
        public MGuardGetRouteResponse createFromParcel(final Parcel parcel) {
            return new MGuardGetRouteResponse(parcel);
        }

        @Override
        public MGuardGetRouteResponse[] newArray(final int size) {
            return new MGuardGetRouteResponse[size];
        }
    };

    @Expose
    @SerializedName("Activities")
    private List<MGuardActivityVO> mActivities = new ArrayList<>();

    @Expose
    @SerializedName("Car")
    private MGuardCar mCar;

    @Expose
    @SerializedName("Gps")
    private MGuardOption mGps;

    @Expose
    @SerializedName("Objects")
    private List<MGuardObjectVO> mObjects = new ArrayList<>();

    /**
     * Unlike the other fields this one is public, and it is the only one written with
     * writeStringList; createStringArrayList reads it back as a new list.
     */
    @Expose
    @SerializedName("Permissions")
    public List<String> mPermissions = new ArrayList<String>();

    @Expose
    @SerializedName("Route")
    private MGuardRoute mRoute;

    @Expose
    @SerializedName("Safes")
    private List<MGuardOption> mSafes = new ArrayList<>();

    /**
     * Gson creates instances through this no-arg constructor, so the field initializers run and
     * any list whose key is missing from the JSON stays an empty list instead of null.
     */
    public MGuardGetRouteResponse() {
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // Superclass state must come first, because the Parcel constructor calls super(in) before
        // it reads any field of this class.
        super.writeToParcel(dest, flags);
        // writeParcelable stores the class name with the object, so readParcelable can find its
        // creator; a null route is written as a marker and comes back as null.
        dest.writeParcelable(mRoute, flags);
        dest.writeList(this.mActivities);
        dest.writeList(this.mObjects);
        dest.writeParcelable(this.mCar, flags);
        dest.writeList(this.mSafes);
        dest.writeParcelable(this.mGps, flags);
        dest.writeStringList(this.mPermissions);
    }

    public MGuardGetRouteResponse(final Parcel in) {
        super(in);
        this.mRoute = in.readParcelable(MGuardRoute.class.getClassLoader());
        // readList adds the items to the list it is given rather than returning a list, so a list
        // must exist before each call.
        this.mActivities = new ArrayList<MGuardActivityVO>();
        in.readList(this.mActivities, MGuardActivityVO.class.getClassLoader());
        this.mObjects = new ArrayList<MGuardObjectVO>();
        in.readList(this.mObjects, MGuardObjectVO.class.getClassLoader());
        this.mCar = in.readParcelable(MGuardCar.class.getClassLoader());
        this.mSafes = new ArrayList<MGuardOption>();
        in.readList(this.mSafes, MGuardOption.class.getClassLoader());
        // GPS and safes share the MGuardOption loader because both hold that type.
        this.mGps = in.readParcelable(MGuardOption.class.getClassLoader());
        this.mPermissions = in.createStringArrayList();
    }

    /**
     * Each getter returns the stored list or object itself, so changes a caller makes are seen by
     * this response and by a later writeToParcel.
     */
    public List<MGuardActivityVO> getActivities() {
        return mActivities;
    }

    public MGuardCar getCar() {
        return mCar;
    }

    public MGuardOption getGps() {
        return mGps;
    }

    public List<MGuardObjectVO> getObjects() {
        return mObjects;
    }

    public List<String> getPermissions() {
        return mPermissions;
    }

    public MGuardRoute getRoute() {
        return mRoute;
    }

    public List<MGuardOption> getSafes() {
        return mSafes;
    }

    /**
     * Setters store the argument as given; a null list is later written to the Parcel as a null
     * list.
     */
    public void setActivities(final List<MGuardActivityVO> activities) {
        this.mActivities = activities;
    }

    public void setCar(final MGuardCar car) {
        this.mCar = car;
    }

    public void setGps(final MGuardOption gps) {
        this.mGps = gps;
    }

    public void setObjects(final List<MGuardObjectVO> objects) {
        this.mObjects = objects;
    }

    public void setPermissions(final List<String> permissions) {
        this.mPermissions = permissions;
    }

    public void setRoute(final MGuardRoute route) {
        this.mRoute = route;
    }

    public void setSafes(final List<MGuardOption> safes) {
        this.mSafes = safes;
    }
}
