package com.renralia.activity.dialog;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.renralia.activity.AbstractVLActivity;
import com.renralia.define.VLMessage;

/**
 * Base of the app's message dialogs.<br>
 * Building a dialog shows nothing. Each show() creates and shows a new AlertDialog from the same
 * settings, so a dialog kept by a click listener opens again on every click after it was closed.
 * The dialogs are not cancelable: a button always closes them. A subclass sets its text and
 * buttons with setup() and overrides onPositive() (YES or OK) and onNegative() (NO).
 */
public abstract class AbstractVLDialog extends AlertDialog.Builder {

	protected final AbstractVLActivity activity;

	protected AbstractVLDialog(AbstractVLActivity activity) {
		super(activity);
		this.activity = activity;
		setCancelable(false);
	}

	/**
	 * @param yesNo true: YES and NO buttons, false: one OK button
	 */
	protected AbstractVLDialog(AbstractVLActivity activity, VLMessage message, boolean yesNo) {
		this(activity);
		setup(message, yesNo);
	}

	/**
	 * Sets the text and the buttons. A null message leaves the dialog without text.
	 */
	protected final void setup(VLMessage message, boolean yesNo) {
		setMessage(message == null ? null : message.getString());
		ButtonListener listener = new ButtonListener();
		if (yesNo) {
			setPositiveButton(VLMessage.COMMON_YES.getString(), listener);
			setNegativeButton(VLMessage.COMMON_NO.getString(), listener);
		} else {
			setPositiveButton(VLMessage.COMMON_OK.getString(), listener);
		}
	}

	@Override
	public AlertDialog show() {
		onShow();
		return super.show();
	}

	/** Called before each show. */
	protected void onShow() {}

	/** YES or OK. The dialog closes in any case. */
	protected void onPositive() {}

	/** NO. The dialog closes in any case. */
	protected void onNegative() {}

	/**
	 * Runs the button's action. An exception shows the error dialog, as the click listeners do.
	 */
	private class ButtonListener implements DialogInterface.OnClickListener {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			try {
				if (which == DialogInterface.BUTTON_POSITIVE) {
					onPositive();
				} else {
					onNegative();
				}
			} catch (Exception e) {
				new VLCommonErrorDialog(activity, e).show();
			}
		}
	}
}
