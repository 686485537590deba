// Stand-in for the host platform's start: runs one job of the project as the host would call it.
package mellano.epi.host;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.mapper.MapperWrapper;
import com.thoughtworks.xstream.security.AnyTypePermission;
import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import mellano.epi.util.params.BooleanHolder;
import mellano.oms.aif.base.ExtOperationBase;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.ActivityCompletionStatusHolder;

/**
 * {@code Launcher <job> [input file]}: finds the job's entry class in /jobs.properties ({@code job = kind class [method]})
 * and calls it as the host does for its kind:
 * <ul>
 * <li>cih, inner: the input (XML) into the service's own input type through its set...Input/set...Request, then
 * {@code execute()}; prints the output object.</li>
 * <li>activity: the activity built from the input (its fields and the values of its accessors, such as the order action),
 * then {@code run(BooleanHolder, ActivityCompletionStatusHolder)}.</li>
 * <li>jms: {@code onMessage} (an AIF JMS handler: {@code handleMessage}) with a text message holding the input file's text; an outgoing adapter (no onMessage):
 * {@code execute(session, inputs, results)} with the inputs read from the input (XML); returns the messages sent.</li>
 * <li>call: the named method (a bean's, a hook's, a worker's), its arguments from the input (one object, or an object-array);
 * for a method without arguments and an input of the job's class (an algorithm with its data), the instance is built from
 * the input and the result is returned with the instance.</li>
 * <li>aif ({@code job = aif consumer [in-map [out-map]]}): an AIF consumer operation; see {@link #aif}.</li>
 * </ul>
 * Prints the result and the session's message stack.
 */
public final class Launcher {
    private Launcher() {
    }

    public static void main(String[] args) throws Exception {
        if (args.length < 1) {
            System.err.println("usage: Launcher <job> [input file]   (jobs: /jobs.properties)");
            System.exit(2);
        }
        String input = args.length > 1 ? new String(Files.readAllBytes(new File(args[1]).toPath()), StandardCharsets.UTF_8) : null;
        Object result = run(args[0], input);
        System.out.println("result:");
        System.out.println(xstream().toXML(result));
        System.out.println("messages: " + messages());
    }

    /** The messages that the job pushed on the session's message stacks. */
    public static List<Object> messages() {
        List<Object> all = new ArrayList<>(IlSession.getSession().getMessageStack().messages());
        all.addAll(IlSession.getSession().getIlMessageStack().getMessages());
        return all;
    }

    public static String[] job(String name) {
        String line = Instances.load("/jobs.properties").getProperty(name);
        if (line == null) throw new IllegalArgumentException("no job " + name + " in jobs.properties");
        return line.trim().split("\\s+");
    }

    /** Runs a job on an input (XML text, or null) and returns its result. */
    public static Object run(String name, String input) throws Exception {
        Start.run();
        String[] job = job(name);
        Class<?> type = Class.forName(job[1]);
        try {
            switch (job[0]) {
                case "cih":
                case "inner":
                    return service(type, input);
                case "activity":
                    return activity(type, input);
                case "jms":
                    return jms(type, input);
                case "call":
                    return call(type, job[2], input);
                case "aif":
                    return aif(type, job, input);
                default:
                    throw new IllegalArgumentException("unknown kind " + job[0]);
            }
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
        }
    }

    static Object service(Class<?> type, String input) throws Exception {
        Object service = Instances.create(type);
        Method setter = find(type, "set", new String[] {"Input", "Request", "Req"}, 1);
        if (setter != null && input != null) setter.invoke(service, xstream().fromXML(input));
        type.getMethod("execute").invoke(service);
        Method getter = find(type, "get", new String[] {"Output", "Response", "Resp"}, 0);
        return getter != null ? getter.invoke(service) : null;
    }

    static Object activity(Class<?> type, String input) throws Exception {
        Object activity = Instances.create(type);
        if (input != null) xstream().fromXML(input, activity);
        BooleanHolder complete = new BooleanHolder();
        ActivityCompletionStatusHolder status = new ActivityCompletionStatusHolder();
        Object code = type.getMethod("run", BooleanHolder.class, ActivityCompletionStatusHolder.class).invoke(activity, complete, status);
        return new Object[] {code, "complete=" + complete.value, "status=" + Constant.nameOf(status.value)};
    }

    static Object jms(Class<?> type, String input) throws Exception {
        Object listener = Instances.create(type);
        Object message = Jms.message(javax.jms.TextMessage.class, input);
        Jms.clear();
        for (Method m : type.getMethods())
            if ((m.getName().equals("onMessage") || m.getName().equals("handleMessage")) && m.getParameterCount() == 1
                    && m.getParameterTypes()[0].isInstance(message)) {
                Object result = m.invoke(listener, message);
                return result != null ? result : Jms.sent();
            }
        // An outgoing JMS adapter: the consumer hands it the operation's inputs (the input file) to send.
        for (Method m : type.getMethods())
            if (m.getName().equals("execute") && m.getParameterCount() == 3) {
                m.invoke(listener, null, input != null ? xstream().fromXML(input) : null, Instances.create(m.getParameterTypes()[2]));
                return Jms.sent();
            }
        throw new IllegalArgumentException(type.getName() + " has no onMessage");
    }

