package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for a scrolling form of buttons, text fields and labels, all kept in final fields.
 */
public final class ScrollFormBinding implements ViewBinding {
    public final ScrollView rootView;
    public final Button button1;
    public final EditText input1;
    public final Button button2;
    public final TextView text;
    public final EditText input2;
    public final Button button3;
    public final TextView text3;
    public final Button button4;
    public final Button button5;
    public final Button button6;
    public final Button button7;
    public final Button button8;
    public final Button button9;
    public final Button button10;
    public final EditText input3;
    public final Button button11;
    public final EditText input4;
    public final TextView text2;
    public final Button button12;
    public final Button button13;
    public final Button save;
    public final Button button14;
    public final Button button15;
    public final Button button16;
    public final Button button17;
    public final Button button18;
    public final EditText input5;
    public final EditText input6;
    public final Button button19;
    public final Button button20;
    public final EditText input7;
    public final Button button21;
    public final EditText input8;



    /**
     * Arguments are matched by position, and the numbering is shifted: button1 is stored in
     * button2, button2 in button3, and so on up to button13, which becomes save. A caller that
     * goes by name alone puts views into the wrong fields.
     */
    public ScrollFormBinding(ScrollView rootView, Button button, EditText editText, Button button1, TextView textView, EditText editText2, Button button2, TextView textView2, Button button3, Button button4, Button button5, Button button6, Button button7, Button button8, Button button9, EditText editText3, Button button10, EditText editText4, TextView textView3, Button button11, Button button12, Button button13, Button button14, Button button15, Button button16, Button button17, Button button18, EditText editText5, EditText editText6, Button button19, Button button20, EditText editText7, Button button21, EditText editText8) {
        this.rootView = rootView;
        this.button1 = button;
        this.input1 = editText;
        this.button2 = button1;
        this.text = textView;
        this.input2 = editText2;
        this.button3 = button2;
        this.text3 = textView2;
        this.button4 = button3;
        this.button5 = button4;
        this.button6 = button5;
        this.button7 = button6;
        this.button8 = button7;
        this.button9 = button8;
        this.button10 = button9;
        this.input3 = editText3;
        this.button11 = button10;
        this.input4 = editText4;
        this.text2 = textView3;
        this.button12 = button11;
        this.button13 = button12;
        // The thirteenth button argument becomes save rather than a numbered button field.
        this.save = button13;
        this.button14 = button14;
        this.button15 = button15;
        this.button16 = button16;
        this.button17 = button17;
        this.button18 = button18;
        this.input5 = editText5;
        this.input6 = editText6;
        this.button19 = button19;
        this.button20 = button20;
        this.input7 = editText7;
        this.button21 = button21;
        this.input8 = editText8;

    }


    @Override
    public final View getRoot() {
        return rootView;
    }


}
