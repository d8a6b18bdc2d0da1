// Stand-in for React Native's host (its Android runtime is not served here): it holds the app's
// packages and creates, for an activity, the context with every package's modules and views.
package d.e.m;

import android.app.Activity;
import android.app.Application;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class o0 {
    private final Application application;
    private final Map<String, NativeModule> nativeModules = new LinkedHashMap<>();
    private final Map<String, ViewManager> viewManagers = new LinkedHashMap<>();
    private ReactApplicationContext reactContext;

    protected o0(Application application) {
        this.application = application;
    }

    protected abstract List<ReactPackage> getPackages();

    /** Creates every package's modules and view managers, then initializes the modules. */
    public ReactApplicationContext createReactContext(Activity activity) {
        destroy();
        reactContext = new ReactApplicationContext(application);
        reactContext.setCurrentActivity(activity);
        for (ReactPackage reactPackage : getPackages()) {
            for (NativeModule module : reactPackage.createNativeModules(reactContext)) {
                nativeModules.put(module.getName(), module);
            }
            for (ViewManager manager : reactPackage.createViewManagers(reactContext)) {
                viewManagers.put(manager.getName(), manager);
            }
        }
        for (NativeModule module : nativeModules.values()) {
            module.initialize();
        }
        return reactContext;
    }

    /** Tells every module that the context is going away, and forgets them. */
    public void destroy() {
        if (reactContext == null) {
            return;
        }
        for (NativeModule module : nativeModules.values()) {
            module.onCatalystInstanceDestroy();
        }
        reactContext.destroy();
        reactContext = null;
        nativeModules.clear();
        viewManagers.clear();
    }

    public ReactApplicationContext getReactContext() {
        return reactContext;
    }

    /** The modules by the name that JavaScript finds them under. */
    public Map<String, NativeModule> getNativeModules() {
        return Collections.unmodifiableMap(nativeModules);
    }

    public Map<String, ViewManager> getViewManagers() {
        return Collections.unmodifiableMap(viewManagers);
    }
}
