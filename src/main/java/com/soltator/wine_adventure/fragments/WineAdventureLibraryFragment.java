/*
 * Declares the library screen as a ScreenFragment that adds no behavior.
 */
package com.soltator.wine_adventure.fragments;

import app.adventure.ui.ScreenFragment;

public class WineAdventureLibraryFragment extends ScreenFragment {
}
