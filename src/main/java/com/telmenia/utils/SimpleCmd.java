/*
 * A process-wide command bus: listeners register under a string command name, and sendCmd delivers
 * an argument array to every listener registered for that name, in registration order. All state
 * is one map from command name to its listener list, shared through the lazily created singleton.
 */
package com.telmenia.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SimpleCmd {
    public interface SimpleCmdListener {
        public void onCmd(Object[] args);
    }

    /**
     * Lists are created on first registration and are never removed, so an emptied command keeps
     * an empty list.
     */
    private HashMap<String, List<SimpleCmdListener>> mListeners;

    private static SimpleCmd sInstance = null;

    private SimpleCmd() {
        mListeners = new HashMap<String, List<SimpleCmdListener>>();
    }

    /**
     * Creates the instance on first call; no synchronization guards this check.
     */
    public static SimpleCmd getInstance() {
        if (sInstance == null)
            sInstance = new SimpleCmd();
        return sInstance;
    }


    public void sendCmd(String cmd, Object[] args) {
        List<SimpleCmdListener> cmdListeners = mListeners.get(cmd);

        if (cmdListeners != null) {
            // Iterates a copy so that a listener may register or unregister during delivery
            // without disturbing the current loop; such changes apply from the next sendCmd.
            cmdListeners = new ArrayList<SimpleCmdListener>(cmdListeners);
            for (int i = 0; i < cmdListeners.size(); i++) {
                SimpleCmdListener listener = cmdListeners.get(i);
                listener.onCmd(args);
            }
        }
    }

    public void registerCmd(String cmd, SimpleCmdListener listener) {
        List<SimpleCmdListener> cmdListeners = mListeners.get(cmd);

        if (cmdListeners == null) {
            cmdListeners = new ArrayList<SimpleCmd.SimpleCmdListener>();
            mListeners.put(cmd, cmdListeners);
        }

        // Duplicates are skipped by equals, so registering the same listener twice still gives one
        // call per sendCmd.
        if (!cmdListeners.contains(listener)) {
            cmdListeners.add(listener);
        }
    }

    public void unregisterCmd(String cmd, SimpleCmdListener listener) {
        List<SimpleCmdListener> cmdListeners = mListeners.get(cmd);

        if (cmdListeners != null) {
            // Removing an unregistered listener or unknown command does nothing.
            cmdListeners.remove(listener);
        }
    }
}
