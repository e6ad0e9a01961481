/*
 * Public-field theme holder whose image and color fields are untyped Object values.
 */
package bean;

public class ThemeBean {
    //皮肤数据结构
    public String themeId;
    public Object topbarImage;
    public Object topbarFilterColor;
    public Object otherImage;
    public Object otherImage2;
    public Object topbarBackImage;
}
