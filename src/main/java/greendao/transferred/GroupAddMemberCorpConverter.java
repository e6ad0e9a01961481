/*
 * Stores a List of ZuZhiGroupCanAddCorpBean as one JSON string through Gson and restores it on
 * read, so greenDAO needs no separate table for the list; null stays null in both directions.
 */
package greendao.transferred;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import greendao.bean.ZuZhiGroupCanAddCorpBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class GroupAddMemberCorpConverter implements PropertyConverter<List<ZuZhiGroupCanAddCorpBean>, String> {

    @Override
    public List<ZuZhiGroupCanAddCorpBean> convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        } else {
            // Without the full generic type, Gson could not tell the element class. With it, a
            // stored [] comes back as an empty ArrayList.
            Type listType = new TypeToken<ArrayList<ZuZhiGroupCanAddCorpBean>>() {}.getType();
            List<ZuZhiGroupCanAddCorpBean> zuZhiGroupCanAddCorpBeans = new Gson().fromJson(databaseValue, listType);

            return zuZhiGroupCanAddCorpBeans;
        }
    }

    @Override
    public String convertToDatabaseValue(List<ZuZhiGroupCanAddCorpBean> entityProperty) {
        if (entityProperty == null) {
            return null;
        } else {
            String zuZhiGroupCanAddCorpBeans = new Gson().toJson(entityProperty);

            return zuZhiGroupCanAddCorpBeans;
        }
    }


}
