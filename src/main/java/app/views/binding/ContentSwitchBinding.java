/*
 * Gives one type to three different layouts that share title, subtitle, footer and action slots: a
 * ScrollView screen (variant 1), a ConstraintLayout screen (variant 0) and a CardView card
 * (variant 2). Each constructor fixes its own variant, and getRoot casts root back to the class
 * that variant implies. The shared slots are typed loosely because each layout puts a different
 * widget in them, so callers must check variant before casting a field.
 */
package app.views.binding;

import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.soltator.views.databinding.CustomTabFriendsBinding;

import app.ui.binding.ProgressBarBinding;
import androidx.viewbinding.ViewBinding;

public final class ContentSwitchBinding implements ViewBinding {
  public final Button actionButton;
  public final View contentList;
  /**
   * Holds a ProgressBarBinding in variant 1, an ImageView in variant 0 and a ChipGroup in variant
   * 2, hence Object.
   */
  public final Object contentView;
  public final TextView footerText;
  public final ViewGroup root;
  /**
   * Holds a ScrollView in variant 1, a Button in variant 0 and a nested CustomTabFriendsBinding in
   * variant 2.
   */
  public final Object scrollContent;
  public final TextView subtitleText;
  public final TextView titleText;
  // Layout this binding was built for; decides the type of the root view.
  public final int variant;
  
  @Override
  public final View getRoot() {
    // Example: a binding made by the CardView constructor has variant 2, falls to default and
    // returns root as a CardView; variant 0 breaks out to the ConstraintLayout cast.
    switch (this.variant) {
      default: 
        return (CardView)this.root;
      case 1: 
        return (ScrollView)this.root;
      case 0: 
        break;
    } 
    return (ConstraintLayout)this.root;
  }
  
  public ContentSwitchBinding(ScrollView root, TextView titleText, ProgressBarBinding contentView, ScrollView scrollContent, Button actionButton, TextView subtitleText, LinearLayout contentList, TextView footerText) {
    this.variant = 1;
    this.root = root;
    this.titleText = titleText;
    this.contentView = contentView;
    this.scrollContent = scrollContent;
    this.actionButton = actionButton;
    this.subtitleText = subtitleText;
    this.contentList = contentList;
    this.footerText = footerText;
  }
  
  public ContentSwitchBinding(ConstraintLayout root, TextView titleText, TextView subtitleText, Button actionButton, Button scrollContent, ImageView contentView, TextView footerText, TextureView contentList) {
    this.variant = 0;
    this.root = root;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.actionButton = actionButton;
    this.scrollContent = scrollContent;
    this.contentView = contentView;
    this.footerText = footerText;
    this.contentList = contentList;
  }
  
  public ContentSwitchBinding(CardView root, TextView titleText, ChipGroup contentView, Chip footerText, Chip actionButton, CustomTabFriendsBinding scrollContent, TextView subtitleText, RecyclerView contentList) {
    this.variant = 2;
    this.root = root;
    this.titleText = titleText;
    this.contentView = contentView;
    this.footerText = footerText;
    this.actionButton = actionButton;
    this.scrollContent = scrollContent;
    this.subtitleText = subtitleText;
    this.contentList = contentList;
  }
}
