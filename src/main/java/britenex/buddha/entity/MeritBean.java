package britenex.buddha.entity;

/** A user of the merit ranking: code, name, face, sex (true = male) and merit. */
public class MeritBean {
    private String Code;
    private String Name;
    private String FaceImageUrl;
    private boolean Sex;
    private int MeritValue;

    public String getCode() {
        return Code;
    }

    public String getName() {
        return Name;
    }

    public String getFaceImageUrl() {
        return FaceImageUrl;
    }

    public boolean getSex() {
        return Sex;
    }

    public int getMeritValue() {
        return MeritValue;
    }
}
