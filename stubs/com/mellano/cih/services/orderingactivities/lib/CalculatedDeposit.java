// Stand-in for the host platform's CalculatedDeposit; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class CalculatedDeposit {
}
