package mellano.oms.phd.aif.consumer;

import mellano.ar.sessions.interfaces.api.ARBIRCreditServices1ReverseCreditInputs;
import mellano.oms.aif.base.ExtOperationBase;
import mellano.oms.phd.osact.foundation.InvoiceLevelCreditPHD;

import com.mellano.aif.consumer.VoidResults;

/**
 * Invokes the external reverseCredit operation.
 */
public class ReverseCreditPHD
    extends ExtOperationBase<ARBIRCreditServices1ReverseCreditInputs, VoidResults> {
  /**
   * The operation name constant. This value contains the fully qualified
   * name of the operation.
   */
  public static final String operationName = "mellano.ar.sessions.interfaces.api.ARBIRCreditServices1.reverseCredit";

  /**
   * Gets the OperationInputs bean.
   *
   * @return A new, empty inputs bean for the operation.
   */
  @Override
  protected ARBIRCreditServices1ReverseCreditInputs getOperationInputs() {
    // Each call returns a new, empty bean, so a call to setInput() discards any inputs set before
    // it.
    ARBIRCreditServices1ReverseCreditInputs reverseCreditInputs =
        new ARBIRCreditServices1ReverseCreditInputs();

    return reverseCreditInputs;
  }

  /**
   * Retrieves the operation Name
   *
   * @return The fully qualified name of the operation that will be executed.
   */
  protected String getOperationName() {
    return operationName;
  }

  // Sets a fresh inputs bean for the operation
  public void setInput() {
    setOperationInputs(this.getOperationInputs());
  }

  /**
   * Package-private. Stays null until setInvoiceLevelCredit is called, and uses the same credit
   * type as the create operation.
   */
  InvoiceLevelCreditPHD invoiceLevelCredit;

  public void setInvoiceLevelCredit(InvoiceLevelCreditPHD invoiceLevelCredit) {
    this.invoiceLevelCredit = invoiceLevelCredit;

  }

  public InvoiceLevelCreditPHD getInvoiceLevelCredit() {
    return invoiceLevelCredit;

  }
}
