/*
 * Finds views among the direct children of material toolbars and search bars; nested descendants
 * are not searched. Also supplies a comparator that orders views by their top edge, smallest
 * first.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.search.SearchBar;

import java.util.ArrayList;
import java.util.Comparator;

public final class ViewSearchUtils {
   public static final Comparator TOP_COMPARATOR = new Comparator() {
      @Override
      public final int compare(Object first, Object second) {
         // The result is negative when the first view is higher, e.g. tops 10 and 40 give -30.
         return ((View)first).getTop() - ((View)second).getTop();
      }
   };

   @Nullable
   public static ImageButton findNavigationButton(@NonNull SearchBar searchBar) {
      // Without a navigation icon there is nothing to match, so null is returned at once.
      Drawable navigationIcon = searchBar.getNavigationIcon();
      if(navigationIcon != null) {
         for(int i = 0; i < searchBar.getChildCount(); ++i) {
            View child = searchBar.getChildAt(i);
            if(child instanceof ImageButton) {
               ImageButton button = (ImageButton)child;
               // Matching is by drawable identity, so only the button holding the very same icon
               // object is returned.
               if(button.getDrawable() == navigationIcon) {
                  return button;
               }
            }
         }
      }

      return null;
   }

   public static ArrayList findTextViews(@NonNull MaterialToolbar toolbar, CharSequence text) {
      ArrayList result = new ArrayList();

      for(int i = 0; i < toolbar.getChildCount(); ++i) {
         View child = toolbar.getChildAt(i);
         if(child instanceof TextView) {
            TextView textView = (TextView)child;
            // TextUtils.equals compares the character content and treats two nulls as equal; an
            // empty list is returned when no child matches.
            if(TextUtils.equals(textView.getText(), text)) {
               result.add(textView);
            }
         }
      }

      return result;
   }
}
