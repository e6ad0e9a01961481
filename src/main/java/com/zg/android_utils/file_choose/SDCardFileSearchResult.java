/*
 * Holds the results of a storage scan: one list of files for the phone's own folders, and a map
 * from package name to that app's files.
 */
package com.zg.android_utils.file_choose;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SDCardFileSearchResult {
    private List<Map<String, Object>> phoneSystemFileList = new ArrayList<>();
    private Map<String, List<Map<String, Object>>> elseAppFileMap = new HashMap<>();

    public List<Map<String, Object>> getPhoneSystemFileList() {
        return phoneSystemFileList;
    }

    public void setPhoneSystemFileList(List<Map<String, Object>> phoneSystemFileList) {
        // Appends rather than replaces, so repeated calls accumulate; the getter returns this same
        // live list.
        this.phoneSystemFileList.addAll(phoneSystemFileList);
    }

    public Map<String, List<Map<String, Object>>> getElseAppFileMap() {
        return elseAppFileMap;
    }

    public void addElseAppFileMap(String packageName, List<Map<String, Object>> elseAppFileList) {
        // A package name given twice keeps only the last list.
        this.elseAppFileMap.put(packageName, elseAppFileList);
    }
}
