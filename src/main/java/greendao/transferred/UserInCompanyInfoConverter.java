/*
 * Keeps a List of UserInCompanyInfo in one database string by writing it as JSON with Gson and
 * reading it back the same way; a null list and a null string convert to each other.
 */
package greendao.transferred;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class UserInCompanyInfoConverter implements PropertyConverter<List<UserInCompanyInfo>, String> {

    @Override
    public List<UserInCompanyInfo> convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        } else {
            // The token records ArrayList<UserInCompanyInfo>, so Gson returns typed
            // UserInCompanyInfo elements in an ArrayList.
            Type listType = new TypeToken<ArrayList<UserInCompanyInfo>>() {}.getType();
            List<UserInCompanyInfo> userInCompanyInfos = new Gson().fromJson(databaseValue, listType);

            return userInCompanyInfos;
        }
    }

    @Override
    public String convertToDatabaseValue(List<UserInCompanyInfo> entityProperty) {
        if (entityProperty == null) {
            return null;
        } else {
            String userInCompanyInfos = new Gson().toJson(entityProperty);

            return userInCompanyInfos;
        }
    }


}
