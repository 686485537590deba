// Stand-in for the host platform's UserProxyOs; derived from this project's calls.
package mellano.oms.osmediation;

public class UserProxyOs {
    public UserProxyOs() {
    }
}
