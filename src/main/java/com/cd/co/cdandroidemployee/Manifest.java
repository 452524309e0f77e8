/*
 * Holds two permission names as string constants, the second scoped under this app's own package
 * name.
 */
package com.cd.co.cdandroidemployee;

public final class Manifest {
    public static final class permission {
        public static final String BAIDU_LOCATION_SERVICE="android.permission.BAIDU_LOCATION_SERVICE";
        public static final String JPUSH_MESSAGE="com.cd.co.cdandroidemployee.permission.JPUSH_MESSAGE";
    }
}
