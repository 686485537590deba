// Stand-in for the host platform's BaseProcInst; derived from this project's calls.
package mellano.ofc.process;

public class BaseProcInst {
    private Object rootContext;

    public Object getRootContext() {
        return rootContext;
    }
}
