// Stand-in for AMap's LocalWeatherLive: today's weather text and temperature, passable in an
// Intent. Nothing here asks a weather service.
package com.amap.api.services.weather;

import android.os.Parcel;
import android.os.Parcelable;

public class LocalWeatherLive implements Parcelable {
    private String weather;
    private String temperature;

    public LocalWeatherLive() {
    }

    public String getWeather() {
        return weather;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    /** Degrees Celsius, as text. */
    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Only weather and temperature are parceled, while AMap's class also holds the place,
        // wind, humidity and report time.
        out.writeString(weather);
        out.writeString(temperature);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LocalWeatherLive> CREATOR = new Creator<LocalWeatherLive>() {
        @Override
        public LocalWeatherLive createFromParcel(Parcel in) {
            LocalWeatherLive live = new LocalWeatherLive();
            live.weather = in.readString();
            live.temperature = in.readString();
            return live;
        }

        @Override
        public LocalWeatherLive[] newArray(int size) {
            return new LocalWeatherLive[size];
        }
    };
}
