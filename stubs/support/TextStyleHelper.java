// Stand-in for a shrunk name of androidx.core.content.res.ResourcesCompat.FontCallback: is one; applyTypeface
// is onFontRetrieved.
package support;

import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

public abstract class TextStyleHelper extends ResourcesCompat.FontCallback {
    public void applyTypeface(Typeface typeface) {
        onFontRetrieved(typeface);
    }
}
