/*
 * Runnable that holds a DevMountInfo and a context, and runs executeInit with that context on
 * whichever thread runs it.
 */
package bridge;

import android.content.Context;

class DevMountInitTask implements Runnable {

	final DevMountInfo devMountInfo;
	final Context context;

	DevMountInitTask(DevMountInfo devMountInfo, Context context) {
		this.devMountInfo = devMountInfo;
		this.context = context;
	}

	@Override
	public void run() {
		devMountInfo.executeInit(context);
	}
}
