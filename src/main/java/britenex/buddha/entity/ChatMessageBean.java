/*
 * Maps one row of tab_chat_message through ORMLite annotations. The shown code has only setters,
 * so callers fill each field before the row is written, and none is read back through this class.
 */
package britenex.buddha.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * A chat conversation item: the other party (sender) and the unread count of the user it belongs
 * to.
 */
@DatabaseTable(tableName = "tab_chat_message")
public class ChatMessageBean implements Serializable {
    /**
     * The database assigns this key on insert; it has no setter, so it stays 0 until ORMLite fills
     * it.
     */
    @DatabaseField(generatedId = true)
    private int _id;
    @DatabaseField
    private String MyUserCode;
    @DatabaseField
    private String SendCode;
    @DatabaseField
    private String SendName;
    @DatabaseField
    private String FaceImageCode;
    @DatabaseField
    private long UnReadNums;

    public void setMyUserCode(String myUserCode) {
        MyUserCode = myUserCode;
    }

    public void setSendCode(String sendCode) {
        SendCode = sendCode;
    }

    public void setSendName(String sendName) {
        SendName = sendName;
    }

    public void setFaceImageCode(String faceImageCode) {
        FaceImageCode = faceImageCode;
    }

    /**
     * Takes a boxed Long and unboxes it into the primitive field, so passing null throws a
     * NullPointerException.
     */
    public void setUnReadNums(Long unReadNums) {
        UnReadNums = unReadNums;
    }
}
