/*
 * Runnable that calls a named function on window.NativeToJs with one string argument, but only if
 * that function exists. The argument is URL-encoded and then decoded on the JavaScript side.
 */
package bridge;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

final class JsEvalCallback implements Runnable {

	final String functionName;
	final String argument;

	JsEvalCallback(String functionName, String argument) {
		this.functionName = functionName;
		this.argument = argument;
	}

	@Override
	public void run() {
		String js1 = "window.NativeToJs." + functionName;
		// The typeof guard makes the call do nothing when the function is not defined. For
		// example, functionName "onAd" with argument "a b" evaluates if(typeof
		// window.NativeToJs.onAd=="function"){window.NativeToJs.onAd(decodeURIComponent('a%20b'));}.
		String js2 = "if(typeof " + js1 + "==\"function\"){";

		// Used only if UTF-8 encoding throws.
		String encodeMsg = Bridge.errorJson("URLEncoder");
		try {
			encodeMsg = URLEncoder.encode(argument, "UTF-8");
			// URLEncoder writes spaces as '+', and decodeURIComponent would leave those as '+', so
			// they are changed to %20.
			encodeMsg = encodeMsg.replaceAll("\\+", "%20");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		Cocos2dxJavascriptJavaBridge.evalString(js2 + js1 + "(decodeURIComponent('" + encodeMsg + "'));}");

	}

}
