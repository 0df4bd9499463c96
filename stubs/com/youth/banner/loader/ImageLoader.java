/* Small working replacement for Banner 1.4 (not the library itself): an ImageLoaderInterface whose
 * pages are plain ImageViews; subclasses load the image in displayImage. */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader implements ImageLoaderInterface<ImageView> {

    @Override
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
