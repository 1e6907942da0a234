/*
 * Text view that swaps in the Lato-Regular.ttf font from the app's assets right after
 * construction. Each of the three view constructors calls the same helper, so the font is set on
 * every path, including inflation from XML.
 */
package brabevo.callernamelocator.callblocker.mobiletracker.truecaller.callerid.calleridname_Font;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class calleridname_FontStyle  extends AppCompatTextView {

        public calleridname_FontStyle(Context context) {
            super(context);
            applyLatoFont();
        }

        public calleridname_FontStyle(Context context, AttributeSet attrs) {
            super(context, attrs);
            applyLatoFont();
        }

        public calleridname_FontStyle(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
            applyLatoFont();
        }

        private void applyLatoFont() {
            // The typeface is loaded from the assets again for each view instance and is not
            // cached between views.
            Typeface font = Typeface.createFromAsset(getContext().getAssets(), "Lato-Regular.ttf");
            setTypeface(font);
        }
    }
