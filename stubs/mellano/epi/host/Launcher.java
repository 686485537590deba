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
 * {@code execute()}; prints the output object. A service given by plain setters or public fields: an input of the
 * service's own class builds the service, {@code execute()}, and the service is the result (what its getters give). An
 * object-array input may add the session's activity (set on the session as the CRM layer does) and values for the
 * service's one-argument setters (such as its ordering context).</li>
 * <li>activity: the activity built from the input (its fields and the values of its accessors, such as the order action),
 * then {@code run(BooleanHolder, ActivityCompletionStatusHolder)}.</li>
 * <li>form: a form (negotiable) activity built from the input as above, the session's activity while it runs, then
 * {@code load(BooleanHolder)}, and when the load did not fail, the operator's entries (a second form in an object-array
 * input), {@code check()} and, when the check passes, {@code save(ActivityCompletionStatusHolder)}.</li>
 * <li>task ({@code job = task class [method]}): a scheduled task (or an initializer, an MBean) built with its settings
 * map (its constructor taking a HashMap; the input is the map, or an object-array of the map and the method's
 * arguments), then the named method, by default {@code doScheduledTask()} or {@code doSerialScheduledTask()}.</li>
 * <li>pre: a mass pre-processor: {@code init(header, details)}, {@code validate()}, then {@code process(line)} (input:
 * object-array of the three).</li>
 * <li>jms ({@code job = jms class [ObjectMessage]}): {@code onMessage} (an AIF JMS handler: {@code handleMessage}) with a
 * text message holding the input file's text, or an object message holding the input object (a listener that answers
 * nothing and sends nothing gives the object as it left it); an outgoing adapter (no onMessage):
 * {@code execute(session, inputs, results)} with the inputs read from the input (XML); returns the messages sent.</li>
 * <li>call: the named method (a bean's, a hook's, a worker's), its arguments from the input (one object, or an object-array;
 * no input: plain defaults); of overloads, the one whose parameter types take the arguments. A void method returns its
 * arguments as the call left them. An input of the job's class, or an object-array whose first value is of it (an
 * algorithm with its data, a mass worker, a hook on the object the host set up): the object the method runs on is built
 * from it, the rest are the arguments, and the result is returned with the object (and the arguments). An
 * {@code IlSession} among the values is the session the host gives the call (its activity, data, session data and
 * message stacks).</li>
 * <li>aif ({@code job = aif consumer [in-map [out-map]]}): an AIF consumer operation; see {@link #aif}.</li>
 * <li>async ({@code job = async handler}): a response (the input) handed to the host's async response handling with
 * the handler; see {@link #async}.</li>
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
        // Each call of the host has the messages of its own run only.
        IlSession.getSession().getMessageStack().clear();
        IlSession.getSession().getIlMessageStack().clear();
        input = Store.take(input);
        String[] job = job(name);
        Class<?> type = Class.forName(job[1]);
        try {
            Object result = run(job, type, input);
            // The host ends the call's transaction when the call returns: what the job changed is written back.
            IlSession.forceEndTransaction(true);
            return result;
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
        }
    }

    private static Object run(String[] job, Class<?> type, String input) throws Exception {
        switch (job[0]) {
            case "cih":
            case "inner":
                return service(type, input);
            case "activity":
                return activity(type, input);
            case "form":
                return form(type, input);
            case "task":
                return task(type, job.length > 2 ? job[2] : null, input);
            case "pre":
                return preProcessor(type, input);
            case "jms":
                return jms(type, job, input);
            case "call":
                return call(type, job[2], input);
            case "aif":
                return aif(type, job, input);
            case "async":
                return async(type, input);
            default:
                throw new IllegalArgumentException("unknown kind " + job[0]);
        }
    }

    static Object service(Class<?> type, String input) throws Exception {
        Object value = input != null ? xstream().fromXML(input) : null;
        Object[] values = value instanceof Object[] ? (Object[]) value : new Object[] {value};
        Object service = null;
        for (Object v : values)
            if (type.isInstance(v)) service = build(type, v);
        boolean own = service != null;
        if (!own) service = Instances.create(type);
        // The session's activity that the input gives is the session's while the service runs, as in the CRM layer.
        Object previous = IlSession.getSession().getActivityVal();
        String paired = null;
        try {
            for (Object v : values) {
                if (v == null || type.isInstance(v)) continue;
                if (v instanceof mellano.ofc.process.Activity) IlSession.getSession().setActivityVal(v);
                else {
                    Method setter = setterOf(type, v);
                    setter.invoke(service, v);
                    // the output getter that goes with the input setter (setXInput: getXOutput), where there is one
                    if (setter.getName().matches(".*(Input|Request)"))
                        paired = "g" + setter.getName().substring(1).replaceAll("Input$", "Output").replaceAll("Request$", "Response");
                }
            }
            type.getMethod("execute").invoke(service);
        } finally {
            IlSession.getSession().setActivityVal(previous);
        }
        if (own) return service;
        Method getter = find(type, "get", new String[] {"Output", "Response", "Resp"}, 0);
        for (Method m : type.getMethods())
            if (m.getName().equals(paired) && m.getParameterCount() == 0) getter = m;
        return getter != null ? getter.invoke(service) : null;
    }

    /**
     * The public one-argument setter of the class that takes the value: of its set...Input/Request/Req setters the one
     * whose parameter type takes it (the most specific), else of all its setters.
     */
    static Method setterOf(Class<?> type, Object value) {
        Method input = null, any = null;
        for (Method m : type.getMethods()) {
            if (!m.getName().startsWith("set") || m.getParameterCount() != 1 || !box(m.getParameterTypes()[0]).isInstance(value)) continue;
            if (any == null || any.getParameterTypes()[0].isAssignableFrom(m.getParameterTypes()[0])) any = m;
            if ((m.getName().endsWith("Input") || m.getName().endsWith("Request") || m.getName().endsWith("Req"))
                    && (input == null || input.getParameterTypes()[0].isAssignableFrom(m.getParameterTypes()[0]))) input = m;
        }
        if (any == null) throw new IllegalArgumentException(type.getName() + " has no setter for " + value.getClass().getName());
        return input != null ? input : any;
    }

    /** A new instance of the class (as the factory makes it) holding the values of the object read from the input. */
    static Object build(Class<?> type, Object from) throws Exception {
        Object target = Instances.create(type);
        for (Class<?> c = from.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            if (!c.isInstance(target)) continue;
            for (java.lang.reflect.Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers())) continue;
                f.setAccessible(true);
                Object v = f.get(from);
                if (v != null && !v.equals(Instances.defaultValue(f.getType()))) f.set(target, v);
            }
        }
        return target;
    }

    /** The operator's entries on a shown form: the values of the entered form that a new one of its class lacks. */
    static void enter(Object form, Object entered) throws Exception {
        Object fresh = Instances.create(entered.getClass());
        for (Class<?> c = entered.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            if (!c.isInstance(form)) continue;
            for (java.lang.reflect.Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers())) continue;
                f.setAccessible(true);
                Object v = f.get(entered);
                if (v != null && !v.equals(f.get(fresh))) f.set(form, v);
            }
        }
    }

    static Object activity(Class<?> type, String input) throws Exception {
        Object activity = Instances.create(type);
        if (input != null) xstream().fromXML(input, activity);
        Store.hold(activity);
        Object[] run = runActivity(activity);
        return new Object[] {run[0], "complete=" + run[1], "status=" + Constant.nameOf(run[2])};
    }

    /**
     * The host runs an activity: the session's activity while it runs, in its order's current sales channel. Answers its
     * code, whether it completed and the status it completed with (an activity that completed itself, complete(status),
     * completed with the status it gave).
     */
    public static Object[] runActivity(Object activity) throws ReflectiveOperationException {
        BooleanHolder complete = new BooleanHolder();
        ActivityCompletionStatusHolder status = new ActivityCompletionStatusHolder();
        Object previous = IlSession.getSession().getActivityVal();
        IlSession.getSession().setActivityVal(activity);
        String channel = orderChannel(activity);
        Object code;
        try {
            code = activity.getClass().getMethod("run", BooleanHolder.class, ActivityCompletionStatusHolder.class).invoke(activity, complete, status);
        } finally {
            IlSession.getSession().setActivityVal(previous);
            IlSession.getSession().setsalesChannel(channel);
        }
        Object completed = completedWith(activity);
        return new Object[] {code, complete.value || completed != null, completed != null ? completed : status.value};
    }

    /**
     * A session with no sales channel takes the current one of the activity's order while the host runs the activity; the
     * session's own channel (to set back after) is returned.
     */
    static String orderChannel(Object activity) {
        Object action = Store.read(activity, "getorderActionRef");
        String channel = IlSession.getSession().getSalesChannel();
        if (channel == null && action instanceof mellano.oms.oem.OmOrderAction && ((mellano.oms.oem.OmOrderAction) action).getorder() != null)
            IlSession.getSession().setsalesChannel(((mellano.oms.oem.OmOrderAction) action).getorder().getCurrentSalesChannelVal());
        return channel;
    }

    /** The status the activity gave its complete(status) (the activity stand-ins keep it), or null. */
    static Object completedWith(Object activity) {
        for (Class<?> c = activity.getClass(); c != null; c = c.getSuperclass())
            try {
                java.lang.reflect.Field f = c.getDeclaredField("completionStatus");
                f.setAccessible(true);
                return f.get(activity);
            } catch (ReflectiveOperationException e) {
                // on to the superclass
            }
        return null;
    }

    /** A form activity as the host shows it: load, check and, when the check passes, save. */
    static Object form(Class<?> type, String input) throws Exception {
        Object activity = Instances.create(type);
        // An object-array input: the form first, an IlSession among the rest the session the host shows it in.
        // A second form among the rest: what the operator enters on the form the host shows after its load.
        IlSession session = null, job = IlSession.getSession();
        Object value = input != null && input.trim().startsWith("<object-array") ? xstream().fromXML(input) : null, entries = null;
        if (value instanceof Object[]) {
            activity = build(type, ((Object[]) value)[0]);
            for (Object v : (Object[]) value) if (v instanceof IlSession) session = (IlSession) v;
            for (int i = 1; i < ((Object[]) value).length; i++) if (type.isInstance(((Object[]) value)[i])) entries = ((Object[]) value)[i];
        } else if (input != null) xstream().fromXML(input, activity);
        if (session != null) session.setCurrentIlSession();
        try {
            return form(type, activity, entries);
        } finally {
            if (session != null) {
                job.setCurrentIlSession();
                job.getMessageStack().messages().addAll(session.getMessageStack().messages());
            }
        }
    }

    static Object form(Class<?> type, Object activity, Object entries) throws Exception {
        Store.hold(activity);
        BooleanHolder loaded = new BooleanHolder();
        ActivityCompletionStatusHolder status = new ActivityCompletionStatusHolder();
        Method loadMethod = method(type, "load", BooleanHolder.class), checkMethod = method(type, "check");
        Method saveMethod = method(type, "save", ActivityCompletionStatusHolder.class);
        // The form is the session's activity while the host shows it, in its order's current sales channel; a failed load
        // ends it there.
        Object previous = IlSession.getSession().getActivityVal();
        IlSession.getSession().setActivityVal(activity);
        String channel = orderChannel(activity);
        Object load, check = null, save = null;
        try {
            load = loadMethod != null ? loadMethod.invoke(activity, loaded) : null;
            boolean failed = load == mellano.oms.infra.ErrorCode.errorCN || load == mellano.oms.infra.ErrorCode.fatalCN;
            if (entries != null && !failed) enter(activity, entries);
            check = checkMethod != null && !failed ? checkMethod.invoke(activity) : null;
            save = saveMethod != null && !failed && (check == null || check == mellano.oms.infra.ErrorCode.successCN) ? saveMethod.invoke(activity, status) : null;
        } finally {
            IlSession.getSession().setActivityVal(previous);
            IlSession.getSession().setsalesChannel(channel);
        }
        Object completed = completedWith(activity);
        return new Object[] {"load=" + load, "loaded=" + loaded.value, "check=" + check, "save=" + save,
                "status=" + Constant.nameOf(completed != null ? completed : status.value), activity};
    }

    /**
     * A scheduled task or another service the host builds from its settings (an initializer, an MBean): built with its
     * settings map (the input, else an empty map), then the named method (default: its scheduled task, if it has one).
     * A method taking arguments gets them from an object-array input after the map.
     */
    static Object task(Class<?> type, String name, String input) throws Exception {
        java.lang.reflect.Constructor<?> c = Instances.concrete(Instances.substitute(type)).getDeclaredConstructor(java.util.HashMap.class);
        c.setAccessible(true);
        Object value = input != null ? xstream().fromXML(input) : null;
        Object[] values = value instanceof Object[] ? (Object[]) value : new Object[] {value};
        java.util.Map<?, ?> settings = values[0] != null ? (java.util.Map<?, ?>) values[0] : new java.util.HashMap<>();
        Object task = c.newInstance(settings instanceof java.util.HashMap ? settings : new java.util.HashMap<>(settings));
        if (name == null) name = method(type, "doSerialScheduledTask") != null ? "doSerialScheduledTask" : "doScheduledTask";
        Object[] rest = java.util.Arrays.copyOfRange(values, 1, values.length);
        for (Class<?> k = type; k != null; k = k.getSuperclass())
            for (Method m : k.getDeclaredMethods()) {
                Object[] args = m.getName().equals(name) ? arguments(m.getParameterTypes(), rest.length > 0 ? rest : new Object[m.getParameterCount()]) : null;
                if (args == null) continue;
                m.setAccessible(true);
                Object result = m.invoke(Modifier.isStatic(m.getModifiers()) ? null : task, args);
                if (m.getReturnType() == void.class && args.length == 0) return task;
                return new Object[] {m.getReturnType() == void.class ? args : result, task};
            }
        if (!name.endsWith("ScheduledTask")) throw new IllegalArgumentException(type.getName() + " has no method " + name);
        return task;
    }

    /**
     * A mass pre-processor as the mass processor runs it: init(header, details), validate() and, when the request is
     * valid, process(line); the input is an object-array of the three. Returns the validation and the processed line.
     */
    static Object preProcessor(Class<?> type, String input) throws Exception {
        Object[] in = input != null ? (Object[]) xstream().fromXML(input) : new Object[3];
        mellano.oms.mass.MassPreProcessor processor = Instances.create(type);
        processor.init((mellano.oms.mass.MassHeader) in[0], (mellano.oms.mass.MassDetails) in[1]);
        mellano.oms.mass.MassResult valid = processor.validate();
        return new Object[] {valid, valid == null || valid.isStatus() ? processor.process((mellano.oms.mass.MassRequestLine) in[2]) : null};
    }

    /** The method of the class or a superclass with that name and those parameter types (made callable), or null. */
    static Method method(Class<?> type, String name, Class<?>... parameters) {
        for (Class<?> c = type; c != null; c = c.getSuperclass())
            try {
                Method m = c.getDeclaredMethod(name, parameters);
                m.setAccessible(true);
                return m;
            } catch (NoSuchMethodException e) {
                // on to the superclass
            }
        return null;
    }

    static Object jms(Class<?> type, String[] job, String input) throws Exception {
        Object listener = Instances.create(type);
        Object message = job.length > 2 && job[2].equals("ObjectMessage")
                ? Jms.message(javax.jms.ObjectMessage.class, input != null ? xstream().fromXML(input) : null)
                : Jms.message(javax.jms.TextMessage.class, input);
        Jms.clear();
        for (Method m : type.getMethods())
            if ((m.getName().equals("onMessage") || m.getName().equals("handleMessage")) && m.getParameterCount() == 1
                    && m.getParameterTypes()[0].isInstance(message)) {
                Object result = m.invoke(listener, message);
                // A listener that answers nothing and sends nothing: what it left in the message it read.
                if (result == null && Jms.sent().isEmpty() && message instanceof javax.jms.ObjectMessage)
                    return ((Jms.Body) java.lang.reflect.Proxy.getInvocationHandler(message)).body;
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
        Object value = input != null ? xstream().fromXML(input) : null;
        // The session the host gives the call: an IlSession among the input's values (its activity, data, session data
        // and message stacks) is the current session while the call runs; the messages left on it join the job's. It is
        // an argument as well to a method that takes a session.
        IlSession session = null, job = IlSession.getSession();
        boolean argument = false;
        for (Class<?> c = type; c != null; c = c.getSuperclass())
            for (Method m : c.getDeclaredMethods())
                argument |= m.getName().equals(name) && java.util.Arrays.asList(m.getParameterTypes()).contains(IlSession.class);
        if (value instanceof Object[]) {
            List<Object> rest = new ArrayList<>();
            for (Object v : (Object[]) value) {
                if (v instanceof IlSession) session = (IlSession) v;
                if (!(v instanceof IlSession) || argument) rest.add(v);
            }
            if (session != null) value = rest.isEmpty() ? null : rest.size() == 1 ? rest.get(0) : rest.toArray();
        }
        if (session == null) return call(type, name, value);
        session.setCurrentIlSession();
        try {
            return call(type, name, value);
        } finally {
            job.setCurrentIlSession();
            job.getMessageStack().messages().addAll(session.getMessageStack().messages());
            job.getIlMessageStack().getMessages().addAll(session.getIlMessageStack().getMessages());
        }
    }

    static Object call(Class<?> type, String name, Object value) throws Exception {
        List<Method> named = new ArrayList<>();
        for (Class<?> c = type; c != null; c = c.getSuperclass())
            for (Method m : c.getDeclaredMethods())
                if (m.getName().equals(name) && !m.isBridge() && !m.isSynthetic()) named.add(m);
        if (named.isEmpty()) throw new IllegalArgumentException(type.getName() + " has no method " + name);
        Object[] values = value instanceof Object[] ? (Object[]) value : new Object[] {value};
        for (Method m : named) {
            m.setAccessible(true);
            // An input of the job's own class, or an object-array whose first value is of it: the object the host calls
            // the method on (with the state it had set), built from it; the rest are the arguments. Returns the result
            // and the object (and the arguments) as the call left them.
            if (!Modifier.isStatic(m.getModifiers()) && type.isInstance(values[0])) {
                Object[] rest = java.util.Arrays.copyOfRange(values, 1, values.length);
                Object[] args = arguments(m.getParameterTypes(), rest.length == 1 ? rest[0] : rest);
                if (args != null) {
                    Object target = build(type, values[0]);
                    Object result = m.invoke(target, args);
                    return args.length == 0 ? new Object[] {result, target} : new Object[] {result, target, args};
                }
            }
            Object[] args = arguments(m.getParameterTypes(), value != null ? value : new Object[m.getParameterCount()]);
            if (args == null) continue;
            // The object the host started (a log device) where there is one, else a new one.
            Object target = Modifier.isStatic(m.getModifiers()) ? null : Start.service(type) != null ? Start.service(type) : Instances.create(type);
            Object result = m.invoke(target, args);
            return m.getReturnType() == void.class ? args : result;
        }
        throw new IllegalArgumentException("no " + name + " of " + type.getName() + " takes " + value.getClass().getName());
    }

    /**
     * A response handed with the job's handler to the host's async response handling
     * ({@code AsyncResponseManager.handleResponse}); returns what it did: the external message and the error code for
     * its waiting receiver, or "unsolicited".
     */
    static Object async(Class<?> type, String input) throws Exception {
        List<Object[]> handled = mellano.ofc.async.AsyncResponseManager.handled();
        int before = handled.size();
        mellano.ofc.async.AsyncResponseManager.getInstance().handleResponse((java.io.Serializable) xstream().fromXML(input),
                (com.mellano.ordering.mapping.AsyncMsgHandlerBase) Instances.create(type));
        return handled.size() > before ? handled.get(handled.size() - 1) : null;
    }

    /** The arguments for those parameter types from the input (one value, or an object-array of them), or null. */
    static Object[] arguments(Class<?>[] parameters, Object value) {
        if (parameters.length == 1 && (value == null || box(parameters[0]).isInstance(value)))
            return new Object[] {value != null ? value : Instances.defaultValue(parameters[0])};
        if (value == null && parameters.length == 0) return new Object[0];
        if (!(value instanceof Object[]) || ((Object[]) value).length != parameters.length) return null;
        Object[] args = ((Object[]) value).clone();
        for (int i = 0; i < args.length; i++) {
            if (args[i] == null) args[i] = Instances.defaultValue(parameters[i]);
            else if (!box(parameters[i]).isInstance(args[i])) return null;
        }
        return args;
    }

    static Class<?> box(Class<?> type) {
        return type.isPrimitive() ? java.lang.invoke.MethodType.methodType(type).wrap().returnType() : type;
    }

    /**
     * An AIF consumer operation as the host runs it: {@code createAndInit()} (else the factory's instance, and after the
     * input its {@code setInput()}, as its callers do); the input to
     * the consumer (XML of the consumer: its fields; else, as its callers do, to its public setter that takes it, such
     * as {@code setInput(..)}, or whose parameters take the values of an object-array input, such as
     * {@code setData(..)}; else {@code setOperationInputs}); {@code invoke()} (the outside system's call, a stand-in
     * here), which runs the value maps into the operation inputs and from the results (when there are results). The value
     * maps are the host's AIF configuration, named in the job line as {@code class.method} ({@code -}: none): static,
     * taking (consumer, operation inputs) and (operation results, consumer); see {@link #valueMap(ExtOperationBase, int, Object, Object)}. Returns the
     * consumer: the operation inputs as sent, the results and what the consumer kept.
     */
    static Object aif(Class<?> type, String[] job, String input) throws Exception {
        Method init = null;
        for (Method m : type.getMethods())
            if (m.getName().equals("createAndInit") && m.getParameterCount() == 0 && Modifier.isStatic(m.getModifiers())) init = m;
        ExtOperationBase<?, ?> consumer = (ExtOperationBase<?, ?>) (init != null ? init.invoke(null) : Instances.create(type));
        if (input != null) {
            // As its callers do: setInput(..) / setData(..), the one-argument setter of the input's type, or the setter whose
            // parameters take the values of an object-array input.
            Object value = xstream().fromXML(input);
            Method setter = null;
            Object[] args = null;
            for (Method m : consumer.getClass().getMethods()) {
                if (!m.getName().startsWith("set") || m.getDeclaringClass() == ExtOperationBase.class || value == null) continue;
                Object[] a = m.getParameterCount() == 1 ? (box(m.getParameterTypes()[0]).isInstance(value) ? new Object[] {value} : null)
                        : arguments(m.getParameterTypes(), value);
                if (a != null && (setter == null || m.getParameterCount() == 1 && m.getParameterTypes()[0] == value.getClass())) {
                    setter = m;
                    args = a;
                }
            }
            if (type.isInstance(value)) xstream().fromXML(input, consumer);
            else if (setter != null) setter.invoke(consumer, args);
            else consumer.setOperationInputs(value);
        }
        Method setInput = method(type, "setInput");
        if (init == null && setInput != null) setInput.invoke(consumer);
        if (consumer.operationInputs == null) consumer.operationInputs = cast(method(type, "getOperationInputs").invoke(consumer));
        consumer.invoke();
        return consumer;
    }

    @SuppressWarnings("unchecked")
    private static <T> T cast(Object value) {
        return (T) value;
    }

    /**
     * The host's value map of an AIF consumer operation, as its job line names it ({@code aif consumer in-map [out-map]};
     * position 2: into the operation inputs, 3: from the results; {@code -}: none): runs it, if there is one.
     */
    public static void valueMap(ExtOperationBase<?, ?> consumer, int position, Object from, Object to) {
        try {
            for (Object line : Instances.load("/jobs.properties").values()) {
                String[] job = line.toString().trim().split("\\s+");
                if (job.length > position && job[0].equals("aif") && !job[position].equals("-") && Class.forName(job[1]).isInstance(consumer)) {
                    valueMap(job[position], from, to);
                    return;
                }
            }
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new IllegalStateException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Calls the static two-argument method named {@code class.method}; where its first parameter does not take
     * {@code from}, with the value of {@code from}'s getter that gives that type (a response inside the results).
     */
    static void valueMap(String name, Object from, Object to) throws ReflectiveOperationException {
        int dot = name.lastIndexOf('.');
        for (Method m : Class.forName(name.substring(0, dot)).getMethods())
            if (m.getName().equals(name.substring(dot + 1)) && m.getParameterCount() == 2 && Modifier.isStatic(m.getModifiers())) {
                Class<?> wanted = m.getParameterTypes()[0];
                if (from != null && !wanted.isInstance(from))
                    for (Method g : from.getClass().getMethods())
                        if (g.getName().startsWith("get") && g.getParameterCount() == 0 && wanted.isAssignableFrom(g.getReturnType())) {
                            from = g.invoke(from);
                            break;
                        }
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
        // An object read from the input is made through its no-argument constructor where it has one (so its field
        // initialisers run), else without a constructor.
        XStream x = new XStream(new com.thoughtworks.xstream.converters.reflection.SunUnsafeReflectionProvider() {
            @Override
            public Object newInstance(Class type) {
                try {
                    java.lang.reflect.Constructor<?> c = type.getDeclaredConstructor();
                    c.setAccessible(true);
                    return c.newInstance();
                } catch (ReflectiveOperationException | RuntimeException | LinkageError e) {
                    return super.newInstance(type);
                }
            }
        }) {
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
        // An element with a key attribute is the stored entity of its class and that key (Store.keyed).
        x.setMarshallingStrategy(new com.thoughtworks.xstream.core.ReferenceByXPathMarshallingStrategy(
                com.thoughtworks.xstream.core.ReferenceByXPathMarshallingStrategy.RELATIVE) {
            @Override
            protected com.thoughtworks.xstream.core.TreeUnmarshaller createUnmarshallingContext(Object root,
                    com.thoughtworks.xstream.io.HierarchicalStreamReader reader, com.thoughtworks.xstream.converters.ConverterLookup lookup,
                    com.thoughtworks.xstream.mapper.Mapper mapper) {
                return new com.thoughtworks.xstream.core.ReferenceByXPathUnmarshaller(root, reader, lookup, mapper) {
                    @Override
                    protected Object convert(Object parent, Class type, com.thoughtworks.xstream.converters.Converter converter) {
                        String key = reader.getAttribute("key");
                        return key != null ? Store.keyed(type, key) : super.convert(parent, type, converter);
                    }
                };
            }
        });
        x.registerConverter(new DomainValues(x.getMapper(), x.getReflectionProvider()), XStream.PRIORITY_LOW);
        // A reader or stream the job kept open (a file it read), or a pattern's matcher it kept, is printed by its class alone.
        x.registerConverter(new com.thoughtworks.xstream.converters.Converter() {
            @Override
            public boolean canConvert(Class type) {
                return type != null && (java.io.Closeable.class.isAssignableFrom(type) && type.getName().startsWith("java.io.") || type == java.util.regex.Matcher.class);
            }

            @Override
            public void marshal(Object source, com.thoughtworks.xstream.io.HierarchicalStreamWriter writer,
                    com.thoughtworks.xstream.converters.MarshallingContext context) {
            }

            @Override
            public Object unmarshal(com.thoughtworks.xstream.io.HierarchicalStreamReader reader,
                    com.thoughtworks.xstream.converters.UnmarshallingContext context) {
                return null;
            }
        });
        // The platform's typed lists (TypedCollection, TypedList, ListSet and their kinds) are written as plain lists of
        // their elements; an input may still give one in Java's serialized form (serialization="custom").
        com.thoughtworks.xstream.converters.reflection.SerializableConverter serialized =
                new com.thoughtworks.xstream.converters.reflection.SerializableConverter(x.getMapper(), x.getReflectionProvider(),
                        x.getClassLoaderReference());
        x.registerConverter(new com.thoughtworks.xstream.converters.collections.CollectionConverter(x.getMapper()) {
            @Override
            public boolean canConvert(Class type) {
                return type != null && (mellano.epi.util.TypedCollection.class.isAssignableFrom(type) || mellano.epi.util.TypedList.class.isAssignableFrom(type));
            }

            @Override
            public Object unmarshal(com.thoughtworks.xstream.io.HierarchicalStreamReader reader,
                    com.thoughtworks.xstream.converters.UnmarshallingContext context) {
                return "custom".equals(reader.getAttribute("serialization")) ? serialized.unmarshal(reader, context)
                        : super.unmarshal(reader, context);
            }

            /** A typed list without a no-argument constructor is made for elements of any type. */
            @Override
            protected Object createCollection(Class type) {
                try {
                    return type.getConstructor(Class.class).newInstance(Object.class);
                } catch (ReflectiveOperationException e) {
                    return super.createCollection(type);
                }
            }
        });
        return xstream = x;
    }
}
