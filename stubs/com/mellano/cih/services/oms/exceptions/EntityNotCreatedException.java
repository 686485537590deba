// Stand-in for the host platform's EntityNotCreatedException; derived from this project's calls.
package com.mellano.cih.services.oms.exceptions;

public class EntityNotCreatedException extends RuntimeException {
}
