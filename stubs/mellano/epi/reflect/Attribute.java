// Stand-in for the host platform's Attribute; derived from this project's calls.
package mellano.epi.reflect;

/** An attribute of a persistent class: its name, the class and its rank among the class's attributes. */
public class Attribute {
    private static final java.util.Map<Class<?>, Attribute[]> BY_CLASS = new java.util.concurrent.ConcurrentHashMap<>();

    public Attribute() {
    }

    private Attribute(Class<?> type, String name, int rank) {
        this.declaringClass = new DeclaringClass(type.getName());
        this.name = name;
        this.rank = rank;
    }

    /** The attribute of that name: one of the class's attributes, else the attribute the name gives. */
    public static Attribute getAttribute(Class arg0, String arg1) {
        for (Attribute a : getAttributes(arg0))
            if (a.name.equals(arg1)) return a;
        return new Attribute(arg0, arg1, -1);
    }

    /** The class's attributes: its own data fields in declaration order (fields named _... are its bookkeeping). */
    public static Attribute[] getAttributes(Class arg0) {
        return BY_CLASS.computeIfAbsent(arg0, type -> {
            java.util.List<Attribute> attributes = new java.util.ArrayList<>();
            for (java.lang.reflect.Field f : type.getDeclaredFields())
                if (!java.lang.reflect.Modifier.isStatic(f.getModifiers()) && !f.isSynthetic() && !f.getName().startsWith("_"))
                    attributes.add(new Attribute(type, f.getName(), attributes.size()));
            return attributes.toArray(new Attribute[0]);
        });
    }

    private DeclaringClass declaringClass;

    public DeclaringClass getDeclaringClass() {
        return declaringClass;
    }

    private Object name;

    public Object getName() {
        return name;
    }

    private int rank;

    public int getRank() {
        return rank;
    }
}
