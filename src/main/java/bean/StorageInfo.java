package bean;

import android.os.Environment;

/**
 * One storage volume: its mount path, its state (an Environment.MEDIA_* value) and whether it is
 * removable (an SD card).
 */
public class StorageInfo {

    public String path;
    public String state;
    public boolean isRemoveable;

    public StorageInfo(String path) {
        this.path = path;
    }

    public boolean isMounted() {
        return Environment.MEDIA_MOUNTED.equals(state);
    }
}
