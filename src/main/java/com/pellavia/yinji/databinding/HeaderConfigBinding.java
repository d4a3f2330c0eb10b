/*
 * Binds a header layout whose root is itself a Toolbar. inflate creates the tree, and bind
 * resolves the back icon, two gap views, the subtitle area with two images and a text, and three
 * tab groups, each with a text and a bottom line. bind checks the views in a fixed order and
 * throws at the first one missing, so every field is non-null once a binding exists. The toolbar
 * field and getRoot() hold the same Toolbar object.
 */
package com.pellavia.yinji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellavia.yinji.R;

public final class HeaderConfigBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final View gapOne;

  @NonNull
  public final View gapTwo;

  @NonNull
  public final RelativeLayout rlSubtitle;

  /**
   * Field names use digits while ids use words: tab1 is read from R.id.tab_one, tab2 from tab_two,
   * tab3 from tab_three.
   */
  @NonNull
  public final TextView tab1;

  @NonNull
  public final View tabOneBtLine;

  @NonNull
  public final LinearLayout tabOneGroup;

  /**
   * tab3 and its line and group come before the tab two views here, in the constructor and in
   * bind. Match these by name, not by position.
   */
  @NonNull
  public final TextView tab3;

  @NonNull
  public final View tabThreeBtLine;

  @NonNull
  public final LinearLayout tabThreeGroup;

  @NonNull
  public final TextView tab2;

  @NonNull
  public final View tabTwoBtLine;

  @NonNull
  public final LinearLayout tabTwoGroup;

  /**
   * Not looked up by id: bind assigns the root view itself, so toolbar is the same object that
   * getRoot() returns.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarSubtitleImage;

  @NonNull
  public final ImageView toolbarSubtitleImage2;

  @NonNull
  public final TextView toolbarSubtitleText;

  /**
   * Parameters follow bind's lookup order. Several neighbouring parameters share a type (View for
   * gapOne, gapTwo and the bottom lines, TextView for the tabs), so swapping them would compile
   * and bind the wrong views.
   */
  private HeaderConfigBinding(@NonNull Toolbar rootView, @NonNull ImageView back,
      @NonNull View gapOne, @NonNull View gapTwo, @NonNull RelativeLayout rlSubtitle,
      @NonNull TextView tab1, @NonNull View tabOneBtLine, @NonNull LinearLayout tabOneGroup,
      @NonNull TextView tab3, @NonNull View tabThreeBtLine, @NonNull LinearLayout tabThreeGroup,
      @NonNull TextView tab2, @NonNull View tabTwoBtLine, @NonNull LinearLayout tabTwoGroup,
      @NonNull Toolbar toolbar, @NonNull ImageView toolbarSubtitleImage,
      @NonNull ImageView toolbarSubtitleImage2, @NonNull TextView toolbarSubtitleText) {
    this.rootView = rootView;
    this.back = back;
    this.gapOne = gapOne;
    this.gapTwo = gapTwo;
    this.rlSubtitle = rlSubtitle;
    this.tab1 = tab1;
    this.tabOneBtLine = tabOneBtLine;
    this.tabOneGroup = tabOneGroup;
    this.tab3 = tab3;
    this.tabThreeBtLine = tabThreeBtLine;
    this.tabThreeGroup = tabThreeGroup;
    this.tab2 = tab2;
    this.tabTwoBtLine = tabTwoBtLine;
    this.tabTwoGroup = tabTwoGroup;
    this.toolbar = toolbar;
    this.toolbarSubtitleImage = toolbarSubtitleImage;
    this.toolbarSubtitleImage2 = toolbarSubtitleImage2;
    this.toolbarSubtitleText = toolbarSubtitleText;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. The view is attached separately so bind receives the
    // inflated Toolbar root rather than parent. A null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.header_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderConfigBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stops the block at the first missing id. For example, a layout without both
    // tab_three and toolbar_subtitle_text reports tab_three, because that check comes first.
    missingId: {
      ImageView back = ViewBindings.findChildViewById(rootView, R.id.back);
      if (back == null) {
        id = R.id.back;
        break missingId;
      }

      View gapOne = ViewBindings.findChildViewById(rootView, R.id.gapOne);
      if (gapOne == null) {
        id = R.id.gapOne;
        break missingId;
      }

      View gapTwo = ViewBindings.findChildViewById(rootView, R.id.gapTwo);
      if (gapTwo == null) {
        id = R.id.gapTwo;
        break missingId;
      }

      RelativeLayout rlSubtitle = ViewBindings.findChildViewById(rootView, R.id.rl_subtitle);
      if (rlSubtitle == null) {
        id = R.id.rl_subtitle;
        break missingId;
      }

      // The variable is named tab1 but the id searched is tab_one. Renaming either side means
      // keeping this mapping intact.
      TextView tab1 = ViewBindings.findChildViewById(rootView, R.id.tab_one);
      if (tab1 == null) {
        id = R.id.tab_one;
        break missingId;
      }

      View tabOneBtLine = ViewBindings.findChildViewById(rootView, R.id.tab_one_bt_line);
      if (tabOneBtLine == null) {
        id = R.id.tab_one_bt_line;
        break missingId;
      }

      LinearLayout tabOneGroup = ViewBindings.findChildViewById(rootView, R.id.tab_one_group);
      if (tabOneGroup == null) {
        id = R.id.tab_one_group;
        break missingId;
      }

      TextView tab3 = ViewBindings.findChildViewById(rootView, R.id.tab_three);
      if (tab3 == null) {
        id = R.id.tab_three;
        break missingId;
      }

      View tabThreeBtLine = ViewBindings.findChildViewById(rootView, R.id.tab_three_bt_line);
      if (tabThreeBtLine == null) {
        id = R.id.tab_three_bt_line;
        break missingId;
      }

      LinearLayout tabThreeGroup = ViewBindings.findChildViewById(rootView, R.id.tab_three_group);
      if (tabThreeGroup == null) {
        id = R.id.tab_three_group;
        break missingId;
      }

      TextView tab2 = ViewBindings.findChildViewById(rootView, R.id.tab_two);
      if (tab2 == null) {
        id = R.id.tab_two;
        break missingId;
      }

      View tabTwoBtLine = ViewBindings.findChildViewById(rootView, R.id.tab_two_bt_line);
      if (tabTwoBtLine == null) {
        id = R.id.tab_two_bt_line;
        break missingId;
      }

      LinearLayout tabTwoGroup = ViewBindings.findChildViewById(rootView, R.id.tab_two_group);
      if (tabTwoGroup == null) {
        id = R.id.tab_two_group;
        break missingId;
      }

      // The root cast runs before the three subtitle lookups. A root that is not a Toolbar throws
      // ClassCastException here, even if those subtitle views are also absent.
      Toolbar toolbar = (Toolbar) rootView;

      ImageView toolbarSubtitleImage = ViewBindings.findChildViewById(rootView, R.id.toolbar_subtitle_image);
      if (toolbarSubtitleImage == null) {
        id = R.id.toolbar_subtitle_image;
        break missingId;
      }

      ImageView toolbarSubtitleImage2 = ViewBindings.findChildViewById(rootView, R.id.toolbar_subtitle_image2);
      if (toolbarSubtitleImage2 == null) {
        id = R.id.toolbar_subtitle_image2;
        break missingId;
      }

      TextView toolbarSubtitleText = ViewBindings.findChildViewById(rootView, R.id.toolbar_subtitle_text);
      if (toolbarSubtitleText == null) {
        id = R.id.toolbar_subtitle_text;
        break missingId;
      }

      // rootView is cast again for the private root field, and toolbar, the same object, fills the
      // toolbar parameter.
      return new HeaderConfigBinding((Toolbar) rootView, back, gapOne, gapTwo, rlSubtitle, tab1,
          tabOneBtLine, tabOneGroup, tab3, tabThreeBtLine, tabThreeGroup, tab2, tabTwoBtLine,
          tabTwoGroup, toolbar, toolbarSubtitleImage, toolbarSubtitleImage2, toolbarSubtitleText);
    }
    // Only the breaks reach this line, so id always holds the first missing view's id.
    // getResourceName turns it into the full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
