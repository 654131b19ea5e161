/*
 * Stores one energize screen setting as a row of an OrmLite table: a type id, a count, a view
 * width and height, and a font size, each with a plain getter and setter.
 */
package britenex.buddha.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 加能量 界面的实体类
 */
@DatabaseTable(tableName = "energize_bean")
public class EnergizeBean {
    /**
     * With generatedId, the database assigns Id when a row is created and OrmLite writes the new
     * key back into this field.
     */
    @DatabaseField(generatedId = true)
    private int Id;//主键
    @DatabaseField
    private int TypeId;//类型id(1:无动画 例如文成公主,2:金刚公主 图片为gif格式,3:灵摩仙尊, 三者话音格式为mp3),
    @DatabaseField
    private int Count;//能量次数
    @DatabaseField
    private int Width;//控件宽
    @DatabaseField
    private int Height;//控件高
    /**
     * FontSize is stored as a float column, unlike the int size fields above it.
     */
    @DatabaseField
    private float FontSize;//字体大小

    public int getCount() {
        return Count;
    }

    public float getFontSize() {
        return FontSize;
    }

    public int getHeight() {
        return Height;
    }

    public int getId() {
        return Id;
    }

    public int getTypeId() {
        return TypeId;
    }

    public int getWidth() {
        return Width;
    }

    public void setCount(int count) {
        Count = count;
    }

    public void setFontSize(float fontSize) {
        FontSize = fontSize;
    }

    public void setHeight(int height) {
        Height = height;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setTypeId(int typeId) {
        TypeId = typeId;
    }

    public void setWidth(int width) {
        Width = width;
    }
}
