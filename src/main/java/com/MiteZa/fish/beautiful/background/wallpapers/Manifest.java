/*
 * Exposes the package's C2D_MESSAGE permission name as a compile-time string constant.
 */
package com.MiteZa.fish.beautiful.background.wallpapers;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.MiteZa.fish.beautiful.background.wallpapers.permission.C2D_MESSAGE";
    }
}
