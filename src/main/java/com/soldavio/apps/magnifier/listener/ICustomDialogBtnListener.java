/*
 * Callback through which a CustomDialog passes its events to its owner; MainActivity implements it
 * and dismisses the dialog.
 */
package com.soldavio.apps.magnifier.listener;

import com.soldavio.apps.magnifier.custom.CustomDialog;

/**
 * Receives CustomDialog's button, image and back key events, with the dialog's BTN_TYPE_* or BACK
 * code as btnType.
 */
public interface ICustomDialogBtnListener {

	void onDialogBtnClick(CustomDialog dialog, int btnType, boolean isChecked, int listPosition,
			Object data);
}
