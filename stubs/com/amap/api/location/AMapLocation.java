// Stand-in for AMap's AMapLocation: a location result (error code, city, district) that can be
// passed in an Intent. Nothing here locates the device.
package com.amap.api.location;

import android.os.Parcel;
import android.os.Parcelable;

public class AMapLocation implements Parcelable {
    private int errorCode;
    private String city;
    private String district;

    public AMapLocation() {
    }

    /** 0 when the location is good. */
    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Only these three fields are parceled, while AMap's class also carries the coordinates
        // and the rest of the address.
        out.writeInt(errorCode);
        out.writeString(city);
        out.writeString(district);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AMapLocation> CREATOR = new Creator<AMapLocation>() {
        @Override
        public AMapLocation createFromParcel(Parcel in) {
            AMapLocation location = new AMapLocation();
            location.errorCode = in.readInt();
            location.city = in.readString();
            location.district = in.readString();
            return location;
        }

        @Override
        public AMapLocation[] newArray(int size) {
            return new AMapLocation[size];
        }
    };
}
