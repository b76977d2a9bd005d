package com.soltator;

import components.GeneratedComponent;
import viewmodel.ViewModelFactory;

/**
 * Supplies the view model map entry point that ViewModelProviderFactory fills.
 */
public abstract class ViewModelBase implements
        ViewModelFactory.ViewModelMapEntryPoint,
        GeneratedComponent {
}
