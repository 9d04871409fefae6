/*
 * Exit-confirm button for the welcome screen: ends the whole process via System.exit(0).
 */
package com.soltara.freeman.ui;

import android.content.DialogInterface;

final class ExitAppListener implements DialogInterface.OnClickListener {
	final Welcome owner;

	ExitAppListener(Welcome welcome) {
		owner = welcome;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		System.exit(0);
	}
}
