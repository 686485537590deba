// Stand-in for the host platform's APEnitityIDBaseIDVersionAssist; derived from this project's calls.
package com.mellano.cih.services.assignedproduct.lib;

import com.mellano.cih.common.core.EntityIDBaseAssist;

/** An assigned product's id: its OMS master id is the AP id; its version is kept beside it (apVersionId). */
public class APEnitityIDBaseIDVersionAssist {
    public static String getAPID(Object arg0) {
        return EntityIDBaseAssist.getOMSMasterId(arg0);
    }

    public static String getAPVersionID(Object arg0) {
        if (arg0 == null) return null;
        for (Class<?> c = arg0.getClass(); c != Object.class; c = c.getSuperclass())
            try {
                java.lang.reflect.Field f = c.getDeclaredField("apVersionId");
                f.setAccessible(true);
                return (String) f.get(arg0);
            } catch (NoSuchFieldException e) {
                // further up
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        return null;
    }
}
