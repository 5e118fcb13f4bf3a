/*
 * Body that sets the holiday list of one person on an object, with the object named by AuthType,
 * AuthRef and Reference and the person by PersonId.
 */
package eu.dorrivik.service2.request;

import com.google.gson.annotations.SerializedName;

import eu.dorrivik.service2.model.HolidayInfo;

import java.util.List;

public class SetObjectContactHolidayInfosRequest {

    @SerializedName("AuthType")
    private String authType;

    @SerializedName("AuthRef")
    private String authRef;

    @SerializedName("Reference")
    private String reference;

    @SerializedName("PersonId")
    private String personId;

    @SerializedName("HolidayList")
    private List<HolidayInfo> holidayList;

    public void setAuthType(String authType) {
        this.authType = authType;
    }

    public void setAuthRef(String authRef) {
        this.authRef = authRef;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public void setHolidayList(List<HolidayInfo> holidayList) {
        // The list is kept as given and serialized as a JSON array of HolidayInfo objects; a null
        // list stays null.
        this.holidayList = holidayList;
    }
}
