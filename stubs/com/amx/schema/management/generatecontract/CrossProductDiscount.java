// Stand-in for the host platform's CrossProductDiscount; derived from this project's calls.
package com.amx.schema.management.generatecontract;

public class CrossProductDiscount {
}
