/*
 * Page calls arrive on a WebView background thread through BridgeInterface.call, which splits the
 * name, finds the registered object and invokes the annotated method by reflection. It returns a
 * JSON string with a code and data; an asynchronous method answers later by evaluating the page's
 * callback. Native calls leave callHandler as scripts and wait in pendingCalls until dsinit drains
 * them on the main thread. The page's replies come back through returnValue and are routed by
 * callbackId to the entries in handlerMap. Loading a new page or reloading starts the queue again.
 */
package com.gh.common.view.dsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * WebView with the DSBridge protocol between page script and native code. The page (with
 * dsbridge.js) calls native methods through the "_dsbridge" interface: call("ns.method",
 * {"data":..., "_dscbstub":callbackName}); a method of an object given to addJavascriptObject
 * answers when it is marked @JavascriptInterface and takes (), (Object) or (Object, JsCallback)
 * for an asynchronous answer. Native code calls page handlers with callHandler; the calls made
 * before the page has registered its handlers ("_dsb.dsinit") are kept and sent then.
 */
public class DWebView extends WebView {

    /**
     * The page reaches BridgeInterface under this global name. Objects added with
     * addJavascriptObject are never exposed to the page themselves; the page reaches them only
     * through call.
     */
    private static final String BRIDGE_NAME = "_dsbridge";

    private final Map<String, Object> javaScriptNamespaceInterfaces = new HashMap<>();
    /**
     * Keyed by the callbackId sent with each call. An entry stays while the page sends partial
     * values and is removed when a value arrives marked complete.
     */
    private final Map<Integer, ReturnValueCallback<?>> handlerMap = new HashMap<>();
    /**
     * Bridge methods run off the main thread, and WebView calls and the queue swap must run on it,
     * so that work is posted here.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * While this is non-null the page has not yet called dsinit, and scripts queue here in call
     * order. Once it is null, callHandler sends each script at once.
     */
    private List<String> pendingCalls = new ArrayList<>();
    private int callID = 0;

    public DWebView(Context context) {
        super(context);
        init();
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface", "JavascriptInterface"})
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        super.addJavascriptInterface(new BridgeInterface(), BRIDGE_NAME);
        addJavascriptObject(new InnerJavascriptObject(), "_dsb");
    }

    /** Registers obj's @JavascriptInterface methods for the page under namespace (null: none). */
    public void addJavascriptObject(Object object, String namespace) {
        // A null namespace becomes "", the key used for method names with no dot. Adding under a
        // namespace already in use replaces its object, and a null object is ignored.
        if (namespace == null) namespace = "";
        if (object != null) javaScriptNamespaceInterfaces.put(namespace, object);
    }

    public void removeJavascriptObject(String namespace) {
        javaScriptNamespaceInterfaces.remove(namespace == null ? "" : namespace);
    }

    public <T> void callHandler(String method, ReturnValueCallback<T> handler) {
        callHandler(method, null, handler);
    }

    public void callHandler(String method, Object[] args) {
        callHandler(method, args, null);
    }

    /**
     * Example: the first call, callHandler("add", new Object[]{1, 2}, cb), takes id 0 and sends
     * method add, callbackId 0 and data "[1,2]". Data is the argument array as a string, and "[]"
     * when args is null. The id is used up even if building the JSON fails. The callback is stored
     * before the script can run, so the page's answer finds it.
     */
    public synchronized <T> void callHandler(String method, Object[] args, ReturnValueCallback<T> handler) {
        JSONObject info = new JSONObject();
        int id = callID++;
        try {
            info.put("method", method);
            info.put("callbackId", id);
            info.put("data", new JSONArray(args == null ? new ArrayList<>() : java.util.Arrays.asList(args)).toString());
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        if (handler != null) handlerMap.put(id, handler);
        String script = "window._handleMessageFromNative(" + info + ")";
        if (pendingCalls != null) {
            pendingCalls.add(script);
        } else {
            evaluate(script);
        }
    }

    private void evaluate(final String script) {
        // Runs inline on the main thread; from any other thread the script is posted to the main
        // thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            evaluateJavascript(script, null);
        } else {
            mainHandler.post(() -> evaluateJavascript(script, null));
        }
    }

    private Method findMethod(Object target, String name) {
        for (Method method : target.getClass().getMethods()) {
            if (method.getName().equals(name) && method.getAnnotation(JavascriptInterface.class) != null) {
                return method;
            }
        }
        return null;
    }

    private String error(String message) {
        JSONObject ret = new JSONObject();
        try {
            ret.put("code", -1);
            ret.put("data", message);
        } catch (JSONException ignored) {
        }
        return ret.toString();
    }

