// Stand-in for CBViewHolderCreator of the ConvenientBanner library (com.bigkoo.convenientbanner),
// written from this app's calls only.
package com.bigkoo.convenientbanner.holder;

/** Makes one page holder; ConvenientBanner calls it once for every page view it builds. */
public interface CBViewHolderCreator<Holder> {
    Holder createHolder();
}
