/*
 * Closes the collection screen when the back view is clicked, by finishing its activity.
 */
package com.norbevan.matestrip.activity;

import android.view.View;

class CollectionBackClickListener implements View.OnClickListener{
    final CollectionActivity activity;

    CollectionBackClickListener(CollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
