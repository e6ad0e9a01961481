// Stand-in for android-gif-drawable's GifImageView: an ImageView that shows a GIF URI through the stand-in GifDrawable.
package pl.droidsonroids.gif;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;
import java.io.IOException;
import java.io.InputStream;

public class GifImageView extends ImageView {

    private boolean freezesAnimation;

    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GifImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setFreezesAnimation(boolean freezesAnimation) {
        this.freezesAnimation = freezesAnimation;
    }

    @Override
    public void setImageURI(Uri uri) {
        if (uri != null) {
            try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                if (in != null) {
                    setImageDrawable(new GifDrawable(GifDrawable.read(in)));
                    return;
                }
            } catch (IOException | SecurityException e) {
                // not a GIF, or not readable: the plain ImageView path shows what it can
            }
        }
        super.setImageURI(uri);
    }
}
