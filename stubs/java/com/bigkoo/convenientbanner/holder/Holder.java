// Stand-in for Holder of the ConvenientBanner library (com.bigkoo.convenientbanner), written from
// this app's calls only.
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

/** One banner page: createView builds the page's view, then UpdateUI fills it. */
public interface Holder<T> {
    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
