/*
 * A process-wide registry to which each SDK adds the permissions it needs, keyed by permission
 * name, with a flag saying whether the app requires it.
 */
package com.telmenia.sdk.manager;

import java.util.HashMap;
import java.util.Map;

/**
 * 收集各sdk需要的权限 <key:权限name, value:是否为应用必须的权限>
 */
public class PermissionManager {

    private static PermissionManager sInstance;
    private final Map<String, Boolean> mPermissions = new HashMap<>();

    public static PermissionManager getInstance() {
        if (sInstance == null) {
            sInstance = new PermissionManager();
        }
        return sInstance;
    }

    public void addPermissions(Map<String, Boolean> permissions) {
        if (permissions != null) {
            // When a name is already present, the later flag replaces the earlier one, and a null
            // map is ignored.
            mPermissions.putAll(permissions);
        }
    }

    public Map<String, Boolean> getPermissions() {
        // The live map is returned, so changes made through it change the registry itself.
        return mPermissions;
    }
}
