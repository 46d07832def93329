/*
 * Static helper that returns the child of a view with the given id.
 */
package com.soldavio.apps.magnifier.adapters;

import android.view.View;

/**
 * Looks up a child view by id. The view's plain tag is left to its callers.
 */
public class ViewHolder {

	public static View get(View view, int id) {
		return view.findViewById(id);
	}
}
