/*
 * Holds the views of a scrolling form of buttons, text inputs and labels under a ScrollView, which
 * getRoot returns. The constructor stores thirty-three views, each in the field named for it, and
 * does nothing else. What each button triggers and how the inputs are read is left to the code
 * that holds the binding.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class ScrollFormBinding implements ViewBinding {
    public final ScrollView rootView;
    public final Button acomment;
    /**
     * Input fields are EditTexts, so their contents come back as text; the binding does no parsing
     * or validation.
     */
    public final EditText activityId;
    public final Button boxContent;
    /**
     * brandModel, daysSinceLastOrder and remoteConfig are the three TextViews; every other field
     * is a Button or an EditText.
     */
    public final TextView brandModel;
    public final EditText cartId;
    public final Button club;
    public final TextView daysSinceLastOrder;
    public final Button followRequest;
    public final Button friendJoined;
    public final Button goProfile;
    public final Button fourthUserComment;
    public final Button launchCart;
    public final Button like;
    public final Button manualMatching;
    public final EditText merchantId;
    public final Button notifications;
    public final EditText receiverUserId;
    public final TextView remoteConfig;
    public final Button secondUserComment;
    public final Button secondUserLiked;
    public final Button shoppingCartsOverview;
    public final Button showDetails;
    public final Button sisuRemind;
    public final Button streamActivity;
    public final Button testPushNotification;
    public final Button toplists;
    public final EditText userId;
    public final EditText vintageId;
    public final Button firstUserComment;
    public final Button firstUserLiked;
    public final EditText wineId;
    public final Button thirdUserComment;
    public final EditText year;



    /**
     * Arguments are matched by position, in the order of the layout's view ids, and each is kept
     * in the field named for its view.
     */
    public ScrollFormBinding(ScrollView rootView, Button button, EditText editText, Button button1, TextView textView, EditText editText2, Button button2, TextView textView2, Button button3, Button button4, Button button5, Button button6, Button button7, Button button8, Button button9, EditText editText3, Button button10, EditText editText4, TextView textView3, Button button11, Button button12, Button button13, Button button14, Button button15, Button button16, Button button17, Button button18, EditText editText5, EditText editText6, Button button19, Button button20, EditText editText7, Button button21, EditText editText8) {
        // Twenty-two Buttons, eight EditTexts and three TextViews arrive under generic positional
        // names. A swap between two arguments of the same type compiles and silently binds the
        // wrong view to a field.
        this.rootView = rootView;
        this.acomment = button;
        this.activityId = editText;
        this.boxContent = button1;
        this.brandModel = textView;
        this.cartId = editText2;
        this.club = button2;
        this.daysSinceLastOrder = textView2;
        this.followRequest = button3;
        this.friendJoined = button4;
        this.goProfile = button5;
        this.fourthUserComment = button6;
        this.launchCart = button7;
        this.like = button8;
        this.manualMatching = button9;
        this.merchantId = editText3;
        this.notifications = button10;
        this.receiverUserId = editText4;
        this.remoteConfig = textView3;
        this.secondUserComment = button11;
        this.secondUserLiked = button12;
        this.shoppingCartsOverview = button13;
        this.showDetails = button14;
        this.sisuRemind = button15;
        this.streamActivity = button16;
        this.testPushNotification = button17;
        this.toplists = button18;
        this.userId = editText5;
        this.vintageId = editText6;
        this.firstUserComment = button19;
        this.firstUserLiked = button20;
        this.wineId = editText7;
        this.thirdUserComment = button21;
        this.year = editText8;

    }


    @Override
    public final View getRoot() {
        // A ScrollView accepts only one direct child, so the form's views sit inside that single
        // child and scroll together.
        return rootView;
    }


}
