// Stand-in for the host platform's Attribute; derived from this project's calls.
package mellano.epi.reflect;

public class Attribute {
    public static Attribute getAttribute(Class arg0, String arg1) {
        return null;
    }

    public static Attribute[] getAttributes(Class arg0) {
        return null;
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
