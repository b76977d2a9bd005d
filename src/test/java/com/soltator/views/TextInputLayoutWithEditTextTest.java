/*
 * Checks that the input field swaps its background between the error frame and the plain frame as
 * the error flag is turned on and off.
 */
package com.soltator.views;

import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.ContextThemeWrapper;

import androidx.core.content.ContextCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// Input fields: the error frame comes and goes with the error
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TextInputLayoutWithEditTextTest {

    @Test
    public void turningTheErrorOffGivesTheFieldItsOwnFrameBack() {
        // Material widgets need a MaterialComponents theme, so the application context is wrapped
        // in one before the field is built.
        Context themed = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), com.google.android.material.R.style.Theme_MaterialComponents_Light);
        TextInputLayoutWithEditText field = new TextInputLayoutWithEditText(themed);
        field.setErrorEnabled(true);
        // Drawables loaded from one resource share their ConstantState through the Resources
        // cache, so assertSame shows which resource the background came from.
        assertSame(ContextCompat.getDrawable(themed, R.drawable.ruby_input_error).getConstantState(), field.getBackground().getConstantState());
        field.setErrorEnabled(false);
        assertSame(ContextCompat.getDrawable(themed, R.drawable.ruby_input).getConstantState(), field.getBackground().getConstantState());
    }
}
