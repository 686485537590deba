// Stand-in for the host platform's LocationInterface; derived from this project's calls.
package mellano.oms.osmediation;

public class LocationInterface {
    public static LocInstance getLocInstance() {
        return mellano.epi.host.Instances.single(LocInstance.class);
    }
}
