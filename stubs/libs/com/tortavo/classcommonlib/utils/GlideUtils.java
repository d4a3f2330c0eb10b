// Stand-in for the live SDK's GlideUtils (com.tortavo.classcommonlib.utils, not in the tree): the
// shared Glide request options of its image cards (all variants cached on disk, no fade-in,
// centre-cropped), as SCProductsFragment spells them out.
package com.tortavo.classcommonlib.utils;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class GlideUtils {

    public static final RequestOptions OPTIONS = new RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .dontAnimate()
            .centerCrop();
}
