// Stand-in for the host platform's AR7InvoiceInfoDt; derived from this project's calls.
package mellano.ar.datalayer.datatypes;

public class AR7InvoiceInfoDt {
    private byte l7ClosedInvoiceInd;

    public byte getL7ClosedInvoiceInd() {
        return l7ClosedInvoiceInd;
    }
}
