/*
 * Linear layout manager fixed to horizontal orientation when constructed.
 */
package com.belvabex.zq.widget.ads;

import android.content.Context;

public class LinearLayoutManager extends android.support.v7.widget.LinearLayoutManager
{
    public LinearLayoutManager(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }
}
