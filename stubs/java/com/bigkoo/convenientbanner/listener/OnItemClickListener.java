// Stand-in for OnItemClickListener of the ConvenientBanner library (com.bigkoo.convenientbanner),
// written from this app's calls only.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    /** position indexes the list given to setPages. */
    void onItemClick(int position);
}
