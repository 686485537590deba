// Stand-in for the host platform's Deposit; derived from this project's calls.
package mellano.oms.omsinterface;

public class Deposit {
}
