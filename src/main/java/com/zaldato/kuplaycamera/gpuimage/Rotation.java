package com.zaldato.kuplaycamera.gpuimage;

/**
 * Clockwise rotation of an image in steps of 90 degrees.
 */
public enum Rotation {
    NORMAL, ROTATION_90, ROTATION_180, ROTATION_270;

    /** The angle in degrees: 0, 90, 180 or 270. */
    public int asInt() {
        // The default is reached only by a constant that has no case here.
        switch (this) {
            case NORMAL:
                return 0;
            case ROTATION_90:
                return 90;
            case ROTATION_180:
                return 180;
            case ROTATION_270:
                return 270;
            default:
                throw new IllegalStateException("Unknown Rotation!");
        }
    }

    /** The rotation for an angle in degrees (0, 90, 180, 270; 360 is NORMAL). */
    public static Rotation fromInt(int rotation) {
        // Only these exact values are accepted, with 360 taken as a full turn. Anything else, such
        // as -90 or 450, throws IllegalStateException.
        switch (rotation) {
            case 0:
            case 360:
                return NORMAL;
            case 90:
                return ROTATION_90;
            case 180:
                return ROTATION_180;
            case 270:
                return ROTATION_270;
            default:
                throw new IllegalStateException(rotation + " is an unknown rotation. Needs to be either 0, 90, 180 or 270!");
        }
    }
}
