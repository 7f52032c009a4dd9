/*
 * Callback for a click on a list item, giving the item's position and its view.
 */
package com.calmedex.background.listeners;

import android.view.View;

public interface ListItemClickListener {
    void onItemClick(int position, View view);
}
