/*
 * Serializes a List of GatherConversationBean to a JSON string with Gson for a single database
 * column and parses it back when the entity is loaded; a null value on either side converts to
 * null.
 */
package greendao.transferred;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import greendao.bean_dao.GatherConversationBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class ConversationGatherConverter implements PropertyConverter<List<GatherConversationBean>, String> {

    @Override
    public List<GatherConversationBean> convertToEntityProperty(String databaseValue) {

        if (databaseValue == null) {
            return null;
        } else {

            // The captured generic type tells Gson to create GatherConversationBean elements
            // inside an ArrayList instead of untyped maps.
            Type listType = new TypeToken<ArrayList<GatherConversationBean>>() {}.getType();
            List<GatherConversationBean> beanList = new Gson().fromJson(databaseValue, listType);

            return beanList;
        }

    }

    @Override
    public String convertToDatabaseValue(List<GatherConversationBean> entityProperty) {

        if (entityProperty == null) {
            return null;
        } else {
            String json = new Gson().toJson(entityProperty);

            return json;
        }

    }



}
