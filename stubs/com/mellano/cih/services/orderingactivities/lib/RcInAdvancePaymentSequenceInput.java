// Stand-in for the host platform's RcInAdvancePaymentSequenceInput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class RcInAdvancePaymentSequenceInput {
}
