// Stand-in for the host platform's MlFilter; derived from this project's calls.
package mellano.oms.osmediation;

public class MlFilter {
    public MlFilter() {
    }
}
