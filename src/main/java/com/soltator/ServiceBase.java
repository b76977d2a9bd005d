package com.soltator;

import components.GeneratedComponent;
import retained.RetainedComponent;

/**
 * Joins the retained-scope interfaces into one generated component type.
 */
public abstract class ServiceBase implements
        RetainedComponent,
        dagger.hilt.android.internal.managers.a_2.a_3,
        dagger.hilt.android.internal.managers.c_2.c_3,
        GeneratedComponent
{
}
