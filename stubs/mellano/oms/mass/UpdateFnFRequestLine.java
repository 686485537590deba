// Stand-in for the host platform's UpdateFnFRequestLine; derived from this project's calls.
package mellano.oms.mass;

public class UpdateFnFRequestLine extends MassRequestLine {
    private Object fnfAPIDX9;

    public Object getFnfAPIDX9() {
        return fnfAPIDX9;
    }
}
