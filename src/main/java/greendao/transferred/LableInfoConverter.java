/*
 * Converts an ArrayList of LabelInfo to JSON text with Gson and back, giving greenDAO one string
 * column for the whole list; null maps to null.
 */
package greendao.transferred;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import greendao.bean.LabelInfo;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.greenrobot.greendao.converter.PropertyConverter;

public class LableInfoConverter implements PropertyConverter<ArrayList<LabelInfo>, String> {

    @Override
    public ArrayList<LabelInfo> convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        } else {
            // The entity property is declared as ArrayList, and the token asks Gson for exactly
            // that type, so the result needs no cast.
            Type listType = new TypeToken<ArrayList<LabelInfo>>() {}.getType();
            ArrayList<LabelInfo> lableInfoList = new Gson().fromJson(databaseValue, listType);

            return lableInfoList;
        }
    }

    @Override
    public String convertToDatabaseValue(ArrayList<LabelInfo> entityProperty) {
        if (entityProperty == null) {
            return null;
        } else {
            String lableInfoList = new Gson().toJson(entityProperty);

            return lableInfoList;
        }
    }


}
