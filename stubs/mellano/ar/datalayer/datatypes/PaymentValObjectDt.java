// Stand-in for the host platform's PaymentValObjectDt; derived from this project's calls.
package mellano.ar.datalayer.datatypes;

public class PaymentValObjectDt {
}
