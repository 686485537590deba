// Stand-in for the host platform's ComplexObj; derived from this project's calls.
package mellano.epi.management;

public class ComplexObj {
    private Object[] objAr;

    public Object[] getObjAr() {
        return objAr;
    }
}
