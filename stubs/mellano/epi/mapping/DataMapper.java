// Stand-in for the host platform's DataMapper; derived from this project's calls.
package mellano.epi.mapping;

import java.util.Map;
import mellano.core.CoreSession;
import mellano.epi.datamanager.Direction;
import mellano.oms.omsinterface.OrderContact;

public class DataMapper {
    public static CoreSession getCoreSession() {
        return null;
    }

    public static Map getMapContext(String arg0) {
        return null;
    }

    /**
     * Maps the source onto the target: a message gives its number and text; otherwise each property the target can set
     * gets the source's value of the same name when the types fit. No maps are configured in this host.
     */
    public static OrderContact map(Object arg0, Object arg1, Object arg2) {
        if (arg1 == null || arg2 == null) return null;
        if (arg1 instanceof mellano.oms.infra.IlMessage && arg2 instanceof com.mellano.cih.common.datatypes.Message) {
            mellano.oms.infra.IlMessage message = (mellano.oms.infra.IlMessage) arg1;
            ((com.mellano.cih.common.datatypes.Message) arg2).setMessageID(String.valueOf(message.getMsgId()));
            ((com.mellano.cih.common.datatypes.Message) arg2).setMessageText(message.getMsgText());
            return null;
        }
        for (java.lang.reflect.Method set : arg2.getClass().getMethods()) {
            if (!set.getName().startsWith("set") || set.getParameterCount() != 1) continue;
            for (String prefix : new String[] {"get", "is"})
                try {
                    java.lang.reflect.Method get = arg1.getClass().getMethod(prefix + set.getName().substring(3));
                    Object value = get.invoke(arg1);
                    if (value != null && set.getParameterTypes()[0].isInstance(value)) set.invoke(arg2, value);
                    break;
                } catch (NoSuchMethodException e) {
                    // no such property on the source
                } catch (ReflectiveOperationException | RuntimeException e) {
                    break;
                }
        }
        return null;
    }

    /** Maps by the named map; no map is configured in this host, so by like-named properties. */
    public static void map(Object arg0, String arg1, Object arg2, Object arg3) {
        map(arg0, arg2, arg3);
    }

    public static Object submap(String arg0, Object arg1, Direction arg2) {
        return null;
    }
}
