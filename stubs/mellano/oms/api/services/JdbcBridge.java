// Stand-in for the host platform's JdbcBridge; derived from this project's calls.
package mellano.oms.api.services;

public class JdbcBridge {
    public JdbcBridge() {
    }
}
