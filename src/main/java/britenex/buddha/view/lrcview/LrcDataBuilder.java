package britenex.buddha.view.lrcview;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads a .lrc file and turns its "[mm:ss.xx]text" lines into rows sorted by time.
 */
public class LrcDataBuilder {
    private static final Pattern TIME = Pattern.compile("\\[(\\d+):(\\d+)(?:[.:](\\d+))?]");

    /** The file's text, or "" when it cannot be read. */
    public String readContent(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }

    /** The timed rows of the text; a line with several time tags gives a row for each. */
    public List<LrcRow> Buile(String content) {
        List<LrcRow> rows = new ArrayList<>();
        if (content == null) {
            return rows;
        }
        for (String line : content.split("\\r?\\n")) {
            Matcher m = TIME.matcher(line);
            List<Long> times = new ArrayList<>();
            int end = 0;
            while (m.find() && m.start() == end) {
                long ms = Long.parseLong(m.group(1)) * 60000 + Long.parseLong(m.group(2)) * 1000;
                if (m.group(3) != null) {
                    String f = (m.group(3) + "00").substring(0, 3);
                    ms += Long.parseLong(f);
                }
                times.add(ms);
                end = m.end();
            }
            String text = line.substring(end).trim();
            for (Long t : times) {
                rows.add(new LrcRow(t, text));
            }
        }
        Collections.sort(rows);
        return rows;
    }
}
