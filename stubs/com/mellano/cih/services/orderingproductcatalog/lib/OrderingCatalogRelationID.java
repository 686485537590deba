// Stand-in for the host platform's OrderingCatalogRelationID; derived from this project's calls.
package com.mellano.cih.services.orderingproductcatalog.lib;

public class OrderingCatalogRelationID {
}
