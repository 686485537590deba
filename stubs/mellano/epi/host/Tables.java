// Stand-in for the host platform's persistence of the project's entities: reads and writes their tables.
package mellano.epi.host;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The host maps each persistent entity of the project to a table: /entities.properties holds that mapping,
 * {@code entity class = TABLE [attribute=COLUMN ...]}. An attribute (a setter of the entity) without a pair is the
 * column of its name without underscores and an {@code m_} prefix (m_fieldIndex: FIELD_INDEX). The primary key is the
 * attribute that the entity's {@code atch$...$PrimaryKey} (or {@code atch__...__PrimaryKey}) constant names. A list attribute (its element
 * class named by the entity's {@code atch$<attribute>$ElementType}) given a column holds the elements whose rows have this row's value in their
 * column of that name. The attributes are the setters of the class the host creates for the entity (factory.properties). An entity read (with
 * its key) or created in a transaction is written back to its row when the transaction commits, and forgotten when it rolls back; so is one
 * read before whose attributes have changed since it was read or written.
 */
public final class Tables {
    private static final Properties MAPPINGS = Instances.load("/entities.properties");
    private static final Map<Class<?>, Mapping> CACHE = new ConcurrentHashMap<>();
    private static final Set<Object> TOUCHED = Collections.newSetFromMap(new IdentityHashMap<>());
    private static final Set<Object> REMOVED = Collections.newSetFromMap(new IdentityHashMap<>());
    /** The row of each entity read with its key, as it was read or last written. */
    private static final Map<Object, Map<String, Object>> ROWS = new IdentityHashMap<>();
    private static final Map<Class<?>, List<Method>> METHODS = new ConcurrentHashMap<>();
    /** The logs of the entities of no table that the host logs when it keeps them (an assignment created, an auto-launch request registered). */
    private static final List<Runnable> LOGGED = new ArrayList<>();

    private Tables() {
    }

    static final class Mapping {
        Class<?> entity;
        String table;
        String key;
        String read;
        String join = "__";
        final Map<String, String> columns = new LinkedHashMap<>();
        /** A list attribute (its element class named by the entity's atch$...$ElementType) and the column its elements' rows share with this row. */
        final Map<String, String> lists = new LinkedHashMap<>();
        final Map<String, Integer> types = new LinkedHashMap<>();
    }

