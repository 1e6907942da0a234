/*
 * Text view that gives itself a bold look in the Lato font. Each of its three constructors loads
 * the Lato-Regular.ttf asset and applies it with bold style.
 */
package brabevo.callernamelocator.callblocker.mobiletracker.truecaller.callerid.calleridname_Font;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class calleridname_FontStyleBOLD  extends AppCompatTextView {
        public calleridname_FontStyleBOLD(Context context) {
            super(context);
            applyLatoFont();
        }

        public calleridname_FontStyleBOLD(Context context, AttributeSet attrs) {
            super(context, attrs);
            applyLatoFont();
        }

        public calleridname_FontStyleBOLD(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
            applyLatoFont();
        }

        private void applyLatoFont() {
            Typeface font = Typeface.createFromAsset(getContext().getAssets(), "Lato-Regular.ttf");
            // Only the regular font file is loaded. Passing Typeface.BOLD makes Android draw a
            // synthetic bold whenever the typeface itself is not bold.
            setTypeface(font,Typeface.BOLD);
        }
    }
