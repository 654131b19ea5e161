package britenex.buddha.entity;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;

import org.junit.Test;

/** The post models read the server's Lat as they read Lon (the field is spelled lat). */
public class DynamicModelsTest {

    @Test
    public void latitudeIsRead() {
        String post = "{\"Id\":1,\"Lat\":30.25,\"Lon\":120.5}";
        assertEquals(30.25, new Gson().fromJson(post, DynamicListModel.class).getLat(), 0);
        assertEquals(30.25, new Gson().fromJson(post, DynamicDetailModel.class).getLat(), 0);
    }
}
