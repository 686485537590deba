// Stand-in for the host platform's OldProduct; derived from this project's calls.
package mellano.oms.omsinterface;

public class OldProduct {
}
