/*
 * Converts a List of CompanyUser to a JSON string with Gson and back, so greenDAO can keep the
 * whole list in one text column; null stays null in both directions.
 */
package greendao.transferred;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class CompanyUserConverter implements PropertyConverter<List<CompanyUser>, String> {

    @Override
    public List<CompanyUser> convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        } else {
            // The anonymous TypeToken subclass captures ArrayList<CompanyUser>, which lets Gson
            // fill in typed elements despite erasure.
            Type listType = new TypeToken<ArrayList<CompanyUser>>() {}.getType();
            List<CompanyUser> companyUsers = new Gson().fromJson(databaseValue, listType);

            return companyUsers;
        }
    }

    @Override
    public String convertToDatabaseValue(List<CompanyUser> entityProperty) {
        if (entityProperty == null) {
            return null;
        } else {
            String companyUsers = new Gson().toJson(entityProperty);

            return companyUsers;
        }
    }


}
