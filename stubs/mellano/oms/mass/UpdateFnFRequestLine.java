// Stand-in for the host platform's UpdateFnFRequestLine; derived from this project's calls.
package mellano.oms.mass;

public class UpdateFnFRequestLine extends MassRequestLine {
    public Object getFnfAPIDX9() {
        return null;
    }
}
