// Stand-in for the host platform's start-up: builds the project's initializers and configurable services from their settings and registers them.
package mellano.epi.host;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import mellano.epi.management.Registerable;
import mellano.epi.session.EpiSessionContext;
import mellano.oms.infra.IlSession;

/**
 * Once and before any job, the host loads its product catalog (the file that the setting host.catalog names, written
 * as a job's stored entities: {@code <job><store>...</store></job>}) into the store (its version manager's current
 * version is the catalog's version), then starts the services that
 * /start.list names, in its order (a line: {@code class settings-file}): the class is built through its constructor taking the
 * settings map (one without, such as the performance log device, by the factory and then {@code init(settings)}), read from the
 * settings file (XML of the map as XStream writes a HashMap; the directories its {@code ...Directory} settings name are
 * made first), then a {@code Registerable} is registered. A service that
 * fails to start is reported and stays unregistered; the others still start. The start runs in a session of its own,
 * so its messages are not a job's. {@link #service} hands out the instance the start built (the one the host's
 * management console calls).
 */
public final class Start {
    private static boolean started;
    private static volatile boolean done;
    private static final Map<Class<?>, Object> SERVICES = new ConcurrentHashMap<>();

    private Start() {
    }

    public static synchronized void run() {
        if (started) return;
        started = true;
        IlSession job = IlSession.getSession();
        EpiSessionContext.create().setCurrentIlSession();
        try (InputStream in = Start.class.getResourceAsStream("/start.list")) {
            String catalog = System.getProperty("host.catalog");
            if (catalog != null) Store.take(new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(catalog)), StandardCharsets.UTF_8));
            if (mellano.oms.pc.VersionManager.getPCVersionManager() != null)
                mellano.oms.pc.VersionManager.ms_PcVersionId = mellano.oms.pc.VersionManager.getPCVersionManager().getCurrentVersionIdVal();
            if (in == null) return;
            BufferedReader lines = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            for (String line = lines.readLine(); line != null; line = lines.readLine()) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) continue;
                String[] service = line.split("\\s+");
                start(service[0], service[1]);
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot start: " + e, e);
        } finally {
            done = true;
            job.setCurrentIlSession();
        }
    }

    private static void start(String name, String settingsFile) {
        // A run may give a service other settings: the file that the setting host.start.<settings name> names.
        String other = System.getProperty("host.start." + settingsFile.replaceAll(".*/|\\.xml$", ""));
        try (InputStream in = other != null ? new java.io.FileInputStream(other) : Start.class.getResourceAsStream("/" + settingsFile)) {
            if (in == null) throw new IllegalStateException("no settings file " + settingsFile);
            HashMap<?, ?> settings = (HashMap<?, ?>) Launcher.xstream().fromXML(in);
            // The directories the settings name (...Directory) are there before the service starts.
            settings.forEach((key, value) -> {
                if (String.valueOf(key).endsWith("Directory")) new java.io.File(String.valueOf(value)).mkdirs();
            });
            Object service = service(Class.forName(name), settings);
            if (service instanceof Registerable) ((Registerable) service).register();
            SERVICES.put(service.getClass(), service);
            System.out.println("start: " + name + " started" + messages());
        } catch (Throwable e) {
            Throwable cause = e instanceof java.lang.reflect.InvocationTargetException ? e.getCause() : e;
            System.out.println("start: " + name + " failed: " + cause + (cause.getCause() != null ? " <- " + cause.getCause() : "") + messages());
        }
    }

    /**
     * A service built through its constructor taking the settings map; one without (a log device) is made by the factory
     * and set up with them ({@code init(settings)}).
     */
    private static Object service(Class<?> type, HashMap<?, ?> settings) throws Exception {
        try {
            return type.getConstructor(HashMap.class).newInstance(settings);
        } catch (NoSuchMethodException e) {
            Object service = Instances.create(type);
            service.getClass().getMethod("init", HashMap.class).invoke(service, settings);
            return service;
        }
    }

    /** Whether the host's start has ended; waiting for it when asked to. */
    public static boolean isStarted(boolean wait) {
        if (wait) run();
        return done;
    }

    /** The started service of that class, or null when the start did not start one. */
    public static Object service(Class<?> type) {
        run();
        return SERVICES.get(type);
    }

    /**
     * The signed-in user, whom the setting host.user names: the stored user of that key or of that user id (a job's
     * input may store it, with its roles and store), else a user of that id, stored under it; null without the setting.
     */
    public static mellano.oms.osmediation.HrmUser user() {
        String name = System.getProperty("host.user");
        if (name == null) return null;
        mellano.oms.osmediation.HrmUser user = Instances.find(mellano.oms.osmediation.HrmUser.class, name);
        if (user == null) user = Store.first(mellano.oms.osmediation.HrmUser.class, name, "getUserIdVal");
        if (user == null) {
            user = Instances.createStored(mellano.oms.osmediation.HrmUser.class, name);
            try {
                java.lang.reflect.Field id = mellano.oms.osmediation.HrmUser.class.getDeclaredField("userIdVal");
                id.setAccessible(true);
                id.set(user, name);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return user;
    }

    /** The messages the service pushed on the start's session while starting, taken off it. */
    private static String messages() {
        mellano.oms.infra.IlMessage[] messages = IlSession.getSession().getMessageStack().flush();
        return messages.length == 0 ? "" : "; messages: " + java.util.Arrays.asList(messages);
    }
}
