package britenex.buddha.entity;

import java.io.Serializable;

/**
 * A book sheet (a themed list of books); its id goes to the reader with the book.
 */
public class BookSheetBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private int Id;

    public int getId() {
        return Id;
    }
}
