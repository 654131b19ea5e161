package britenex.buddha.talk.publish;

import java.util.ArrayList;
import java.util.List;

/** The pictures last picked in AlbumActivity (file paths). */
public class Bimp {
    public static List<String> selectedPaths = new ArrayList<>();

    public static void reset() {
        selectedPaths.clear();
    }
}
