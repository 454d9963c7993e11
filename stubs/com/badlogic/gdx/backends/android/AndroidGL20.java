// Stand-in for the renderer (libGDX's AndroidGL20, the device's OpenGL ES 2.0): a GL20 that draws
// nothing. Shaders compile and link, buffers, textures and programs get fresh names, uniform and
// attribute locations are found; every other call does nothing and answers zero, false or "".
package com.badlogic.gdx.backends.android;

import com.badlogic.gdx.graphics.GL20;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

public final class AndroidGL20 {

    private AndroidGL20() {
    }

    public static GL20 create() {
        int[] names = {0};
        return (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class},
                (proxy, method, args) -> {
                    String name = method.getName();
                    if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
                        int pname = (Integer) args[1];
                        boolean success = pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS;
                        ((IntBuffer) args[2]).put(0, success ? GL20.GL_TRUE : 0);
                        return null;
                    }
                    if (name.startsWith("glGen") || name.startsWith("glCreate")) {
                        return ++names[0];
                    }
                    Class<?> type = method.getReturnType();
                    if (name.equals("glGetUniformLocation") || name.equals("glGetAttribLocation")) {
                        return 0;
                    }
                    if (type == boolean.class) {
                        return false;
                    }
                    if (type == int.class) {
                        return 0;
                    }
                    if (type == float.class) {
                        return 0f;
                    }
                    if (type == String.class) {
                        return "";
                    }
                    return null;
                });
    }
}
