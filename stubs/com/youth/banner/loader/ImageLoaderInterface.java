/* Small working replacement for Banner 1.4 (not the library itself): makes the view of one page and
 * shows one item of the image list in it. */
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

public interface ImageLoaderInterface<T extends View> {

    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
