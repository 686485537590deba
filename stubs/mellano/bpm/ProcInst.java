// Stand-in for the host platform's ProcInst; derived from this project's calls.
package mellano.bpm;

public class ProcInst {
    private Object rootContext;

    public Object getRootContext() {
        return rootContext;
    }
}
