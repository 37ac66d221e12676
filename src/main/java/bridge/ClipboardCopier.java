/*
 * Runnable that puts the given text on the system clipboard as a plain-text clip when run; the
 * caller chooses which thread runs it.
 */
package bridge;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

final class ClipboardCopier implements Runnable {

	final Context context;
	final String text;

	ClipboardCopier(Context context, String text) {
		this.context = context;
		this.text = text;
	}

	@Override
	public void run() {
		ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		// The label is only a description shown with the clip; the content is the text.
		ClipData clip = ClipData.newPlainText("Copied Text", text);
		clipboard.setPrimaryClip(clip);
	}

}
