// Stand-in for DSBridge (wendu.dsbridge) on the framework WebView: the page's dsBridge.call("ns.method", arg)
// reaches the @JavascriptInterface method of the object added under that namespace through the "_dsbridge"
// interface, and callHandler runs window._handleMessageFromNative in the page, whose answer comes back
// through "_dsb.returnValue".
package wendu.dsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class DWebView extends WebView {
    private final Map<String, Object> objects = new HashMap<>();
    private final Map<Integer, OnReturnValue> handlers = new HashMap<>();
    private int nextId;

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        super.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public String call(String methodName, String argStr) {
                return dispatch(methodName, argStr);
            }
        }, "_dsbridge");
    }

    public void addJavascriptObject(Object object, String namespace) {
        objects.put(namespace == null ? "" : namespace, object);
    }

    public <T> void callHandler(String method, Object[] args, OnReturnValue<T> handler) {
        int id = nextId++;
        if (handler != null) handlers.put(id, handler);
        try {
            JSONObject info = new JSONObject().put("method", method).put("callbackId", id).put("data", new JSONArray(args).toString());
            // The call is sent at once. DSBridge instead holds calls until the page reports its
            // bridge is ready, so here a call made before the page has loaded dsbridge is lost.
            post(() -> evaluateJavascript("window._handleMessageFromNative(" + info + ")", null));
        } catch (Exception e) {
            handlers.remove(id);
        }
    }

    @SuppressWarnings("unchecked")
    private String dispatch(String name, String argStr) {
        try {
            Object data = new JSONObject(argStr).opt("data");
            if ("_dsb.returnValue".equals(name)) {
                JSONObject ret = (JSONObject) data;
                int id = ret.getInt("id");
                OnReturnValue handler = ret.optBoolean("complete", true) ? handlers.remove(id) : handlers.get(id);
                Object value = ret.opt("data");
                if (handler != null) post(() -> handler.onValue(value));
                return result(0, null);
            }
            int dot = name.lastIndexOf('.');
            Object target = objects.get(dot < 0 ? "" : name.substring(0, dot));
            if (target == null) return result(-1, "");
            // Only a synchronous method taking one Object is found. A DSBridge asynchronous method
            // that also takes a CompletionHandler is not found here, and the call returns code -1.
            Method method = target.getClass().getMethod(name.substring(dot + 1), Object.class);
            if (!method.isAnnotationPresent(JavascriptInterface.class)) return result(-1, "");
            return result(0, method.invoke(target, data == JSONObject.NULL ? null : data));
        } catch (Exception e) {
            return result(-1, "");
        }
    }

    private static String result(int code, Object data) {
        try {
            return new JSONObject().put("code", code).put("data", data == null ? JSONObject.NULL : data).toString();
        } catch (Exception e) {
            return "{}";
        }
    }
}
