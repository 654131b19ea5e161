package britenex.buddha.entity;

/**
 * A user as lists show them: code, name and face.
 */
public class DtoUserSimple {
    private String Code;
    private String Name;
    private String FaceImageCode;

    public String getCode() {
        return Code;
    }

    public String getName() {
        return Name;
    }

    public String getFaceImageCode() {
        return FaceImageCode;
    }
}
