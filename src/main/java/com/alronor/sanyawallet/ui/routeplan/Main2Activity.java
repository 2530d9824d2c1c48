/*
 * An activity that only runs the base onCreate: it sets no content view, and nothing shown assigns
 * its public recyclerView.
 */
package com.alronor.sanyawallet.ui.routeplan;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;

public class Main2Activity extends AppCompatActivity {

    public RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
