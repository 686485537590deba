package mellano.oms.phd.aif.consumer;

import mellano.ar.sessions.interfaces.api.ARBIRCreditServices1CreateInvoiceLevelCreditInputs;
import mellano.ar.sessions.interfaces.api.ARBIRCreditServices1CreateInvoiceLevelCreditResults;
import mellano.oms.aif.base.ExtOperationBase;
import mellano.oms.phd.osact.foundation.InvoiceLevelCreditPHD;

/**
 * Invokes the external createInvoiceLevelCredit operation.
 */
public class CreateInvoiceLevelCreditPHD
    extends
    ExtOperationBase<ARBIRCreditServices1CreateInvoiceLevelCreditInputs, ARBIRCreditServices1CreateInvoiceLevelCreditResults> {
  /**
   * The operation name constant. This value contains the fully qualified
   * name of the operation.
   */
  public static final String operationName = "mellano.ar.sessions.interfaces.api.ARBIRCreditServices1.createInvoiceLevelCredit";

  /**
   * Gets the OperationInputs bean.
   *
   * @return A new, empty inputs bean for the operation.
   */
  @Override
  protected ARBIRCreditServices1CreateInvoiceLevelCreditInputs getOperationInputs() {
    // Each call returns a new, empty bean and keeps nothing from earlier calls, so a call to
    // setInput() discards any inputs set before it.
    ARBIRCreditServices1CreateInvoiceLevelCreditInputs createInvoiceLevelCreditInputs = new ARBIRCreditServices1CreateInvoiceLevelCreditInputs();

    return createInvoiceLevelCreditInputs;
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
    // Replaces the current inputs with an empty bean, so populate the inputs only after calling
    // this.
    setOperationInputs(this.getOperationInputs());
  }

  /**
   * Package-private, so same-package classes can reach it. Stays null until setInvoiceLevelCredit
   * is called.
   */
  InvoiceLevelCreditPHD invoiceLevelCredit;

  public void setInvoiceLevelCredit(InvoiceLevelCreditPHD invoiceLevelCredit) {
    this.invoiceLevelCredit = invoiceLevelCredit;

  }

  public InvoiceLevelCreditPHD getInvoiceLevelCredit() {
    return invoiceLevelCredit;

  }

}
