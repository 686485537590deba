// Stand-in for the host platform's XGetAddressOutputs; derived from this project's calls.
package com.crmimpl.crm.api.ejb.addressdetails.server.library;

public class XGetAddressOutputs {
}
