// Stand-in for the host platform's GetStockServiceInterfaceGetStockResults; derived from this project's calls.
package com.sap.sapsinergia.getstock;

public class GetStockServiceInterfaceGetStockResults {
}
