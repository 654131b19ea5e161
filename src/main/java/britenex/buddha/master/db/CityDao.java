package britenex.buddha.master.db;

import android.content.Context;

import britenex.buddha.R;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The provinces and their cities with the cities' ids, shipped with the app in
 * res/raw/cities.txt (one province a line: "province|id:city,id:city"), read once.
 */
public class CityDao {
    private static CityDao instance;
    private final Map<String, List<String[]>> provinces = new LinkedHashMap<>();

    private CityDao(Context context) throws Exception {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getResources().openRawResource(R.raw.cities), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] parts = line.split("\\|");
                List<String[]> cities = new ArrayList<>();
                for (String city : parts[1].split(",")) {
                    cities.add(city.split(":"));
                }
                provinces.put(parts[0], cities);
            }
        }
    }

    /** The one CityDao, or null when the city list can't be read. */
    public static synchronized CityDao getInstance(Context context) {
        if (instance == null) {
            try {
                instance = new CityDao(context.getApplicationContext());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return instance;
    }

    public List<String> getProvinces() {
        return new ArrayList<>(provinces.keySet());
    }

    /** The cities of a province, each {id, name}. */
    public List<String[]> getCities(String province) {
        List<String[]> cities = provinces.get(province);
        return cities == null ? new ArrayList<>() : cities;
    }

    /** The name of the city with this id, "" when there is none. */
    public String getCityName(int cityId) {
        for (List<String[]> cities : provinces.values()) {
            for (String[] city : cities) {
                if (Integer.parseInt(city[0]) == cityId) {
                    return city[1];
                }
            }
        }
        return "";
    }
}
