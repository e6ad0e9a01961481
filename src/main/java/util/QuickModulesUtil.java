/*
 * Reads string values from the asset modules.properties, loading it once into a shared static
 * table and returning "" for absent keys.
 */
package util;

import android.content.Context;

import java.io.InputStream;
import java.util.Properties;

public class QuickModulesUtil {

    static Properties props;

    public static String getProperties(Context context, String key) {
        if (props == null) {
            try {
                // props is set before the file opens, so a failed load leaves an empty table and
                // is never retried.
                props = new Properties();
                InputStream fis = context.getAssets().open("modules.properties");
                try {
                    props.load(fis);
                } finally {
                    fis.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String value = props != null ? props.getProperty(key) : "";
        return value != null ? value : "";
    }

}
