/*
 * Maps a brand name to the package names listed for it. getValue scans the constants in
 * declaration order and returns the array of the first one whose brand equals the given name,
 * ignoring case.
 */
package com.zg.android_utils.app_keep_alive_set.perm;

public enum PhoneHousekeeperAndSet {
    MEIZU_GJ("MEIZU", new String[]{"com.meizu.safe"}),
    SAMSUNG_GJ("SAMSUNG", new String[]{"com.samsung.android.sm_cn","com.samsung.android.sm"}),
    OPPO_GJ("OPPO", new String[]{"com.coloros.phonemanager","com.oppo.safe","com.coloros.oppoguardelf","com.coloros.safecenter"}),
    VIVO_GJ("VIVO", new String[]{"com.iqoo.secure"}),
    SMARTISAN_GJ("SMARTISAN", new String[]{"com.smartisanos.security"});
    private String[] value;
    private String name;
    private PhoneHousekeeperAndSet(String  name,String[] value) {
        this.value = value;
        this.name = name;
    }

    public static String[] getValue(String name) {
            for (PhoneHousekeeperAndSet m : PhoneHousekeeperAndSet.values()) {
                // A null name throws NullPointerException here. For example, "oppo" returns the
                // four OPPO packages, and an unknown brand falls through to null.
                if (name.equalsIgnoreCase(m.name)) {
                    return m.value;
                }
            }
        return null;
    }
}
