// Stand-in for GraphicsLib's ShaderLib: records that it was initialised; not GraphicsLib's code.
package org.dark.shaders.util;

public class ShaderLib {
    public static boolean initialised;

    public static void init() {
        initialised = true;
    }
}