    /** The mapping of the entity's class (or of the class it completes or replaces), or null for one with no table. */
    static Mapping mapping(Class<?> type) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            String line = MAPPINGS.getProperty(c.getName());
            if (line != null) return CACHE.computeIfAbsent(c, k -> parse(k, line.trim().split("\\s+")));
        }
        return null;
    }

    private static Mapping parse(Class<?> entity, String[] line) {
        Mapping m = new Mapping();
        m.entity = entity;
        m.table = line[0];
        Map<String, String> given = new LinkedHashMap<>();
        for (int i = 1; i < line.length; i++) given.put(line[i].substring(0, line[i].indexOf('=')), line[i].substring(line[i].indexOf('=') + 1));
        m.read = given.remove("read");
        if (given.containsKey("join")) m.join = given.remove("join");
        try (Connection c = Db.connect(); PreparedStatement s = c.prepareStatement("SELECT * FROM " + m.table + " WHERE 1 = 0");
             ResultSet rs = s.executeQuery()) {
            ResultSetMetaData md = rs.getMetaData();
            for (int i = 1; i <= md.getColumnCount(); i++) m.types.put(md.getColumnName(i).toUpperCase(), md.getColumnType(i));
        } catch (SQLException e) {
            throw new IllegalStateException("entity table " + m.table + ": " + e.getMessage(), e);
        }
        m.key = given.containsKey("key") ? given.remove("key") : keyAttribute(entity);
        Map<String, String> plain = new LinkedHashMap<>();
        for (String column : m.types.keySet()) plain.put(plain(column), column);
        for (Method s : methods(Instances.concrete(Instances.substitute(entity)))) {
            if (!s.getName().startsWith("set") || s.getParameterCount() != 1) continue;
            String attribute = s.getName().substring(3);
            String column = given.containsKey(attribute) ? given.get(attribute) : plain.get(plain(attribute));
            if (column != null && m.types.containsKey(column)) (elementType(entity, attribute) != null ? m.lists : m.columns).put(attribute, column);
        }
        if (m.key != null && given.containsKey(m.key)) m.columns.put(m.key, given.get(m.key));
        // An attribute given a column that has no setter is kept in the entity's field of its name (ApItem's aPIdVal).
        for (Map.Entry<String, String> g : given.entrySet())
            if (!m.columns.containsKey(g.getKey()) && m.types.containsKey(g.getValue()) && field(entity, g.getKey()) != null) m.columns.put(g.getKey(), g.getValue());
        return m;
    }

    /** The element class of a list attribute, which the class's {@code atch$<attribute>$ElementType} constant names, or null. */
    private static Class<?> elementType(Class<?> entity, String attribute) {
        try {
            return Class.forName(String.valueOf(entity.getField("atch$" + attribute + "$ElementType").get(null)));
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    /** The attribute that the class's {@code atch$...$PrimaryKey} constant names as its primary key (key= in a mapping where it has none), or null. */
    private static String keyAttribute(Class<?> entity) {
        for (Field f : entity.getFields())
            if (Modifier.isStatic(f.getModifiers()) && f.getName().startsWith("atch") && f.getName().endsWith("PrimaryKey"))
                try {
                    return String.valueOf(f.get(null));
                } catch (IllegalAccessException e) {
                    // not readable: no key
                }
        return null;
    }

    /** The methods of the class and its superclasses, the most derived first, made callable (found once a class). */
    private static List<Method> methods(Class<?> type) {
        return METHODS.computeIfAbsent(type, Tables::collectMethods);
    }

    private static List<Method> collectMethods(Class<?> type) {
        List<Method> all = new ArrayList<>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass())
            for (Method m : c.getDeclaredMethods())
                if (!Modifier.isStatic(m.getModifiers()) && !m.isSynthetic()) {
                    try {
                        m.setAccessible(true);
                    } catch (RuntimeException e) {
                        continue;
                    }
                    all.add(m);
                }
        return all;
    }

    /** The key's value of a row: its column's, or for a key of several columns (A+B) their values joined by "__" (or the mapping's join=). */
    private static String keyOf(Mapping m, ResultSet rs) throws SQLException {
        StringBuilder key = new StringBuilder();
        for (String column : m.columns.get(m.key).split("\\+")) {
            Object v = rs.getObject(column);
            if (v == null) return null;
            key.append(key.length() == 0 ? "" : m.join).append(v);
        }
        return key.toString();
    }

    /** A value of a key of several columns (A+B), split into its n column values (the join between them); the value itself for one column. */
    private static Object[] parts(Object value, int n, String join) {
        if (n == 1) return new Object[] {value};
        Object[] parts = new Object[n];
        String[] given = value == null ? new String[0] : value.toString().split(java.util.regex.Pattern.quote(join), n);
        System.arraycopy(given, 0, parts, 0, given.length);
        return parts;
    }

    private static String plain(String name) {
        return (name.startsWith("m_") ? name.substring(2) : name).replace("_", "").toUpperCase();
    }

    /** The entity's primary key: the value of the attribute its key constant names (null for an entity without a table). */
    public static Object primaryKey(Object entity) {
        Mapping m = mapping(entity.getClass());
        return m == null || m.key == null ? null : get(entity, m.key);
    }

    /** Reads the entity's row (by its primary key) into it again. */
    public static void refresh(Object entity) {
        Mapping m = mapping(entity.getClass());
        Object pk = primaryKey(entity);
        if (pk == null || !m.columns.containsKey(m.key)) return;
        Map<String, Object> where = new LinkedHashMap<>();
        where.put(m.key, pk);
        query(m.entity, m, where, null, Collections.emptyList(), null, new ArrayList<>(), true);
    }

    /** The entity of that class read from its row by primary key (and kept in the entity store), or null. */
    public static Object load(Class<?> type, Object pk) {
        Mapping m = mapping(type);
        if (m == null || m.key == null || !m.columns.containsKey(m.key) || pk == null) return null;
        Map<String, Object> where = new LinkedHashMap<>();
        where.put(m.key, pk);
        List<Object> found = new ArrayList<>();
        query(type, m, where, null, Collections.emptyList(), null, found);
        return found.isEmpty() ? null : found.get(0);
    }

    /**
     * Adds to the list the entities of that class whose rows hold the given values of attributes (or of columns by name);
     * a name may end with the comparison its value takes instead of equality (EVENT_ENDTIME>).
     */
    public static boolean query(Class<?> type, Map<String, Object> where, List out) {
        return query(type, where, null, out);
    }

    /** The same, the rows also holding the condition (SQL over the table's columns) when one is given. */
    public static boolean query(Class<?> type, Map<String, Object> where, String condition, List out) {
        return query(type, where, condition, Collections.emptyList(), null, out);
    }

    /** The same, the values bound to the condition's placeholders (?) in order, the rows ordered by those columns when given. */
    public static boolean query(Class<?> type, Map<String, Object> where, String condition, List<?> bound, String order, List out) {
        Mapping m = mapping(type);
        if (m == null) return false;
        query(type, m, where, condition, bound, order, out);
        return true;
    }

    /** The attributes that an example entity was given. */
    public static Map<String, Object> given(Object example) {
        Map<String, Object> where = new LinkedHashMap<>();
        Mapping m = mapping(example.getClass());
        Map<String, Object> kept = Instances.values(example);
        if (m != null)
            for (String attribute : m.columns.keySet())
                if (kept.get(attribute) != null) where.put(attribute, kept.get(attribute));
        return where;
    }

    @SuppressWarnings("unchecked")
    private static void query(Class<?> type, Mapping m, Map<String, Object> where, String condition, List<?> bound, String order, List out) {
        query(type, m, where, condition, bound, order, out, false);
    }

    /** The same; with reread, an entity already held takes its row's values again. */
    private static void query(Class<?> type, Mapping m, Map<String, Object> where, String condition, List<?> bound, String order, List out,
            boolean reread) {
        StringBuilder sql = new StringBuilder("SELECT * FROM " + m.table);
        List<Object> values = new ArrayList<>();
        for (Map.Entry<String, Object> e : where.entrySet()) {
            String operator = e.getKey().replaceFirst("^[^<>=]*", ""), name = e.getKey().substring(0, e.getKey().length() - operator.length());
            String[] columns = m.columns.getOrDefault(name, name).split("\\+");
            Object[] parts = parts(columns.length > 1 ? String.valueOf(e.getValue()) : e.getValue(), columns.length, m.join);
            for (int i = 0; i < columns.length; i++) {
                sql.append(values.isEmpty() ? " WHERE " : " AND ").append(columns[i]).append(operator.isEmpty() ? " = ?" : " " + operator + " ?");
                values.add(toColumn(parts[i], m.types.get(columns[i])));
            }
        }
        if (condition != null && !condition.trim().isEmpty()) sql.append(values.isEmpty() ? " WHERE " : " AND ").append(condition);
        for (Object v : bound) values.add(toColumn(v, null));
        if (order != null) sql.append(" ORDER BY ").append(order);
        try (Connection c = Db.connect(); PreparedStatement s = c.prepareStatement(sql.toString())) {
            for (int i = 0; i < values.size(); i++) s.setObject(i + 1, values.get(i));
            try (ResultSet rs = s.executeQuery()) {
                while (rs.next()) {
                    Object pk = m.key != null && m.columns.containsKey(m.key) ? keyOf(m, rs) : null;
                    Object entity = pk != null ? Instances.find(m.entity, String.valueOf(pk)) : null;
                    if (entity == null || reread) {
                        if (entity == null) entity = pk != null ? Instances.createStored(m.entity, String.valueOf(pk)) : Instances.create(m.entity);
                        for (Map.Entry<String, String> col : m.columns.entrySet())
                            set(entity, col.getKey(), col.getKey().equals(m.key) ? pk : rs.getObject(col.getValue()));
                        // a list attribute holds the entities of its element class whose rows have this row's value of its column
                        for (Map.Entry<String, String> list : m.lists.entrySet()) {
                            List<Object> elements = new mellano.epi.util.ListSet<>();
                            query(elementType(m.entity, list.getKey()), Collections.singletonMap(list.getValue(), rs.getObject(list.getValue())), elements);
                            set(entity, list.getKey(), elements);
                        }
                        if (m.read != null) read(m.read, rs, entity);
                        // a row without a key is not found again to be written back (its write would insert a copy)
                        if (pk != null)
                            synchronized (TOUCHED) {
                                TOUCHED.add(entity);
                                ROWS.put(entity, row(m, entity));
                            }
                    }
                    out.add(entity);
                }
            }
        } catch (SQLException e) {
            throw new IllegalStateException("entity table " + m.table + ": " + e.getMessage(), e);
        }
    }

    /**
     * Runs the project's filter that the mapping names for a row read ({@code read=Class.method(COLUMN,...)}): the static
     * method takes those columns' text and the entity.
     */
    private static void read(String filter, ResultSet rs, Object entity) throws SQLException {
        String target = filter.substring(0, filter.indexOf('('));
        String[] columns = filter.substring(filter.indexOf('(') + 1, filter.lastIndexOf(')')).split(",");
        Object[] args = new Object[columns.length + 1];
        for (int i = 0; i < columns.length; i++) args[i] = rs.getString(columns[i].trim());
        args[columns.length] = entity;
        try {
            for (Method f : Class.forName(target.substring(0, target.lastIndexOf('.'))).getMethods())
                if (f.getName().equals(target.substring(target.lastIndexOf('.') + 1)) && f.getParameterCount() == args.length) {
                    f.invoke(null, args);
                    return;
                }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("read filter " + filter + ": " + e, e);
        }
        throw new IllegalStateException("no read filter " + filter);
    }

    /** A new entity holds its primary key; one of a mapped class is inserted when the transaction commits. */
    public static void created(Object entity, Object pk) {
        Mapping m = mapping(entity.getClass());
        String key = m != null ? m.key : keyAttribute(entity.getClass());
        if (key != null) set(entity, key, pk);
        if (m == null) return;
        synchronized (TOUCHED) {
            TOUCHED.add(entity);
        }
    }

    /** The entity's mapped attributes as its row's columns hold them. */
    private static Map<String, Object> row(Mapping m, Object entity) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (Map.Entry<String, String> col : m.columns.entrySet()) {
            String[] columns = col.getValue().split("\\+");
            Object value = get(entity, col.getKey());
            if (value != null && declared(entity, col.getKey()) == Object.class)
                value = value instanceof mellano.epi.domains.EncodedStringType.EncodedString ? DomainValues.codeOf(value) : value.toString();
            Object[] parts = parts(value, columns.length, m.join);
            for (int i = 0; i < columns.length; i++)
                if (row.get(columns[i]) == null) row.put(columns[i], toColumn(parts[i], m.types.get(columns[i])));
        }
        return row;
    }

    /** Writes the entity's mapped attributes to its row (inserted when there is none). */
    public static void save(Object entity) {
        Mapping m = mapping(entity.getClass());
        if (m == null) return;
        Map<String, Object> row = row(m, entity);
        synchronized (TOUCHED) {
            if (ROWS.containsKey(entity)) ROWS.put(entity, row);
        }
        List<String> columns = new ArrayList<>(row.keySet());
        List<Object> values = new ArrayList<>(row.values());
        List<String> keyColumns = m.key != null && m.columns.containsKey(m.key) ? java.util.Arrays.asList(m.columns.get(m.key).split("\\+")) : null;
        try (Connection c = Db.connect()) {
            int updated = 0;
            if (keyColumns != null) {
                StringBuilder sql = new StringBuilder("UPDATE " + m.table + " SET ");
                for (int i = 0; i < columns.size(); i++) sql.append(i == 0 ? "" : ", ").append(columns.get(i)).append(" = ?");
                for (int i = 0; i < keyColumns.size(); i++) sql.append(i == 0 ? " WHERE " : " AND ").append(keyColumns.get(i)).append(" = ?");
                try (PreparedStatement s = c.prepareStatement(sql.toString())) {
                    for (int i = 0; i < values.size(); i++) s.setObject(i + 1, values.get(i));
                    for (int i = 0; i < keyColumns.size(); i++) s.setObject(values.size() + i + 1, values.get(columns.indexOf(keyColumns.get(i))));
                    updated = s.executeUpdate();
                }
            }
            if (updated == 0)
                try (PreparedStatement s = c.prepareStatement("INSERT INTO " + m.table + " (" + String.join(", ", columns) + ") VALUES ("
                        + String.join(", ", Collections.nCopies(columns.size(), "?")) + ")")) {
                    for (int i = 0; i < values.size(); i++) s.setObject(i + 1, values.get(i));
                    s.executeUpdate();
                }
        } catch (SQLException e) {
            throw new IllegalStateException("entity table " + m.table + ": " + e.getMessage(), e);
        }
    }

    /**
     * Ends the transaction: writes back the entities read or created in it and those read before that have changed
     * since, or forgets them on a rollback; logs the kept entities of no table on a commit.
     */
    public static void end(boolean commit) {
        List<Object> touched;
        List<Object> removed;
        List<Runnable> logs;
        List<Map.Entry<Object, Map<String, Object>>> read;
        synchronized (TOUCHED) {
            read = new ArrayList<>(ROWS.entrySet());
        }
        List<Object> changed = new ArrayList<>();
        for (Map.Entry<Object, Map<String, Object>> r : read)
            if (!r.getValue().equals(row(mapping(r.getKey().getClass()), r.getKey()))) changed.add(r.getKey());
        synchronized (TOUCHED) {
            TOUCHED.addAll(changed);
            touched = new ArrayList<>(TOUCHED);
            TOUCHED.clear();
            removed = new ArrayList<>(REMOVED);
            REMOVED.clear();
            if (!commit) ROWS.keySet().removeAll(touched);
            logs = new ArrayList<>(LOGGED);
            LOGGED.clear();
        }
        for (Object entity : touched)
            if (commit) save(entity);
            else Instances.delete(entity);
        if (commit)
            for (Object entity : removed) delete(entity);
        if (commit)
            for (Runnable log : logs) log.run();
    }

    /** An entity of no table kept in the store: logged when the transaction commits (as it is then), not on a rollback. */
    public static void logged(Runnable log) {
        synchronized (TOUCHED) {
            LOGGED.add(log);
        }
    }

    /** An entity of no table that the host made and keeps: logged by the log of that name as "<entity> created" when the transaction commits. */
    public static void logCreated(String log, Object entity) {
        logged(() -> new mellano.epi.log.Log(log).info(entity + " created"));
    }

    /** An entity removed: it leaves the store, and its row is deleted when the transaction commits. */
    public static void removed(Object entity) {
        Instances.delete(entity);
        synchronized (TOUCHED) {
            TOUCHED.remove(entity);
            ROWS.remove(entity);
            REMOVED.add(entity);
        }
    }

    /** Deletes the entity's row, found by its key. */
    private static void delete(Object entity) {
        Mapping m = mapping(entity.getClass());
        Object key = m == null || m.key == null || !m.columns.containsKey(m.key) ? null : get(entity, m.key);
        if (key == null) return;
        String[] columns = m.columns.get(m.key).split("\\+");
        Object[] parts = parts(key, columns.length, m.join);
        StringBuilder sql = new StringBuilder("DELETE FROM " + m.table);
        for (int i = 0; i < columns.length; i++) sql.append(i == 0 ? " WHERE " : " AND ").append(columns[i]).append(" = ?");
        try (Connection c = Db.connect(); PreparedStatement s = c.prepareStatement(sql.toString())) {
            for (int i = 0; i < columns.length; i++)
                s.setObject(i + 1, toColumn(parts[i], m.types.get(columns[i])));
            s.executeUpdate();
        } catch (SQLException e) {
            throw new IllegalStateException("entity table " + m.table + ": " + e.getMessage(), e);
        }
    }

    /** The attribute's getter (getX or isX), or null when it has none. */
    private static Method getter(Object entity, String attribute) {
        for (Method g : methods(entity.getClass()))
            if ((g.getName().equals("get" + attribute) || g.getName().equals("is" + attribute)) && g.getParameterCount() == 0) return g;
        return null;
    }

    /** The declared type of the attribute's getter (null when it has none). */
    private static Class<?> declared(Object entity, String attribute) {
        Method g = getter(entity, attribute);
        return g == null ? null : g.getReturnType();
    }

    private static Object get(Object entity, String attribute) {
        Method g = getter(entity, attribute);
        if (g == null) return Instances.values(entity).get(attribute);
        try {
            return g.invoke(entity);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Sets the attribute through its setter, else keeps it as the completed accessors do and in a field of its name. */
    private static void set(Object entity, String attribute, Object value) {
        for (Method s : methods(entity.getClass()))
            if (s.getName().equals("set" + attribute) && s.getParameterCount() == 1) {
                Object v = toAttribute(value, s.getParameterTypes()[0]);
                if (v == null && s.getParameterTypes()[0].isPrimitive()) return;
                try {
                    s.invoke(entity, v);
                    return;
                } catch (ReflectiveOperationException | IllegalArgumentException e) {
                    // another overload may take it
                }
            }
        Instances.values(entity).put(attribute, value);
        Field f = field(entity.getClass(), attribute);
        if (f != null)
            try {
                Object v = f.getType().isInstance(value) ? value : toAttribute(value, f.getType());
                if (v != null && (f.getType().isPrimitive() || f.getType().isInstance(v))) f.set(entity, v);
            } catch (IllegalAccessException | RuntimeException e) {
                // not settable
            }
    }

    /** The field of the attribute's name (its first letter in lower case) of the class or a class above it, made accessible; null when none. */
    private static Field field(Class<?> type, String attribute) {
        String name = Character.toLowerCase(attribute.charAt(0)) + attribute.substring(1);
        for (Class<?> c = type; c != null; c = c.getSuperclass())
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException | RuntimeException e) {
                // declared further up, or not at all
            }
        return null;
    }

    /** A column's value as the attribute's type: text, numbers, Y/N flags, dates and domain values by code. */
    static Object toAttribute(Object v, Class<?> t) {
        if (v == null) return Instances.defaultValue(t);
        if (t == String.class) return v.toString();
        if (t == boolean.class || t == Boolean.class)
            return v instanceof Boolean ? v : v instanceof Number ? ((Number) v).intValue() != 0 : "YT1".contains(v.toString().trim().toUpperCase().substring(0, 1));
        if (v instanceof Number || (t.isPrimitive() || Number.class.isAssignableFrom(t)) && v.toString().trim().matches("-?[0-9.]+")) {
            String n = v.toString().trim();
            if (t == int.class || t == Integer.class) return (int) Double.parseDouble(n);
            if (t == long.class || t == Long.class) return (long) Double.parseDouble(n);
            if (t == double.class || t == Double.class) return Double.parseDouble(n);
            if (t == float.class || t == Float.class) return Float.parseFloat(n);
            if (t == short.class || t == Short.class) return (short) Double.parseDouble(n);
            if (t == java.math.BigDecimal.class) return new java.math.BigDecimal(n);
        }
        if (t.isInstance(v)) return v;
        if (java.util.Date.class.isAssignableFrom(t) && v instanceof java.util.Date) return new java.sql.Timestamp(((java.util.Date) v).getTime());
        if (t == Class.class)
            try {
                return Class.forName(v.toString().trim());
            } catch (ClassNotFoundException e) {
                return null;
            }
        if (mapping(t) != null) {
            Object found = Instances.find(mapping(t).entity, v.toString());
            return found != null ? found : load(t, v.toString());
        }
        return byCode(t, v.toString());
    }

    /** An attribute's value as its column takes it. */
    static Object toColumn(Object v, Integer type) {
        if (v == null) return null;
        boolean text = type == null || type == Types.VARCHAR || type == Types.CHAR || type == Types.NVARCHAR || type == Types.CLOB;
        if (v instanceof Boolean) return text ? ((Boolean) v ? "Y" : "N") : ((Boolean) v ? 1 : 0);
        if (v instanceof java.util.Date) return new java.sql.Timestamp(((java.util.Date) v).getTime());
        if (v instanceof Number || v instanceof String) return v;
        if (v instanceof Class) return ((Class<?>) v).getName();
        Mapping m = mapping(v.getClass());
        if (m != null && m.key != null) return get(v, m.key);
        if (v instanceof mellano.epi.domains.EncodedStringType.EncodedString) return String.valueOf(DomainValues.codeOf(v));
        try {
            return v.getClass().getMethod("getCode").invoke(v);
        } catch (ReflectiveOperationException e) {
            return v.toString();
        }
    }

    /** The domain value of that code: the findByCode of the domain declared beside the value's class. */
    private static Object byCode(Class<?> t, String code) {
        if (mellano.epi.domains.EncodedStringType.EncodedString.class.isAssignableFrom(t)) return DomainValues.byCode(t, code);
        for (Class<?> c = t; c != null; c = c.getEnclosingClass())
            for (Field f : c.getFields())
                if (Modifier.isStatic(f.getModifiers()))
                    try {
                        Method find = f.getType().getMethod("findByCode", String.class);
                        Object value = find.invoke(f.get(null), code);
                        if (t.isInstance(value)) return value;
                    } catch (ReflectiveOperationException | RuntimeException e) {
                        // not a domain
                    }
        // A value of a domain without findByCode (APStateTP.APState): the domain's value of that code.
        return t.getEnclosingClass() != null && t.getEnclosingClass().getSimpleName().endsWith("TP") ? DomainValues.byCode(t, code) : null;
    }
}
