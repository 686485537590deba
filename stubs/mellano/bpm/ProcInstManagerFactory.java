// Stand-in for the host platform's ProcInstManagerFactory; derived from this project's calls.
package mellano.bpm;

public class ProcInstManagerFactory {
    public static ProcInstManager get() {
        return mellano.epi.host.Instances.single(ProcInstManager.class);
    }
}
