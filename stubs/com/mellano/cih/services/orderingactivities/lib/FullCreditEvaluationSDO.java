// Stand-in for the host platform's FullCreditEvaluationSDO; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class FullCreditEvaluationSDO {
}
