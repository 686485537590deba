// Stand-in for the host platform's JmsManagerFactory; derived from this project's calls.
package mellano.epi.jms;

public class JmsManagerFactory {
    public static JmsManager get() {
        return mellano.epi.host.Instances.single(JmsManager.class);
    }
}
