/*
 * Holds the maps receive permission name as a constant.
 */
package com.galririo.satfinder;

public final class Manifest {
    public static final class permission {
        public static final String MAPS_RECEIVE="com.galririo.satfinder.permission.MAPS_RECEIVE";
    }
}
