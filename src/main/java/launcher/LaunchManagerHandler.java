package launcher;

import android.app.Activity;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Proxy handler for {@link LaunchManagerService}: forwards each call to the service of the
 * activity that hosts the page.
 */
public class LaunchManagerHandler implements InvocationHandler {

    private final Activity activity;
    private final LaunchManagerService service;

    public LaunchManagerHandler(Activity activity, LaunchManagerService service) {
        this.activity = activity;
        this.service = service;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if (method.getDeclaringClass() == Object.class) {
            return method.invoke(this, args);
        }
        try {
            return method.invoke(service, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
