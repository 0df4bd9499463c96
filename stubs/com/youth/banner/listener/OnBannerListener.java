/* Small working replacement for Banner 1.4 (not the library itself): told which page was tapped. */
package com.youth.banner.listener;

public interface OnBannerListener {
    /**
     * @param position index of the tapped page in the list given to setImages / update
     */
    void OnBannerClick(int position);
}
