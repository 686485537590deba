// Stand-in for the host platform's IlQuery; derived from this project's calls.
package mellano.oms.infra;

import java.util.List;
import mellano.epi.reflect.Attribute;
import mellano.epi.util.params.AnyObjectHolder;

public class IlQuery {
    private String whereClause;

    /** The parameters added, in order: each filters on the next column that the named query lists. */
    private final List<Object> parameters = new java.util.ArrayList<>();

    public ErrorCode addParameter(Object arg0) {
        parameters.add(arg0);
        return ErrorCode.successCN;
    }

    /** The entity class whose rows a named query gives and the columns its parameters filter on (see getTheQuery). */
    Class<?> namedResult;
    String[] namedColumns = new String[0];

    /** The columns a named query's rows are ordered by (null: in the table's order). */
    String orderBy;

    /**
     * A named query adds to the list the entities of its class read from the class's table whose rows hold, in each
     * column it lists, the parameter added in that place, and its where clause (as the caller completed it) when it has
     * one (a place may list several columns that its parameter filters on, START_DATE<=,END_DATE>); the parameters
     * added after those of the listed columns bind the where clause's placeholders (?) in order; errorCN when more
     * parameters are added than it takes. A class without a table gives its stored entities whose fields of the listed
     * names hold the parameters.
     */
    public ErrorCode executeQuery(List arg0) {
        if (namedResult == null) return null;
        int listed = Math.min(parameters.size(), namedColumns.length);
        List<Object> bound = parameters.subList(listed, parameters.size());
        if (bound.size() > (whereClause == null ? 0 : whereClause.replaceAll("[^?]", "").length())) return ErrorCode.errorCN;
        java.util.Map<String, Object> where = new java.util.LinkedHashMap<>();
        for (int i = 0; i < listed; i++)
            for (String column : namedColumns[i].split(",")) where.put(column, parameters.get(i));
        if (!mellano.epi.host.Tables.query(namedResult, where, whereClause, bound, orderBy, arg0))
            for (Object each : mellano.epi.host.Store.all(namedResult))
                if (where.entrySet().stream().allMatch(e -> String.valueOf(e.getValue()).equals(String.valueOf(field(each, e.getKey()))))) arg0.add(each);
        return ErrorCode.successCN;
    }

    /** The value of the entity's field of that name (a class without a table: its named query lists fields). */
    private static Object field(Object entity, String name) {
        for (Class<?> c = entity.getClass(); c != null; c = c.getSuperclass())
            try {
                java.lang.reflect.Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(entity);
            } catch (NoSuchFieldException e) {
                // look in the class above
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        return null;
    }

    public static NativeQuery find(String arg0) {
        return null;
    }

    /** Fills the holder with the entity of that key (null when there is none). */
    public static ErrorCode getEntityByKey(Class arg0, Object arg1, AnyObjectHolder arg2) {
        arg2.value = mellano.epi.datamanager.DataManagerFactory.get().findByPrimaryKey(arg0, arg1);
        return ErrorCode.successCN;
    }

    /** Adds to the list the entities of that class whose attributes hold the values, paired by position (see byAttributes). */
    public static ErrorCode getEntityByMultipleAttr(Class arg0, Attribute[] arg1, Object[] arg2, List arg3) {
        return byAttributes(arg0, arg1, arg2, arg3);
    }

    /** Adds to the list the entities of that class whose attribute holds the value (see byAttributes). */
    public static ErrorCode getEntityBySingleAttr(Class arg0, Object arg1, String arg2, List arg3) {
        return byAttributes(arg0, new Object[] {arg1}, new Object[] {arg2}, arg3);
    }

    /**
     * The entities of the class whose attributes hold the values: the stored entities (read through the attribute's
     * accessor) and, for a class with a table, those of its rows. An attribute is an Attribute or the class's constant
     * that names it (OmOrderAction._referenceNumber: referenceNumber).
     */
    private static ErrorCode byAttributes(Class<?> type, Object[] attributes, Object[] values, List out) {
        java.util.Map<String, Object> where = new java.util.LinkedHashMap<>();
        for (int i = 0; i < attributes.length; i++) {
            String name = String.valueOf(attributes[i] instanceof Attribute ? ((Attribute) attributes[i]).getName() : attributes[i]);
            where.put(name.substring(name.lastIndexOf('.') + 1).replaceFirst("^_", ""), values[i]);
        }
        for (Object entity : mellano.epi.host.Store.all(type)) {
            boolean holds = true;
            for (java.util.Map.Entry<String, Object> e : where.entrySet()) {
                String name = e.getKey(), upper = Character.toUpperCase(name.charAt(0)) + name.substring(1);
                Object value = mellano.epi.host.Store.read(entity, "get" + name, "get" + upper, "get" + upper + "Val", "is" + upper);
                holds &= e.getValue() != null && Utils.strCast(e.getValue()).equals(Utils.strCast(value));
            }
            if (holds) out.add(entity);
        }
        List<Object> rows = new java.util.ArrayList<>();
        mellano.epi.host.Tables.query(type, where, rows);
        for (Object row : rows)
            if (out.stream().noneMatch(kept -> kept == row)) out.add(row);
        return ErrorCode.successCN;
    }

    /** The name of the named query (null for another query). */
    Object objName;

    public Object getObjName() {
        return objName;
    }

    /**
     * The host's named query (/queries.properties: name = entity class [COLUMN ...] [order=COLUMNS] [where=CLAUSE], the
     * columns its parameters filter on, the columns its rows are ordered by and the where clause its caller completes),
     * or errorCN for a name it does not define.
     */
    public static ErrorCode getTheQuery(String arg0, IlQueryHolder arg1) {
        java.util.Properties named = new java.util.Properties();
        try (java.io.InputStream in = IlQuery.class.getResourceAsStream("/queries.properties")) {
            if (in != null) named.load(in);
            if (named.getProperty(arg0) == null) return ErrorCode.errorCN;
            String line = named.getProperty(arg0).trim(), where = line.contains("where=") ? line.substring(line.indexOf("where=")) : "";
            String[] definition = line.substring(0, line.length() - where.length()).trim().split("\\s+");
            arg1.value = new NativeQuery();
            arg1.value.objName = arg0;
            arg1.value.namedResult = Class.forName(definition[0]);
            java.util.List<String> columns = new java.util.ArrayList<>();
            if (!where.isEmpty()) arg1.value.setwhereClause(where.substring("where=".length()));
            for (String part : java.util.Arrays.asList(definition).subList(1, definition.length))
                if (part.startsWith("order=")) arg1.value.orderBy = part.substring("order=".length());
                else columns.add(part);
            arg1.value.namedColumns = columns.toArray(new String[0]);
            return ErrorCode.successCN;
        } catch (java.io.IOException | ClassNotFoundException e) {
            throw new IllegalStateException("named query " + arg0 + ": " + e, e);
        }
    }

    public String getwhereClause() {
        return whereClause;
    }

    public void setwhereClause(String arg0) {
        whereClause = arg0;
    }
}
