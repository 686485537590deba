// Stand-in for the host platform's RecoveryServerMBean; derived from this project's calls.
package mellano.oms.bpaproxy;

public interface RecoveryServerMBean {
}
