package britenex.buddha.entity;

/** A feature of the home menu: its id, name and icon (a drawable). */
public class MenuListBean {
    private int id;
    private String menu_name;
    private int image_id;

    public int getId() {
        return id;
    }

    public String getMenu_name() {
        return menu_name;
    }

    public int getImage_id() {
        return image_id;
    }
}
