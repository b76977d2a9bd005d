/*
 * Edits a free-text note for a cellar entry. It pre-fills the field from the "note" extra and
 * returns the edited text as "note" with RESULT_OK when the add action is chosen. The home button
 * closes without setting a result. The counter shows maxLength characters left before typing, and
 * a CharCountWatcher built with this activity is attached to the field.
 */
package com.soltator.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import com.soltator.views.ViewUtils;

import app.listeners.CharCountWatcher;
import app.util2.UserUtils;

import soltator.web.app.R;

public class MyCellarNoteActivity extends BaseActivity
{

  public EditText noteEditText;
  public TextView charactersTextView;
  /**
   * Only used to fill the initial characters-left text.
   */
  public int maxLength = 512;

  /**
   * Every exit passes through here: it toggles the soft keyboard and slides the screen out toward
   * the bottom.
   */
  @Override public final void finish()
  {
    super.finish();
    UserUtils.toggleSoftInput(this);
    overridePendingTransition(R.anim.steady_animation, R.anim.out_from_bottom);
  }

  @Override public final void onCreate(final Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.add_to_my_collection_note_screen);
    noteEditText = findViewById(R.id.note_edittext);
    charactersTextView = findViewById(R.id.charaters_textview);
    charactersTextView.setText(String.format(getString(R.string.charactersLeft), maxLength));
    final String previousValue = getIntent().getStringExtra("note");
    noteEditText.addTextChangedListener(new CharCountWatcher(this));
    if (!TextUtils.isEmpty(previousValue))
    {
      noteEditText.setText(previousValue);
      // Places the cursor after the restored note so typing continues at its end.
      noteEditText.setSelection(previousValue.length());
    }
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setHomeButtonEnabled(true);
    ViewUtils.setActionBarTypeface(this);
  }

  @Override public final boolean onCreateOptionsMenu(final Menu menu)
  {
    // Inflate the menu; this adds items to the action bar if it is present.
    getMenuInflater().inflate(R.menu.my_cellar_note, menu);
    // When a note already exists, the add action is relabelled as done.
    if (!TextUtils.isEmpty(getIntent().getStringExtra("note")))
    {
      final MenuItem addMenuItem = menu.findItem(R.id.action_add);
      addMenuItem.setTitle(R.string.done);
    }
    return true;
  }

  @Override public final boolean onOptionsItemSelected(final MenuItem item)
  {
    // Handle item selection
    switch (item.getItemId())
    {
      case android.R.id.home:
        finish();
        return true;
      case R.id.action_add:
        // Returns the current text even when it is empty, so clearing the field sends an empty
        // note back.
        final Intent intent = new Intent();
        intent.putExtra("note", noteEditText.getText().toString());
        setResult(RESULT_OK, intent);
        finish();
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }
}
