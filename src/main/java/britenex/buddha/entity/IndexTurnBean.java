/*
 * Setters fill all five fields, but only Drawable, Title and Content have getters, so Id and
 * TypeId cannot be read back through this class.
 */
package britenex.buddha.entity;

/**
 * One card of the home tab's daily carousel: today's evaluation or course.
 */
public class IndexTurnBean {
    private int Id;
    private int TypeId;
    /**
     * An int image reference; it stays 0 until setDrawable is called.
     */
    private int Drawable;
    private String Title;
    private String Content;

    public void setId(int id) {
        Id = id;
    }

    public void setTypeId(int typeId) {
        TypeId = typeId;
    }

    public int getDrawable() {
        return Drawable;
    }

    public void setDrawable(int drawable) {
        Drawable = drawable;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }
}
