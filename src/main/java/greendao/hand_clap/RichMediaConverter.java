/*
 * Stores a List of RichMediaBean as one JSON array string through Gson and parses it back on read;
 * a null list and a null string map to each other.
 */
package greendao.hand_clap;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import greendao.bean.RichMediaBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class RichMediaConverter implements PropertyConverter<List<RichMediaBean>, String> {

    @Override
    public List<RichMediaBean> convertToEntityProperty(String databaseValue) {

        if (databaseValue == null) {
            return null;
        } else {
            // Asking for ArrayList with its element type makes Gson return an ArrayList of
            // RichMediaBean objects. An empty list is written as [] and read back as an empty
            // list.
            Type listType = new TypeToken<ArrayList<RichMediaBean>>() {
            }.getType();
            List<RichMediaBean> richMediaBeans = new Gson().fromJson(databaseValue, listType);
            return richMediaBeans;
        }
    }

    @Override
    public String convertToDatabaseValue(List<RichMediaBean> entityProperty) {

        if (entityProperty == null) {
            return null;
        } else {
            String richMediaBeans = new Gson().toJson(entityProperty);
            return richMediaBeans;
        }
    }
}
