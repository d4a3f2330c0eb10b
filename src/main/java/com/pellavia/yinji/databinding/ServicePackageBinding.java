/*
 * Wraps the service package layout in a plain ViewBinding. inflate loads the layout and hands its
 * root to bind, which finds five required children by id and builds the binding, or throws with
 * the name of the first id it could not find. The binding keeps the root and the children as final
 * fields and holds no other state.
 */
package com.pellavia.yinji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellavia.yinji.R;

/**
 * Binding for service_package, one service package of the course detail with its selection mark,
 * name, price and clause button.
 */
public final class ServicePackageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView clauseButton;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final ImageView selectIcon;

  /**
   * Private, so bind is the only caller, and bind passes an argument here only after checking that
   * it is non-null.
   */
  private ServicePackageBinding(@NonNull LinearLayout rootView, @NonNull TextView clauseButton, @NonNull LinearLayout container, @NonNull TextView nameText, @NonNull TextView priceText, @NonNull ImageView selectIcon) {
    this.rootView = rootView;
    this.clauseButton = clauseButton;
    this.container = container;
    this.nameText = nameText;
    this.priceText = priceText;
    this.selectIcon = selectIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServicePackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the inflated root, not parent, is returned, while parent
   * still supplies the layout parameters. When attachToParent is true, parent must be non-null,
   * and the view is added to it after inflation.
   */
  @NonNull
  public static ServicePackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.service_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServicePackageBinding bind(@NonNull View rootView) {
    // Always holds the id currently being looked up, so after a break it names the view that was
    // missing.
    int id;
    // A missing child breaks out of this labeled block, past the return, to the error path below.
    missingId: {
      id = R.id.clause_button;
      TextView clauseButton = ViewBindings.findChildViewById(rootView, id);
      if (clauseButton == null) {
        break missingId;
      }

      // This container is a child found by id and is separate from the LinearLayout root that
      // getRoot returns.
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.select_icon;
      ImageView selectIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectIcon == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The root itself must be a LinearLayout, or the
      // cast throws ClassCastException.
      return new ServicePackageBinding((LinearLayout) rootView, clauseButton, container, nameText, priceText, selectIcon);
    }
    // For example, if name_text is absent, the lookups for price_text and select_icon never run,
    // and the resource name of name_text goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