    static Object call(Class<?> type, String name, String input) throws Exception {
        for (Class<?> c = type; c != null; c = c.getSuperclass())
            for (Method m : c.getDeclaredMethods()) {
            if (!m.getName().equals(name)) continue;
            m.setAccessible(true);
            Object target = Modifier.isStatic(m.getModifiers()) ? null : Instances.create(type);
            Object[] args = new Object[m.getParameterCount()];
            if (args.length == 1) args[0] = xstream().fromXML(input);
            else if (args.length > 1) args = (Object[]) xstream().fromXML(input);
            // A method without arguments on an input of the job's own class (an algorithm with its data): the instance is
            // built from the input, as for an activity; returns the result and the instance as the method left it.
            if (args.length == 0 && target != null && input != null && type.isInstance(xstream().fromXML(input))) {
                xstream().fromXML(input, target);
                return new Object[] {m.invoke(target), target};
            }
            return m.invoke(target, args);
            }
        throw new IllegalArgumentException(type.getName() + " has no method " + name);
    }

    /**
     * An AIF consumer operation as the host runs it: {@code createAndInit()} (else the factory's instance); the input to
     * the consumer (XML of the consumer: its fields; else to its public one-argument setter of that type; else
     * {@code setOperationInputs}); the host's value map into the operation inputs; {@code invoke()} (the outside
     * system's call, a stand-in here); the value map from the results, when there are results. The value maps are the
     * host's AIF configuration, named in the job line as {@code class.method}: static, taking (consumer, operation
     * inputs) and (operation results, consumer). Returns the consumer: the operation inputs as sent, the results and
     * what the consumer kept.
     */
    static Object aif(Class<?> type, String[] job, String input) throws Exception {
        Method init = null;
        for (Method m : type.getMethods())
            if (m.getName().equals("createAndInit") && m.getParameterCount() == 0 && Modifier.isStatic(m.getModifiers())) init = m;
        ExtOperationBase<?, ?> consumer = (ExtOperationBase<?, ?>) (init != null ? init.invoke(null) : Instances.create(type));
        if (input != null) {
            Object value = xstream().fromXML(input);
            Method setter = null;
            for (Method m : consumer.getClass().getMethods())
                if (m.getName().startsWith("set") && m.getParameterCount() == 1 && value != null && m.getParameterTypes()[0].isInstance(value)
                        && m.getDeclaringClass() != ExtOperationBase.class && (setter == null || m.getParameterTypes()[0] == value.getClass()))
                    setter = m;
            if (type.isInstance(value)) xstream().fromXML(input, consumer);
            else if (setter != null) setter.invoke(consumer, value);
            else consumer.setOperationInputs(value);
        }
        if (job.length > 2) valueMap(job[2], consumer, consumer.operationInputs);
        consumer.invoke();
        if (job.length > 3 && consumer.getOperationResults() != null) valueMap(job[3], consumer.getOperationResults(), consumer);
        return consumer;
    }

    /** Calls the static two-argument method named {@code class.method}. */
    static void valueMap(String name, Object from, Object to) throws Exception {
        int dot = name.lastIndexOf('.');
        for (Method m : Class.forName(name.substring(0, dot)).getMethods())
            if (m.getName().equals(name.substring(dot + 1)) && m.getParameterCount() == 2 && Modifier.isStatic(m.getModifiers())) {
                m.invoke(null, from, to);
                return;
            }
        throw new IllegalArgumentException("no value map " + name);
    }

    /** The public method of the class named prefix + ... + one of the endings, with that many parameters. */
    static Method find(Class<?> type, String prefix, String[] endings, int parameters) {
        Method plain = null;
        for (String ending : endings)
            for (Method m : type.getMethods())
                if (m.getName().startsWith(prefix) && m.getName().endsWith(ending) && m.getParameterCount() == parameters
                        && (parameters == 0 || !m.getParameterTypes()[0].isPrimitive()) && m.getDeclaringClass() != Object.class) {
                    if (!m.getName().equals(prefix + ending)) return m;
                    plain = m;
                }
        return plain;
    }

    private static XStream xstream;

    /** XStream that builds abstract classes of the project through their completed subclasses (made once). */
    public static synchronized XStream xstream() {
        if (xstream != null) return xstream;
        XStream x = new XStream() {
            @Override
            protected MapperWrapper wrapMapper(MapperWrapper next) {
                return new MapperWrapper(next) {
                    @Override
                    public Class realClass(String elementName) {
                        Class c = super.realClass(elementName);
                        return c.isPrimitive() || c.isArray() || c.getName().startsWith("java") ? c : Instances.concrete(Instances.substitute(c));
                    }

                    @Override
                    public String serializedClass(Class type) {
                        String s = super.serializedClass(type);
                        return s.endsWith("$Host") ? s.substring(0, s.length() - 5) : s;
                    }
                };
            }
        };
        x.addPermission(AnyTypePermission.ANY);
        x.registerConverter(new DomainValues(x.getMapper(), x.getReflectionProvider()), XStream.PRIORITY_LOW);
        return xstream = x;
    }
}
