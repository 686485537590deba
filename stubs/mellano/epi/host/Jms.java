// Stand-in for the host platform's JMS provider: in-memory messages and a list of the messages sent.
package mellano.epi.host;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A message of a javax.jms message type keeps its body (setText/setObject), its properties (set...Property) and its
 * headers (setJMS...). Sending a message puts it on the list of sent messages, read by the launcher.
 */
public final class Jms {
    private static final List<Object> SENT = new ArrayList<>();

    private Jms() {
    }

    /** A new message of that javax.jms type holding that body (text or object, may be null). */
    public static <T> T message(Class<T> type, Object body) {
        Body handler = new Body();
        handler.body = body;
        return type.cast(Proxy.newProxyInstance(Jms.class.getClassLoader(), new Class<?>[] {type}, handler));
    }

    /** Sends a message: it joins the sent messages; returns its message id. */
    public static synchronized String send(Object message) {
        SENT.add(message);
        String id = "ID:" + SENT.size();
        if (message instanceof javax.jms.Message) {
            try {
                ((javax.jms.Message) message).setJMSMessageID(id);
            } catch (javax.jms.JMSException e) {
                throw new IllegalStateException(e);
            }
        }
        return id;
    }

    /** The messages sent since the last clear. */
    public static synchronized List<Object> sent() {
        return new ArrayList<>(SENT);
    }

    public static synchronized void clear() {
        SENT.clear();
    }

    /** Keeps what a message holds. */
    public static final class Body implements InvocationHandler {
        Object body;
        final Map<String, Object> properties = new LinkedHashMap<>();
        final Map<String, Object> headers = new LinkedHashMap<>();

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) {
            String name = method.getName();
            int n = args == null ? 0 : args.length;
            if (name.equals("toString") && n == 0) return "Message" + properties + " " + body;
            if (name.equals("hashCode") && n == 0) return System.identityHashCode(proxy);
            if (name.equals("equals") && n == 1) return proxy == args[0];
            if ((name.equals("getText") || name.equals("getObject")) && n == 0) return body;
            if ((name.equals("setText") || name.equals("setObject")) && n == 1) {
                body = args[0];
                return null;
            }
            if (name.equals("clearBody")) {
                body = null;
                return null;
            }
            if (name.equals("clearProperties")) {
                properties.clear();
                return null;
            }
            if (name.equals("propertyExists") && n == 1) return properties.containsKey(args[0]);
            if (name.endsWith("Property") && name.startsWith("set") && n == 2) {
                properties.put((String) args[0], args[1]);
                return null;
            }
            if (name.endsWith("Property") && name.startsWith("get") && n == 1) {
                Object v = properties.get(args[0]);
                return v != null ? v : Instances.defaultValue(method.getReturnType());
            }
            if (name.startsWith("setJMS") && n == 1) {
                headers.put(name.substring(3), args[0]);
                return null;
            }
            if (name.startsWith("getJMS") && n == 0) {
                Object v = headers.get(name.substring(3));
                return v != null ? v : Instances.defaultValue(method.getReturnType());
            }
            return Instances.defaultValue(method.getReturnType());
        }
    }
}
