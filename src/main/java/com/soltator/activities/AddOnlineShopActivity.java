/*
 * Form for adding an online shop by name and web address. onCreate wires the fields, their labels
 * and their clear icons to this class as click listener. It also attaches text watchers and touch
 * listeners, and sends keyboard actions to onEditorAction. submitForm checks both fields, creates
 * the place through PlaceHelper, and returns the name, the URL and the new place id as RESULT_OK
 * data.
 */
package com.soltator.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import app.listeners.AddOnlineShopClearWatcher;
import app.listeners.AddOnlineShopTextWatcher;
import app.listeners.SearchFieldTouchListener;
import listeners.UrlFieldTouchListener;
import app.util2.PlaceHelper;
import app.util2.UserUtils;

import com.soltator.views.ViewUtils;

import org.json.JSONObject;

import soltator.web.app.R;

public class AddOnlineShopActivity extends BaseFragmentActivity implements View.OnClickListener, TextView.OnEditorActionListener {
    /**
     * Found in onCreate, so these stay null before it runs.
     */
    public EditText nameEdit, addressUrlEdit;
    /**
     * Set in onCreateOptionsMenu, which reads nameEdit, so the menu must be built after onCreate
     * has found the views.
     */
    public MenuItem addMenuItem;
    public TextView nameLabel, addressUrlLabel;
    public ImageView nameClearButton, urlClearButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_online_shop);

        // Asks for the soft keyboard before the views are looked up.
        init();

        nameLabel = (TextView) findViewById(R.id.txtName);
        addressUrlLabel = (TextView) findViewById(R.id.txtAddressUrl);
        addressUrlEdit = (EditText) findViewById(R.id.edtAddressUrl);
        nameEdit = (EditText) findViewById(R.id.edtName);
        nameClearButton = (ImageView) findViewById(R.id.imgNameClear);
        urlClearButton = (ImageView) findViewById(R.id.imgUrlClear);

        nameClearButton.setOnClickListener(this);
        urlClearButton.setOnClickListener(this);
        nameLabel.setOnClickListener(this);
        addressUrlLabel.setOnClickListener(this);
        addressUrlEdit.setOnClickListener(this);
        nameEdit.setOnClickListener(this);
        nameEdit.addTextChangedListener(new AddOnlineShopTextWatcher(this));

        addressUrlEdit.addTextChangedListener(new AddOnlineShopClearWatcher(this));
        nameEdit.setOnTouchListener(new SearchFieldTouchListener(this));
        addressUrlEdit.setOnTouchListener(new UrlFieldTouchListener(this));

        nameEdit.setOnEditorActionListener(this);
        addressUrlEdit.setOnEditorActionListener(this);

        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            ViewUtils.setActionBarTypeface(this);
        }
    }

    public final void init() {
        final InputMethodManager systemService = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (systemService != null) {
            // toggleSoftInput switches the keyboard's visibility; SHOW_FORCED asks that it stay
            // shown until hidden explicitly.
            systemService.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.add_online_shop, menu);
        addMenuItem = menu.findItem(R.id.action_add);
        // Add starts enabled only if the name has a non-space character. For example, "  " trims
        // to length 0, so Add is disabled.
        addMenuItem.setEnabled(nameEdit.getText().toString().trim().length() > 0);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        final int itemId = item.getItemId();
        switch (itemId) {
            case R.id.action_add:
                UserUtils.hideKeyboard(this);
                submitForm();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public final void submitForm() {
        // Reset errors.
        nameEdit.setError(null);
        addressUrlEdit.setError(null);

        String address = addressUrlEdit.getText().toString();

        boolean cancel = false;

        // An empty address counts as invalid too
        boolean invalidUrl = TextUtils.isEmpty(address) || !Patterns.WEB_URL.matcher(address).matches();


        // WEB_URL must match the whole, untrimmed text, so an address with a trailing space fails
        // here.
        if (invalidUrl) {
            addressUrlEdit.setError(getString(R.string.invalid_website));
            cancel = true;
        }

        // Check for a valid name
        if (TextUtils.isEmpty(nameEdit.getText().toString())) {
            nameEdit.setError(getString(R.string.error_field_required));
            cancel = true;
        }

        // Both checks run before returning, so every invalid field shows its error at the same
        // time.
        if (cancel) {
            return;
        }

        // The place is created from the raw field texts, and the same texts go into the result
        // below.
        final long placeId = PlaceHelper.createOnlinePlace(this, nameEdit.getText().toString(), addressUrlEdit.getText().toString());

        Intent intent = new Intent();
        intent.putExtra("shop_name", nameEdit.getText().toString());
        intent.putExtra("shop_address_url", addressUrlEdit.getText().toString());
        intent.putExtra("location_id", placeId);
        setResult(RESULT_OK, intent);

        // Ends the screen after any shared-element return transition instead of finishing at once.
        supportFinishAfterTransition();
    }

    @Override
    public final void onFacebookLoginResult(JSONObject response, boolean error) {
    }

    @Override
    public void onClick(View v) {
        final int id1 = v.getId();
        if (id1 == R.id.imgNameClear) {
            // Clearing with setText fires the watchers attached to the field, just as typing does.
            nameEdit.setText("");
        }
        else if (id1 == R.id.imgUrlClear) {
            addressUrlEdit.setText("");
        }
        else if (id1 == R.id.txtAddressUrl) {
            // A label tap moves focus to its field. performClick then reaches this same onClick
            // with the field's id, which matches no branch.
            addressUrlEdit.requestFocus();
            addressUrlEdit.performClick();
        }
        else if (id1 == R.id.txtName) {
            nameEdit.requestFocus();
            nameEdit.performClick();
        }
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Any editor action from the URL field submits the form, and actions from the name field
        // are ignored. Returning false keeps the default handling, such as moving focus.
        if (v.getId() == R.id.edtAddressUrl) {
            submitForm();
        }

        return false;
    }
}
