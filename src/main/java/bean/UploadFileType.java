/*
 * Describes one upload file type: a type name, a list of child type strings and the addWaterBitmap
 * flag. The two-argument constructor leaves that flag false, so only setAddWaterBitmap turns it
 * on. The child list is held by reference, not copied.
 */
package bean;

import java.util.ArrayList;

public class UploadFileType {
    private String typeName;
    private ArrayList<String> childType;
    private boolean addWaterBitmap;

    public UploadFileType() {
    }

    public UploadFileType(String typeName, ArrayList<String> childType) {
        this.typeName = typeName;
        this.childType = childType;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public ArrayList<String> getChildType() {
        return childType;
    }

    public void setChildType(ArrayList<String> childType) {
        this.childType = childType;
    }

    public boolean isAddWaterBitmap() {
        return addWaterBitmap;
    }

    public void setAddWaterBitmap(boolean addWaterBitmap) {
        this.addWaterBitmap = addWaterBitmap;
    }
}
