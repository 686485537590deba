// Stand-in for the host platform's CreateInvoiceLevelCreditPHDOutput; derived from this project's calls.
package com.mellano.cih.services.order.lib;

public class CreateInvoiceLevelCreditPHDOutput {
}
