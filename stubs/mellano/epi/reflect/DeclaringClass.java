// Synthetic stand-in (no named type could be inferred) for results of mellano.epi.reflect.Attribute.getDeclaringClass(...); derived from this project's calls.
package mellano.epi.reflect;

public class DeclaringClass {
    private Object name;

    public DeclaringClass() {
    }

    DeclaringClass(Object name) {
        this.name = name;
    }

    public Object getName() {
        return name;
    }
}
