/*
 * Converts a list of BtnData to and from a JSON string with Gson, so greenDAO can store the whole
 * list in one text column; null maps to null in both directions.
 */
package greendao.bean_dao;

import cache.bean.BtnData;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.greenrobot.greendao.converter.PropertyConverter;

public class BtnDataConverter implements PropertyConverter<ArrayList<BtnData>, String> {

    @Override
    public ArrayList<BtnData> convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        // The anonymous TypeToken subclass keeps the generic element type despite erasure, so Gson
        // builds BtnData items for the list.
        Type listType = new TypeToken<ArrayList<BtnData>>(){}.getType();
        ArrayList<BtnData> entityProperty = new Gson().fromJson(databaseValue, listType);
        return entityProperty;
    }

    @Override
    public String convertToDatabaseValue(ArrayList<BtnData> entityProperty) {
        if (entityProperty == null) {
            return null;
        }
        else {
            return new Gson().toJson(entityProperty);
        }
    }
}
