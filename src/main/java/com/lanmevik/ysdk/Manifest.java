/*
 * Holds the custom broadcast permission name as a constant for code references.
 */
package com.lanmevik.ysdk;

public final class Manifest {
    public static final class permission {
        public static final String KW_SDK_BROADCAST = "com.ykwl.tfscmx.yy.toutiao.permission.KW_SDK_BROADCAST";
    }
}
