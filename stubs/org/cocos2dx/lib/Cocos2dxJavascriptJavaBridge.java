/*
 * Stand-in for the Cocos2d-x JavaScript engine bridge: the script that Java asks the
 * engine to run is written to standard output.
 */
package org.cocos2dx.lib;

public class Cocos2dxJavascriptJavaBridge {

    /**
     * Prints the script and returns 0, whereas Cocos2d-x runs it in its JavaScript engine.
     */
    public static int evalString(String value) {
        System.out.println(value);
        return 0;
    }
}
