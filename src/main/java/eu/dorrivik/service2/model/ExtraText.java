/*
 * Parsed by Gson from the Label, Placeholder and Text keys and parcelled as three strings in that
 * order. Only the typed text has a setter, so the label and hint come from JSON or a Parcel.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The label and hint of the free text a supported service asks for, and the text typed.
 */
public class ExtraText implements Parcelable {

    public static final Parcelable.Creator<ExtraText> CREATOR = new Parcelable.Creator<ExtraText>() {
        @Override
        public ExtraText createFromParcel(final Parcel in) {
            return new ExtraText(in);
        }

        @Override
        public ExtraText[] newArray(final int size) {
            return new ExtraText[size];
        }
    };

    @SerializedName("Label")
    private String mLabel;

    @SerializedName("Placeholder")
    private String mPlaceholder;

    /** The text the user typed. */
    @SerializedName("Text")
    private String mText;

    public ExtraText() {
    }

    /**
     * Reads the three strings in writeToParcel's order, so the typed text survives a Parcel round
     * trip along with the label and hint.
     */
    public ExtraText(final Parcel in) {
        mLabel = in.readString();
        mPlaceholder = in.readString();
        mText = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(mLabel);
        dest.writeString(mPlaceholder);
        dest.writeString(mText);
    }

    public String getLabel() {
        return mLabel;
    }

    public String getPlaceholder() {
        return mPlaceholder;
    }

    /**
     * Replaces any earlier text. Null is accepted and parcels back as null.
     */
    public void setText(final String text) {
        mText = text;
    }
}
