package britenex.buddha.db;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.entity.YJData;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The 宜/忌 almanac shipped with the app (res/raw/yj_almanac.txt, one day a line:
 * "yyyy-MM-dd|宜 items|忌 items"), read once.
 */
public class YJDao {
    private static Map<String, YJData> days;

    private static synchronized Map<String, YJData> days() {
        if (days == null) {
            Map<String, YJData> map = new LinkedHashMap<>();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                    MainApplication.appContext.getResources().openRawResource(R.raw.yj_almanac), StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    String[] parts = line.split("\\|");
                    if (parts.length == 3) {
                        map.put(parts[0], new YJData(parts[0], parts[1], parts[2]));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            days = map;
        }
        return days;
    }

    /** The day of a "yyyy-MM-dd" date, or null when the almanac does not hold it. */
    public YJData queryByDate(String date) {
        return days().get(date);
    }

    /** The days good (宜) for this activity. */
    public List<YJData> queryByYi(String itemName) {
        return find(itemName, true);
    }

    /** The days bad (忌) for this activity. */
    public List<YJData> queryByJi(String itemName) {
        return find(itemName, false);
    }

    private List<YJData> find(String itemName, boolean yi) {
        List<YJData> list = new ArrayList<>();
        for (YJData day : days().values()) {
            if (Arrays.asList((yi ? day.getYi() : day.getJi()).split(" ")).contains(itemName)) {
                list.add(day);
            }
        }
        return list;
    }
}
