/*
 * Joins Hilt's ViewModelComponent with the view-model factories entry point;
 * ViewModelProviderFactory extends it and supplies the map.
 */
package com.soltator;

import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

public abstract class ViewModelBase implements
        HiltViewModelFactory.ViewModelFactoriesEntryPoint,
        dagger.hilt.android.components.ViewModelComponent,
        GeneratedComponent {
}
