// Stand-in for the host platform's entity lookups: finds the entities that the job's input or the code put in the store.
package mellano.epi.host;

import java.io.StringReader;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * The platform finds orders, order actions, customers and assigned products by their ids among the entities it holds.
 * Here those are the entities in the store: put there by the code ({@code DataManager.create}) or by the job's input,
 * written as {@code <job><store>entities...</store><input>the job's input</input></job>}; each stored entity of the input
 * may name its primary key in a {@code key} attribute. An input that is text (a message's) is the input element's text.
 */
public final class Store {
    private Store() {
    }

    /** The entities of that class (or of a class below it) in the store. */
    @SuppressWarnings("unchecked")
    public static <T> List<T> all(Class<?> type) {
        List<T> found = new ArrayList<>();
        for (Object entity : Instances.stored())
            if (type.isInstance(entity)) found.add((T) entity);
        return found;
    }

    /** The first stored entity of that class whose property (the first of the given accessors it has) is that value. */
    public static <T> T first(Class<?> type, Object value, String... accessors) {
        List<T> found = where(type, value, accessors);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The stored entities of that class whose property (the first of the given accessors it has) is that value. */
    public static <T> List<T> where(Class<?> type, Object value, String... accessors) {
        List<T> found = new ArrayList<>();
        if (value == null) return found;
        for (T entity : Store.<T>all(type))
            if (value.toString().equals(String.valueOf(read(entity, accessors)))) found.add(entity);
        return found;
    }

    /**
     * The stored entities of the example's class (or a class below it) that hold each value the example was given: its
     * fields holding a value (not a plain default) and the values its completed accessors keep.
     */
    public static <T> List<T> like(Object example) {
        List<T> found = new ArrayList<>();
        for (T entity : Store.<T>all(typeOf(example)))
            if (entity != example && holds(entity, example)) found.add(entity);
        return found;
    }

    private static boolean holds(Object entity, Object example) {
        for (Class<?> c = example.getClass(); c != null && c != Object.class; c = c.getSuperclass())
            for (java.lang.reflect.Field f : c.getDeclaredFields()) {
                if (java.lang.reflect.Modifier.isStatic(f.getModifiers())) continue;
                try {
                    f.setAccessible(true);
                    Object given = f.get(example);
                    if (given == null || given.equals(Instances.defaultValue(f.getType())) || given instanceof java.util.Map || given instanceof java.util.Collection || given.getClass().isArray()) continue;
                    if (!given.equals(f.get(entity))) return false;
                } catch (ReflectiveOperationException | RuntimeException e) {
                    return false;
                }
            }
        java.util.Map<String, Object> kept = Instances.values(entity);
        for (java.util.Map.Entry<String, Object> given : Instances.values(example).entrySet())
            if (given.getValue() != null && !given.getValue().equals(kept.containsKey(given.getKey()) ? kept.get(given.getKey())
                    : read(entity, "get" + given.getKey(), "is" + given.getKey()))) return false;
        return true;
    }

    /** The value of the first of the accessors that the object has, or null. */
    public static Object read(Object object, String... accessors) {
        if (object == null) return null;
        for (String name : accessors)
            try {
                Method m = object.getClass().getMethod(name);
                return m.invoke(object);
            } catch (NoSuchMethodException e) {
                // try the next accessor
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        return null;
    }

    /** The class an entity is stored under: its own, or for an abstract class completed by the host, that class. */
    public static Class<?> typeOf(Object entity) {
        return entity.getClass().getName().endsWith("$Host") ? entity.getClass().getSuperclass() : entity.getClass();
    }

    /**
     * The stored entity of that key of the class (or of a class below it) that an element of the input names: a job's
     * input refers to a stored entity as {@code <element key="..."/>}.
     */
    public static Object keyed(Class<?> type, String key) {
        Class<?> named = !type.getName().endsWith("$Host") ? type
                : type.getSuperclass() != Object.class ? type.getSuperclass() : type.getInterfaces()[0];
        for (Object entity : Instances.stored(key))
            if (named.isInstance(entity)) return entity;
        throw new IllegalArgumentException("no stored " + named.getName() + " of key " + key);
    }

    /** The order action an activity runs on and its order are held by the host: they join the store under their ids. */
    public static void hold(Object activity) {
        Object orderAction = read(activity, "getOrderAction");
        for (Object unit : new Object[] {orderAction, read(orderAction, "getorder")}) {
            Object id = read(unit, "getOrderUnitIdVal", "getorderUnitId");
            if (id != null) Instances.put(typeOf(unit), id, unit);
        }
    }

    /**
     * Puts the entities that the input carries in the store, keeps what it says the outside systems answer
     * ({@link Answers}) and returns the job's own input (the input itself when it carries none).
     */
    public static String take(String input) throws Exception {
        Answers.clear();
        if (input == null || !input.trim().startsWith("<job>")) return input;
        Element job = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(input))).getDocumentElement();
        String own = null;
        for (Node part = job.getFirstChild(); part != null; part = part.getNextSibling()) {
            if (!(part instanceof Element)) continue;
            boolean store = part.getNodeName().equals("store");
            if (store || part.getNodeName().equals("answers")) {
                // One document, so that the entities may refer to each other (XStream references).
                String attribute = store ? "key" : "operation";
                List<String> keys = new ArrayList<>();
                for (Node entity = part.getFirstChild(); entity != null; entity = entity.getNextSibling())
                    if (entity instanceof Element) {
                        keys.add(((Element) entity).getAttribute(attribute));
                        ((Element) entity).removeAttribute(attribute);
                    }
                job.getOwnerDocument().renameNode(part, null, "list");
                List<?> entities = (List<?>) Launcher.xstream().fromXML(text(part));
                for (int i = 0; i < entities.size(); i++) {
                    Object entity = entities.get(i);
                    if (!store) Answers.give(keys.get(i), entity);
                    else Instances.put(typeOf(entity), keys.get(i).isEmpty() ? "#" + System.identityHashCode(entity) : keys.get(i), entity);
                }
            } else if (part.getNodeName().equals("input")) {
                for (Node inner = part.getFirstChild(); inner != null; inner = inner.getNextSibling())
                    if (inner instanceof Element) own = text(inner);
                // A message's text (a JMS job's input) is the input's own text.
                if (own == null) own = part.getTextContent();
            }
        }
        return own;
    }

    private static String text(Node node) throws Exception {
        StringWriter out = new StringWriter();
        javax.xml.transform.Transformer t = TransformerFactory.newInstance().newTransformer();
        t.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
        t.transform(new DOMSource(node), new StreamResult(out));
        return out.toString();
    }
}
