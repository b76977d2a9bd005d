package com.soltator.requestbodies;

// CHECKSTYLE IGNORE HideUtilityClassConstructorCheck FOR NEXT 1 LINE
public class DeleteUserPhotoBody {

    /**
     * Serializing this body sends image as null to clear the photo.
     */
    public final String image = null;

    public DeleteUserPhotoBody() {
    }
}
