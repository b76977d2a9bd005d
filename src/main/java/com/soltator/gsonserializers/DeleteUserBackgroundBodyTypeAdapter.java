/*
 * Hands DeleteUserBackgroundBody's class to CustomNullsTypeAdapterFactory, so that factory applies
 * to this request body type.
 */
package com.soltator.gsonserializers;

import com.soltator.requestbodies.DeleteUserBackgroundBody;
import com.soltator.retrofit.CustomNullsTypeAdapterFactory;

public class DeleteUserBackgroundBodyTypeAdapter extends CustomNullsTypeAdapterFactory<DeleteUserBackgroundBody> {

    public DeleteUserBackgroundBodyTypeAdapter() {
        super(DeleteUserBackgroundBody.class);
    }
}
