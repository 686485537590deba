package mellano.oms.affiliate.product;

/**
* Description of ApConstantsAffiliate.
*
 */
public class ApConstantsAffiliate {
    /**
     * attribute name constants
     */
    public static final String atrNumberOfInstallmentsCN = "Number_of_Installments";
}
