package bridge;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

final class BlankEvalRunnable implements Runnable {

	@Override
	public void run() {
		// Evaluates an empty script, the same as EmptyEvalRunnable.
		Cocos2dxJavascriptJavaBridge.evalString("");
	}

}
