/*
 * Request body whose single field, background_image, is fixed at null.
 */
package com.soltator.requestbodies;

public class DeleteUserBackgroundBody {

    public final String background_image = null;

    public DeleteUserBackgroundBody() {
    }
}
