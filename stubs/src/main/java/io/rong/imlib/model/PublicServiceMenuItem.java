// Stand-in for RongCloud IMLib: a public-service menu entry (type only in this app).
package io.rong.imlib.model;

public class PublicServiceMenuItem {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
