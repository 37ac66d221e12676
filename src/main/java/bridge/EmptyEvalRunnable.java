/*
 * Runnable that evaluates an empty JavaScript string through the Cocos2d-x bridge.
 */
package bridge;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

final class EmptyEvalRunnable implements Runnable {

	@Override
	public void run() {
		Cocos2dxJavascriptJavaBridge.evalString("");
	}
}
