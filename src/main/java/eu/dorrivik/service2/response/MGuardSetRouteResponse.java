/*
 * Holds the body of a set-route reply, with the same Gson mapping and Parcel support as the
 * get-route reply but without a permissions list. The activities list is filled from the JSON key
 * "Bases". writeToParcel writes superclass state, then route, activities, objects, car, safes and
 * GPS option, and the Parcel constructor reads them back in that same order.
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

public class MGuardSetRouteResponse extends AppRestResult {

    private static final long SerialVersionUID = 1;

    /**
     * Android finds this creator by name; it rebuilds each instance through the Parcel constructor
     * below.
     */
    public static final Parcelable.Creator<MGuardSetRouteResponse> CREATOR = new Parcelable.Creator<MGuardSetRouteResponse>() {
        @Override
        public MGuardSetRouteResponse createFromParcel(final Parcel parcel) {
            return new MGuardSetRouteResponse(parcel);
        }

        @Override
        public MGuardSetRouteResponse[] newArray(final int size) {
            return new MGuardSetRouteResponse[size];
        }
    };

    /**
     * Gson maps the "Bases" array into MGuardActivityVO items, so an "Activities" key in the JSON
     * would not fill this field.
     */
    @Expose
    @SerializedName("Bases")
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

    @Expose
    @SerializedName("Route")
    private MGuardRoute mRoute;

    @Expose
    @SerializedName("Safes")
    private List<MGuardOption> mSafes = new ArrayList<>();

    /**
     * Gson uses this no-arg constructor, so lists whose keys are missing from the JSON start out
     * empty.
     */
    public MGuardSetRouteResponse() {
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // Written first to match the super(in) call that opens the Parcel constructor; moving it
        // would misalign every later read.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(mRoute, flags);
        dest.writeList(this.mActivities);
        dest.writeList(this.mObjects);
        dest.writeParcelable(this.mCar, flags);
        dest.writeList(this.mSafes);
        dest.writeParcelable(this.mGps, flags);
    }

    /**
     * Reads fields in the same order writeToParcel wrote them; adding a field means changing both
     * methods at the same place in the order.
     */
    public MGuardSetRouteResponse(final Parcel in) {
        super(in);
        this.mRoute = in.readParcelable(MGuardRoute.class.getClassLoader());
        // readList fills a list that already exists, so a new list is assigned before each call.
        this.mActivities = new ArrayList<MGuardActivityVO>();
        in.readList(this.mActivities, MGuardActivityVO.class.getClassLoader());
        this.mObjects = new ArrayList<MGuardObjectVO>();
        in.readList(this.mObjects, MGuardObjectVO.class.getClassLoader());
        this.mCar = in.readParcelable(MGuardCar.class.getClassLoader());
        this.mSafes = new ArrayList<MGuardOption>();
        in.readList(this.mSafes, MGuardOption.class.getClassLoader());
        this.mGps = in.readParcelable(MGuardOption.class.getClassLoader());
    }

    /**
     * Returns the live list, not a copy.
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

    public MGuardRoute getRoute() {
        return mRoute;
    }

    public List<MGuardOption> getSafes() {
        return mSafes;
    }

    /**
     * Any list, including null, is stored as given and parceled as it is.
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

    public void setRoute(final MGuardRoute route) {
        this.mRoute = route;
    }

    public void setSafes(final List<MGuardOption> safes) {
        this.mSafes = safes;
    }
}
