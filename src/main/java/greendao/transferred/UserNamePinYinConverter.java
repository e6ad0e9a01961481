/*
 * Turns a List of UserNamePinYin pairs into a JSON array string with Gson and parses it back on
 * read; null converts to null in both directions.
 */
package greendao.transferred;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class UserNamePinYinConverter implements PropertyConverter<List<UserNamePinYin>,String> {

    @Override
    public List<UserNamePinYin> convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        } else {
            // Gson matches fields by name, so each JSON object's hanZi and pingYin keys are read
            // into the matching fields of a new UserNamePinYin.
            Type listType = new TypeToken<ArrayList<UserNamePinYin>>() {}.getType();
            List<UserNamePinYin> userInCompanyInfos = new Gson().fromJson(databaseValue, listType);

            return userInCompanyInfos;
        }
    }

    @Override
    public String convertToDatabaseValue(List<UserNamePinYin> entityProperty) {
        if (entityProperty == null) {
            return null;
        } else {
            String userInCompanyInfos = new Gson().toJson(entityProperty);

            return userInCompanyInfos;
        }
    }
}
