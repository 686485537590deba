// Stand-in for the host platform's CreateMovementsMerchandiseSAPServiceInterfaceCreateMovementsMerchandiseSAPResults; derived from this project's calls.
package com.sap.sapsinergia.createmovementsmerchandisesap;

public class CreateMovementsMerchandiseSAPServiceInterfaceCreateMovementsMerchandiseSAPResults {
}
