package bean;

/**
 * Names the native page the web page asks to open.
 */
public class OpenLocalBean {

    private String className;

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }
}
