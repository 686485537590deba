// Stand-in for the host platform's QuotationModeEnum; derived from this project's calls.
package mellano.oms.api.services;

public class QuotationModeEnum {
    public static Object OnlyDeposit = new mellano.epi.host.Constant("QuotationModeEnum.OnlyDeposit");
    public static QuotationModeEnum OnlyPricing = new QuotationModeEnum();
}
