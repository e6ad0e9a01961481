/*
 * Holds the app's custom permission names as string constants so that code can use them without
 * retyping the literals. Each constant is a fixed compile-time string, so it must match the
 * permission names declared for the app.
 */
package com.cyviro.smart_message;

public final class Manifest {
    public static final class permission {
        /**
         * Built from the package name, e.g. "com.cyviro.smart_message" + ".permission.C2D_MESSAGE".
         */
        public static final String C2D_MESSAGE = "com.cyviro.smart_message.permission.C2D_MESSAGE";
        /**
         * Unlike the names around it, this one inserts a push segment between the package name and
         * the permission suffix.
         */
        public static final String MESSAGE = "com.cyviro.smart_message.push.permission.MESSAGE";
        public static final String MIPUSH_RECEIVE = "com.cyviro.smart_message.permission.MIPUSH_RECEIVE";
        public static final String PROCESS_PUSH_MSG = "com.cyviro.smart_message.permission.PROCESS_PUSH_MSG";
        public static final String PUSH_PROVIDER = "com.cyviro.smart_message.permission.PUSH_PROVIDER";
        public static final String PUSH_WRITE_PROVIDER =
                "com.cyviro.smart_message.permission.PUSH_WRITE_PROVIDER";
        /**
         * 个推
         */
        public static final String smart_message = "getui.permission.GetuiService.com.cyviro.smart_message";
    }
}
