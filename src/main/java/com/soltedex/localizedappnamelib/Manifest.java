/*
 * Holds the package's C2D_MESSAGE permission name as a constant.
 */
package com.soltedex.localizedappnamelib;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.garvaza.aos.notification.permission.C2D_MESSAGE";
    }
}
