/* Small working replacement for Banner 1.4 (not the library itself): an ImageLoaderInterface whose
 * pages are ImageViews; subclasses make the page view and load the image in displayImage. */
package com.youth.banner.loader;

import android.widget.ImageView;

public abstract class ImageLoader implements ImageLoaderInterface<ImageView> {
}
