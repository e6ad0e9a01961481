/*
 * Turns a single HandClapCommonBean into a JSON string with Gson for storage and parses it back on
 * read; null maps to null in both directions.
 */
package greendao.hand_clap;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import greendao.bean.HandClapCommonBean;

import java.lang.reflect.Type;

import org.greenrobot.greendao.converter.PropertyConverter;

public class RichMediaCommonConverter implements PropertyConverter<HandClapCommonBean, String> {

    @Override
    public HandClapCommonBean convertToEntityProperty(String databaseValue) {

        if (databaseValue == null) {
            return null;
        } else {
            // The bean type is not generic, so this TypeToken gives the same result as passing
            // HandClapCommonBean.class to fromJson.
            Type listType = new TypeToken<HandClapCommonBean>() {
            }.getType();
            HandClapCommonBean handClapCommonBean = new Gson().fromJson(databaseValue, listType);
            return handClapCommonBean;
        }
    }

    @Override
    public String convertToDatabaseValue(HandClapCommonBean entityProperty) {

        if (entityProperty == null) {
            return null;
        } else {
            String handClapCommonBean = new Gson().toJson(entityProperty);
            return handClapCommonBean;
        }
    }
}
