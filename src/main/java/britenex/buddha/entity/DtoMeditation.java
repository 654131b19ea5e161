package britenex.buddha.entity;

/**
 * A group practice (gongxiu) of the user, as the user-detail reply lists it. Status: 0 under
 * review, 1 open, 2 under way, 3 ended, 9 being published.
 */
public class DtoMeditation {
    private int Id;
    private String Title;
    private int Status;

    public int getId() {
        return Id;
    }

    public String getTitle() {
        return Title;
    }

    public int getStatus() {
        return Status;
    }
}
