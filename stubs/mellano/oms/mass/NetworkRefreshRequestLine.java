// Stand-in for the host platform's NetworkRefreshRequestLine; derived from this project's calls.
package mellano.oms.mass;

public class NetworkRefreshRequestLine extends MassRequestLine {
}
