/*
 * Loads the DroidNaskh font from assets; every call creates a new Typeface.
 */
package ir.selvelio.selvelio.setting;

import android.content.Context;
import android.graphics.Typeface;

public class MyFont {

    public static Typeface font(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/DroidNaskh.ttf");
    }

}
