// Stand-in for the host platform's Factory; derived from this project's calls.
package mellano.oms.infra;

import mellano.oms.osmediation.Contact;

public class Factory {
    /** A new entity of the class that replaces the requested one, stored under that primary key (as the data manager creates it). */
    public static <T> T Create(Class arg0, String arg1) {
        T entity = mellano.epi.host.Instances.createStored(arg0, arg1);
        mellano.epi.host.Tables.created(entity, arg1);
        return entity;
    }

    /** A new instance of the class (or the class of that name) that replaces the requested one; a new persistent entity is written when the transaction commits. */
    public static Object CreateAnon(Object arg0) {
        try {
            Object created = mellano.epi.host.Instances.create(arg0 instanceof Class ? (Class) arg0 : Class.forName(arg0.toString()));
            if (created instanceof mellano.epi.reflect.Persistent) mellano.epi.host.Tables.created(created, null);
            return created;
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("no class " + arg0, e);
        }
    }

    public static <T extends Contact> T GetOrCreateAnonObj(String arg0, String arg1) {
        try {
            return mellano.epi.host.Instances.findOrCreate(Class.forName(arg0), arg1);
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException(arg0, e);
        }
    }

    public static Object GetOrCreateMem(Class arg0, String arg1) {
        return mellano.epi.host.Instances.findOrCreate(arg0, arg1);
    }

    public static <T> T New(Object arg0, String arg1) {
        return mellano.epi.host.Instances.create((Class) arg0);
    }

    /** A new instance of the class (or the class of that name) that replaces the requested one. */
    @SuppressWarnings("unchecked")
    public static <T> T create(Object arg0) {
        return (T) CreateAnon(arg0);
    }

    public static Object createArray(Class arg0, int arg1) {
        return java.lang.reflect.Array.newInstance(arg0, arg1);
    }

    /** A new entity of the class, kept in the entity store. */
    public static ErrorCode createEntity(Class arg0, IlEntityHolder arg1) {
        arg1.value = mellano.epi.host.Instances.create(arg0);
        mellano.epi.host.Instances.put(mellano.epi.host.Store.typeOf(arg1.value), "#" + System.identityHashCode(arg1.value), arg1.value);
        created(arg1.value);
        return ErrorCode.successCN;
    }

    /** A new assignment is logged as it is (what it keeps) when the transaction commits. */
    private static void created(Object entity) {
        if (entity instanceof mellano.oms.ahi.Assignment) mellano.epi.host.Tables.logCreated("Assignment", entity);
    }

    /** A new entity of the class (or the class of that name) holding that primary key, stored under it (no key: a new entity). */
    public static ErrorCode createEntity(Object arg0, Object arg1, IlEntityHolder arg2) {
        try {
            Class type = arg0 instanceof Class ? (Class) arg0 : Class.forName(arg0.toString());
            if (arg1 == null) return createEntity(type, arg2);
            arg2.value = new mellano.epi.datamanager.DataManager().create(type, arg1);
            created(arg2.value);
            return ErrorCode.successCN;
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("no class " + arg0, e);
        } catch (mellano.epi.datamanager.DataManagerException e) {
            return ErrorCode.errorCN;
        }
    }

    public static ErrorCode findOrCreateEntity(Class arg0, String arg1, IlEntityHolder arg2) {
        arg2.value = mellano.epi.host.Instances.findOrCreate(arg0, arg1);
        return ErrorCode.successCN;
    }

    public static Class substituteClass(Class arg0) throws ClassNotFoundException {
        return mellano.epi.host.Instances.substitute(arg0);
    }
}
