/*
 * Holds the fully qualified name of the app's C2D_MESSAGE permission.
 */
package com.weldarel.dsasta;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "com.weldarel.dsasta.permission.C2D_MESSAGE";
    }

}
