/*
 * Holds one item with a getter and setter per field. Nothing checks the text-or-picture choice, so
 * Contents and PicUrl may both be set. Serializable, so it can go into an intent or bundle.
 */
package britenex.buddha.entity;

import java.io.Serializable;

/**
 * One item of a temple activity's feedback: text or a picture.
 */
public class FeedBackBean implements Serializable {
    private String Contents;
    private String PicUrl;
    private int InfoTypeId;

    public String getContents() {
        return Contents;
    }

    public void setContents(String contents) {
        Contents = contents;
    }

    public String getPicUrl() {
        return PicUrl;
    }

    public void setPicUrl(String picUrl) {
        PicUrl = picUrl;
    }

    public int getInfoTypeId() {
        return InfoTypeId;
    }

    public void setInfoTypeId(int infoTypeId) {
        InfoTypeId = infoTypeId;
    }
}
