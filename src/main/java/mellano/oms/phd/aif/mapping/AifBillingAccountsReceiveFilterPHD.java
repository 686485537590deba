/*
 * Static mappers translate between the PHD credit request objects and the AR credit service
 * argument and result objects. The create-inputs mapper and the reverse-inputs mapper each read
 * the invoice-level credit held by the request and fill the service's positional arguments. The
 * results mapper copies the created credit's amount and first credit id back onto the request.
 * Every method writes into an object the caller passes in and returns nothing, so the caller
 * creates the inputs or output object before the call.
 */
package mellano.oms.phd.aif.mapping;

import mellano.ar.datalayer.datatypes.AccountIdInfoDt;
import mellano.ar.datalayer.datatypes.CreditIdInfoDt;
import mellano.ar.datalayer.datatypes.CreditReversalDetailsScreenDt;
import mellano.ar.datalayer.datatypes.InvoiceIdInfoDt;
import mellano.ar.datalayer.datatypes.InvoiceLevelCreditDetailsScreenDt;
import mellano.ar.datalayer.datatypes.LockInfoDt;
import mellano.ar.sessions.interfaces.api.ARBIRCreditServices1CreateInvoiceLevelCreditInputs;
import mellano.ar.sessions.interfaces.api.ARBIRCreditServices1CreateInvoiceLevelCreditResults;
import mellano.ar.sessions.interfaces.api.ARBIRCreditServices1ReverseCreditInputs;
import mellano.oms.aif.mapping.AifBillingAccountsReceiveFilter;
import mellano.oms.phd.aif.consumer.CreateInvoiceLevelCreditPHD;
import mellano.oms.phd.aif.consumer.ReverseCreditPHD;
import mellano.oms.phd.infra.PHDInitializer;
import mellano.oms.phd.osact.foundation.InvoiceLevelCreditPHD;

/**
 * This class constructs the input parameters for the AR credit services and maps their
 * results back to the PHD objects.
 */
public class AifBillingAccountsReceiveFilterPHD extends AifBillingAccountsReceiveFilter {

  /**
   * Fills the six positional arguments of the create call in place. getInvoiceLevelCredit() is
   * read on every line that needs a value, so it must be non-null or a NullPointerException is
   * thrown.
   */
  public static void createInvoiceLevelCreditToCreateInvoiceLevelCreditInputs(
      CreateInvoiceLevelCreditPHD icreateInvoiceLevelCredit,
      ARBIRCreditServices1CreateInvoiceLevelCreditInputs oCreateInvoiceLevelCreditInputs) {
    InvoiceIdInfoDt invoiceIdInfoDt = new InvoiceIdInfoDt();
    invoiceIdInfoDt.setInvoiceId(icreateInvoiceLevelCredit.getInvoiceLevelCredit().getInvoiceId());
    AccountIdInfoDt accountIdInfoDt = new AccountIdInfoDt();
    accountIdInfoDt
        .setAccountId(icreateInvoiceLevelCredit.getInvoiceLevelCredit().getAccountId());
    // The credit-note id argument gets the same invoice id as arg0.
    InvoiceIdInfoDt creditNoteIdInfoDt = new InvoiceIdInfoDt();
    creditNoteIdInfoDt.setInvoiceId(icreateInvoiceLevelCredit.getInvoiceLevelCredit().getInvoiceId());
    InvoiceLevelCreditDetailsScreenDt invoiceLevelCreditDetailsScreenDt =
        new InvoiceLevelCreditDetailsScreenDt();
    invoiceLevelCreditDetailsScreenDt.setAmount(icreateInvoiceLevelCredit.getInvoiceLevelCredit().getAmount());
    // The credit reason comes from PHDInitializer rather than from the request.
    invoiceLevelCreditDetailsScreenDt.setCreditReason(PHDInitializer.getArCreditReason());
    // The flag is the character '0' stored as a byte, which is the value 48, not the number zero.
    invoiceLevelCreditDetailsScreenDt.setTaxInclude((byte) '0');
    invoiceLevelCreditDetailsScreenDt.setCreditTypeOption("new");
    // The lock object is passed with none of its fields set.
    LockInfoDt lockInfoDt = new LockInfoDt();
    // The service reads the arguments by position, so each object must go into its own slot.
    oCreateInvoiceLevelCreditInputs.setArg0(invoiceIdInfoDt);
    oCreateInvoiceLevelCreditInputs.setArg1(accountIdInfoDt);
    oCreateInvoiceLevelCreditInputs.setArg2(creditNoteIdInfoDt);
    oCreateInvoiceLevelCreditInputs.setArg3(invoiceLevelCreditDetailsScreenDt);
    // arg4 is passed as null.
    oCreateInvoiceLevelCreditInputs.setArg4(null);
    oCreateInvoiceLevelCreditInputs.setArg5(lockInfoDt);

  }

  /**
   * Replaces the output's invoice-level credit with a new object that holds only the returned
   * amount and credit id.
   */
  public static void createInvoiceLevelCreditResultsToCreateInvoiceLevelCredit(
      ARBIRCreditServices1CreateInvoiceLevelCreditResults iResults,
      CreateInvoiceLevelCreditPHD oOut) {
    InvoiceLevelCreditDetailsScreenDt invoiceCreditDetailsScreenDt =
        iResults.getInvoiceLevelCreditDetailsScreenDt();
    InvoiceLevelCreditPHD invoiceLevelCreditObj = new InvoiceLevelCreditPHD();
    invoiceLevelCreditObj.setAmount(invoiceCreditDetailsScreenDt.getAmount());
    // getCreditIds() must return a non-empty array, or an ArrayIndexOutOfBoundsException is
    // thrown. Only the first id is kept, so for the ids [501, 502] the credit id set is 501.
    invoiceLevelCreditObj.setCreditId(invoiceCreditDetailsScreenDt.getCreditIds()[0]);
    oOut.setInvoiceLevelCredit(invoiceLevelCreditObj);
  }

  /**
   * Fills the four positional reversal arguments from the request's credit. That credit must carry
   * an account id, a credit id and an amount.
   */
  public static void reverseCreditToReverseCreditInputs(ReverseCreditPHD ireverseCredit,
      ARBIRCreditServices1ReverseCreditInputs oReverseCreditInputs) {

    AccountIdInfoDt accountIdInfoDt = new AccountIdInfoDt();
    accountIdInfoDt.setAccountId(ireverseCredit.getInvoiceLevelCredit().getAccountId());
    CreditIdInfoDt creditIdInfoDt = new CreditIdInfoDt();
    creditIdInfoDt.setCreditId(ireverseCredit.getInvoiceLevelCredit().getCreditId());
    CreditReversalDetailsScreenDt creditReversalDetailsScreenDt =
        new CreditReversalDetailsScreenDt();
    creditReversalDetailsScreenDt.setAmount(ireverseCredit.getInvoiceLevelCredit().getAmount());
    creditReversalDetailsScreenDt.setReversalReason(PHDInitializer.getArReversalReason());
    // The tax amount is fixed at 0.0 whatever the credit amount is.
    creditReversalDetailsScreenDt.setTaxAmount(0.0);
    // As with the create call, the lock object is passed with none of its fields set.
    LockInfoDt lockInfoDt = new LockInfoDt();
    oReverseCreditInputs.setArg0(accountIdInfoDt);
    oReverseCreditInputs.setArg1(creditIdInfoDt);
    oReverseCreditInputs.setArg2(creditReversalDetailsScreenDt);
    oReverseCreditInputs.setArg3(lockInfoDt);
  }
}
