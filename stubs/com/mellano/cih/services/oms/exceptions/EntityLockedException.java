// Stand-in for the host platform's EntityLockedException; derived from this project's calls.
package com.mellano.cih.services.oms.exceptions;

public class EntityLockedException extends Exception {
}
