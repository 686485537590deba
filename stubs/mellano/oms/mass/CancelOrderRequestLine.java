// Stand-in for the host platform's CancelOrderRequestLine; derived from this project's calls.
package mellano.oms.mass;

public class CancelOrderRequestLine extends MassRequestLine {
}
