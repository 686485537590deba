// Stand-in for the host platform's MassDetailsHookFactory; derived from this project's calls.
package mellano.oms.mass;

public class MassDetailsHookFactory {
    public MassDetailsHookFactory() {
    }
}
