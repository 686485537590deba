// Stand-in for the host platform's SendQuoteServiceOutput; derived from this project's calls.
package com.mellano.cih.services.order.lib;

public class SendQuoteServiceOutput {
}
