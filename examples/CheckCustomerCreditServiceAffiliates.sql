-- A supervisor may have a CRM case created for the credit check.
INSERT INTO X_TBROLE_OPERATION (ROLE_ID, OPERATION, OPERATION_VALUE) VALUES ('SUPERVISOR', 'AllowCRMCaseCreation', 'ALLOW');