    private class BridgeInterface {
        @JavascriptInterface
        public String call(String methodName, String argStr) {
            String namespace = "";
            // Splits at the last dot: "a.b.c" calls method c in namespace "a.b", and "test" looks
            // in namespace "".
            int dot = methodName.lastIndexOf('.');
            if (dot >= 0) {
                namespace = methodName.substring(0, dot);
                methodName = methodName.substring(dot + 1);
            }
            Object target = javaScriptNamespaceInterfaces.get(namespace);
            if (target == null) return error("Js bridge called, but can't find a corresponded JavascriptObject");
            Method method = findMethod(target, methodName);
            if (method == null) return error("Not find method \"" + methodName + "\" implementation!");
            Object arg = null;
            String callback = null;
            try {
                // A null argument string counts as an empty object. With no "data" key the method
                // receives null; with no "_dscbstub" key an asynchronous result is dropped.
                JSONObject args = new JSONObject(argStr == null ? "{}" : argStr);
                if (args.has("_dscbstub")) callback = args.getString("_dscbstub");
                if (args.has("data")) arg = args.get("data");
            } catch (JSONException e) {
                return error("Invalid arguments: " + e.getMessage());
            }
            final String cb = callback;
            try {
                method.setAccessible(true);
                Class<?>[] types = method.getParameterTypes();
                // Asynchronous form: returns code 0 with no data at once, and the value reaches
                // the page later through the callback script.
                if (types.length == 2 && types[1].isAssignableFrom(JsCallback.class)) {
                    method.invoke(target, arg, new JsCallback<Object>() {
                        @Override
                        public void complete(Object retValue) {
                            send(retValue, true);
                        }

                        @Override
                        public void complete() {
                            send(null, true);
                        }

                        @Override
                        public void setProgressData(Object value) {
                            send(value, false);
                        }

                        // Example: with cb "cb7" and value 5 the script is
                        // cb7({"code":0,"data":5}.data);. A complete call also appends delete
                        // window.cb7;, so progress values keep the page function alive and the
                        // final value removes it.
                        private void send(Object value, boolean complete) {
                            if (cb == null) return;
                            JSONObject ret = new JSONObject();
                            try {
                                ret.put("code", 0);
                                ret.put("data", value == null ? JSONObject.NULL : value);
                            } catch (JSONException ignored) {
                            }
                            String script = cb + "(" + ret + ".data);";
                            if (complete) script += "delete window." + cb + ";";
                            evaluate(script);
                        }
                    });
                    return new JSONObject().put("code", 0).toString();
                }
                // Any other parameter count or type makes invoke throw. The catch below turns
                // that, and any exception from the method itself, into a code -1 answer.
                Object result = types.length == 0 ? method.invoke(target) : method.invoke(target, arg);
                return new JSONObject().put("code", 0).put("data", result == null ? JSONObject.NULL : result).toString();
            } catch (Exception e) {
                e.printStackTrace();
                return error("Call failed: " + e);
            }
        }
    }

    private class InnerJavascriptObject {
        @JavascriptInterface
        public boolean hasNativeMethod(Object args) throws JSONException {
            // Lets the page check that a name such as "ns.method" resolves, using the same split
            // and lookup as call. The argument must be an object with a "name" string.
            JSONObject json = (JSONObject) args;
            String name = json.getString("name");
            int dot = name.lastIndexOf('.');
            String namespace = dot >= 0 ? name.substring(0, dot) : "";
            Object target = javaScriptNamespaceInterfaces.get(namespace);
            return target != null && findMethod(target, dot >= 0 ? name.substring(dot + 1) : name) != null;
        }

        @JavascriptInterface
        public void dsinit(Object args) {
            // After the swap pendingCalls is null, so later callHandler calls evaluate at once,
            // and the queued scripts go out in the order they were made.
            mainHandler.post(() -> {
                List<String> calls = pendingCalls;
                pendingCalls = null;
                if (calls != null) {
                    for (String script : calls) evaluate(script);
                }
            });
        }

        @SuppressWarnings("unchecked")
        @JavascriptInterface
        public void returnValue(final Object obj) {
            // Posted so that callbacks run on the main thread. A value marked complete removes its
            // callback after it runs. An id with no stored callback, as from callHandler without
            // one, is ignored.
            mainHandler.post(() -> {
                try {
                    JSONObject json = (JSONObject) obj;
                    int id = json.getInt("id");
                    boolean complete = json.getBoolean("complete");
                    ReturnValueCallback<Object> handler = (ReturnValueCallback<Object>) handlerMap.get(id);
                    Object data = json.has("data") ? json.get("data") : null;
                    if (handler != null) {
                        handler.onValue(data);
                        if (complete) handlerMap.remove(id);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            });
        }
    }

    @Override
    public void loadUrl(String url) {
        // A new page registers its handlers again.
        if (url != null && !url.startsWith("javascript:")) pendingCalls = new ArrayList<>();
        super.loadUrl(url);
    }

    @Override
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        // Resets the queue as the one-argument form does. A javascript: URL runs in the current
        // page, whose handlers are still registered, so the queue is kept.
        if (url != null && !url.startsWith("javascript:")) pendingCalls = new ArrayList<>();
        super.loadUrl(url, additionalHttpHeaders);
    }

    @Override
    public void reload() {
        // The reloaded page must call dsinit again, so native calls made until then are queued.
        pendingCalls = new ArrayList<>();
        super.reload();
    }
}
