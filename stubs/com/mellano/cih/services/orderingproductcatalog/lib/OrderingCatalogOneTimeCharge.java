// Stand-in for the host platform's OrderingCatalogOneTimeCharge; derived from this project's calls.
package com.mellano.cih.services.orderingproductcatalog.lib;

public class OrderingCatalogOneTimeCharge {
}
