// Stand-in for JChineseConvertor: simplified to traditional Chinese, done by ICU4J's
// Hans-Hant transliterator.
package taobe.tec.jcc;

import com.ibm.icu.text.Transliterator;

public class JChineseConvertor {
    private static JChineseConvertor instance;
    private final Transliterator simplifiedToTraditional = Transliterator.getInstance("Hans-Hant");

    public static synchronized JChineseConvertor getInstance() {
        if (instance == null) instance = new JChineseConvertor();
        return instance;
    }

    public String s2t(String simplified) {
        return simplified == null ? null : simplifiedToTraditional.transliterate(simplified);
    }
}
