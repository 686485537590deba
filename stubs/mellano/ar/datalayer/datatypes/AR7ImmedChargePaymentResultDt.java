// Stand-in for the host platform's AR7ImmedChargePaymentResultDt; derived from this project's calls.
package mellano.ar.datalayer.datatypes;

public class AR7ImmedChargePaymentResultDt {
    public AR7InvoiceInfoDt[] getAr7invoiceinfodt() {
        return null;
    }

    public long[] getL7InvoiceIdArray() {
        return null;
    }
}
