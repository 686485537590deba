// Stand-in for the host platform's BaseSDO; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class BaseSDO {
}
