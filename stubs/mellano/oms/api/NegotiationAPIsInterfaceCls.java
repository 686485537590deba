// Stand-in for the host platform's NegotiationAPIsInterfaceCls; derived from this project's calls.
package mellano.oms.api;

public class NegotiationAPIsInterfaceCls {
}
