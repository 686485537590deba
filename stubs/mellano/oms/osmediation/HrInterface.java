// Stand-in for the host platform's HrInterface; derived from this project's calls.
package mellano.oms.osmediation;

public class HrInterface {
    public static HrInstance getHrInstance() {
        return mellano.epi.host.Instances.single(HrInstance.class);
    }
}
