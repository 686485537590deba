// Stand-in for the host platform's NegotiateFileActivitySDO; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class NegotiateFileActivitySDO {
}
