/*
 * Holds typed references to the activity_login layout's LinearLayout root and its three children:
 * a button, a text field and a text view. Both inflate methods build the views and pass the root
 * to bind. bind finds each child by id and creates the binding through the private constructor.
 * bind can also be called directly on a root inflated elsewhere, and it throws an exception naming
 * the first id it cannot find.
 */
package com.samsung.knox.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.knox.launcher.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ActivityLoginBinding implements ViewBinding {
   @NonNull
   private final LinearLayout rootView;

   @NonNull
   public final Button checkDeveloperCode;

   @NonNull
   public final EditText developerCode;

   @NonNull
   public final TextView loginDeveloperCode;

   @NonNull
   public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
      // Inflates with no parent, so nothing is attached and the root gets no layout params from a
      // parent.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ActivityLoginBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflates with attachToParent false and adds the root afterwards, so passing true with a
      // null parent fails at addView.
      View root = inflater.inflate(R.layout.activity_login, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
      return rootView;
   }

   private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull Button checkDeveloperCode,
       @NonNull EditText developerCode, @NonNull TextView loginDeveloperCode) {
      this.rootView = rootView;
      this.checkDeveloperCode = checkDeveloperCode;
      this.developerCode = developerCode;
      this.loginDeveloperCode = loginDeveloperCode;
   }

   @NonNull
   public static ActivityLoginBinding bind(@NonNull View rootView) {
      int id;
      // Each step sets id before its lookup, so a break leaves id holding the missing view's id.
      // The checks run in field order and stop at the first view not found.
      missingId: {
         id = R.id.check_developer_code;
         Button checkDeveloperCode = (Button) ViewBindings.findChildViewById(rootView, id);
         if (checkDeveloperCode == null) {
            break missingId;
         }

         id = R.id.developer_code;
         EditText developerCode = (EditText) ViewBindings.findChildViewById(rootView, id);
         if (developerCode == null) {
            break missingId;
         }

         id = R.id.login_developer_code;
         TextView loginDeveloperCode = (TextView) ViewBindings.findChildViewById(rootView, id);
         if (loginDeveloperCode == null) {
            break missingId;
         }

         // The root itself must be a LinearLayout, or this cast throws ClassCastException.
         return new ActivityLoginBinding((LinearLayout) rootView, checkDeveloperCode, developerCode,
             loginDeveloperCode);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
