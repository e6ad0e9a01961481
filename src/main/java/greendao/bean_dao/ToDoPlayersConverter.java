package greendao.bean_dao;

import cache.bean.ToDoPlayers;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Stores the player list as one JSON text column. A null list and a null column map to each other.
 */
public class ToDoPlayersConverter implements
        PropertyConverter<ArrayList<ToDoPlayers>, String> {
  @Override
  public ArrayList<ToDoPlayers> convertToEntityProperty(
          String databaseValue) {
    if (databaseValue == null) {
      return null;
    }
    Type listType = new TypeToken<ArrayList<ToDoPlayers>>() {
    }.getType();
    ArrayList<ToDoPlayers> players = new Gson().fromJson(
            databaseValue, listType);
    return players;
  }
  
  @Override
  public String convertToDatabaseValue(
          ArrayList<ToDoPlayers> entityProperty) {
    if (entityProperty == null) {
      return null;
    } else {
      String players = new Gson().toJson(entityProperty);
      return players;
    }
  }
}
