/*
 * Hands DeleteUserPhotoBody's class to CustomNullsTypeAdapterFactory, so that factory applies to
 * this request body type.
 */
package com.soltator.gsonserializers;

import com.soltator.requestbodies.DeleteUserPhotoBody;
import com.soltator.retrofit.CustomNullsTypeAdapterFactory;

public class DeleteUserPhotoBodyTypeAdapter extends CustomNullsTypeAdapterFactory<DeleteUserPhotoBody> {

    public DeleteUserPhotoBodyTypeAdapter() {
        super(DeleteUserPhotoBody.class);
    }
}
