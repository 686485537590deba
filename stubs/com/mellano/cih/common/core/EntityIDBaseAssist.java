// Stand-in for the host platform's EntityIDBaseAssist; derived from this project's calls.
package com.mellano.cih.common.core;

import com.mellano.cih.services.contact.lib.ContactID;
import com.mellano.cih.services.customeraccount.lib.PostPaidChannelID;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * An entity id keeps one master id per system (OMS, CRM, billing): in its own field of that name (omsMasterId ...)
 * where its class has one, so that input can carry it, else beside the id.
 */
public class EntityIDBaseAssist {
    private static final Map<Object, Map<String, Object>> MASTER_IDS = Collections.synchronizedMap(new WeakHashMap<>());

    public static String getOMSMasterId(Object arg0) {
        Object id = get(arg0, "omsMasterId");
        return id == null ? null : id.toString();
    }

    public static String getBillingMasterId(PostPaidChannelID arg0) {
        Object id = get(arg0, "billingMasterId");
        return id == null ? null : id.toString();
    }

    public static void setBillingMasterId(PostPaidChannelID arg0, String arg1) {
        set(arg0, "billingMasterId", arg1);
    }

    public static void setCrmMasterId(ContactID arg0, String arg1) {
        set(arg0, "crmMasterId", arg1);
    }

    public static void setOMSMasterId(Object arg0, Object arg1) {
        set(arg0, "omsMasterId", arg1);
    }

    private static Object get(Object entityId, String system) {
        if (entityId == null) return null;
        Field field = field(entityId, system);
        try {
            if (field != null) return field.get(entityId);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        Map<String, Object> ids = MASTER_IDS.get(entityId);
        return ids == null ? null : ids.get(system);
    }

    private static void set(Object entityId, String system, Object value) {
        Field field = field(entityId, system);
        try {
            if (field != null) field.set(entityId, value == null ? null : value.toString());
            else MASTER_IDS.computeIfAbsent(entityId, k -> new HashMap<>()).put(system, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field field(Object entityId, String name) {
        for (Class<?> c = entityId.getClass(); c != null && c != Object.class; c = c.getSuperclass())
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException e) {
                // further up
            }
        return null;
    }
}
