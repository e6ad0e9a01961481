/*
 * Plain mutable holder for an app link: a title, a path, a prompt, text content, a list of image
 * paths and an extra string. It has an empty constructor, an all-field constructor and a getter
 * and setter for each field. None of them validate anything, so any field may be null. The image
 * path list is kept by reference, so changes the caller makes to that list later show through the
 * getter.
 */
package bean;

import java.util.List;

public class AppLinkBean {
    private String app_link_title;
    private String app_link_path;
    private String app_link_prompt;
    private String app_link_content;
    /**
     * Constructor and setter store the caller's list object itself, so it is shared rather than
     * owned by this bean.
     */
    private List<String> app_link_image_path;
    private String app_link_extra;

    /**
     * Leaves every field null, including the image path list.
     */
    public AppLinkBean() {
    }

    /**
     * Arguments are assigned in field order; the five String parameters are not told apart by
     * type, so swapping two of them still compiles.
     */
    public AppLinkBean(String app_link_title, String app_link_path, String app_link_prompt, String app_link_content, List<String> app_link_image_path, String app_link_extra) {
        this.app_link_title = app_link_title;
        this.app_link_path = app_link_path;
        this.app_link_prompt = app_link_prompt;
        this.app_link_content = app_link_content;
        this.app_link_image_path = app_link_image_path;
        this.app_link_extra = app_link_extra;
    }

    public String getApp_link_title() {
        return app_link_title;
    }

    public void setApp_link_title(String app_link_title) {
        this.app_link_title = app_link_title;
    }

    public String getApp_link_path() {
        return app_link_path;
    }

    public void setApp_link_path(String app_link_path) {
        this.app_link_path = app_link_path;
    }

    public String getApp_link_prompt() {
        return app_link_prompt;
    }

    public void setApp_link_prompt(String app_link_prompt) {
        this.app_link_prompt = app_link_prompt;
    }

    public String getApp_link_content() {
        return app_link_content;
    }

    public void setApp_link_content(String app_link_content) {
        this.app_link_content = app_link_content;
    }

    public List<String> getApp_link_image_path() {
        return app_link_image_path;
    }

    public void setApp_link_image_path(List<String> app_link_image_path) {
        this.app_link_image_path = app_link_image_path;
    }

    public String getApp_link_extra() {
        return app_link_extra;
    }

    public void setApp_link_extra(String app_link_extra) {
        this.app_link_extra = app_link_extra;
    }
}
