-- Rows for the RequestActivationImpl example: the services whose combination selects the provisioning parameters of
-- a line, and the parameters of a prepaid (PP) line with its provisioning component (AAMP) and no voicemail.
INSERT INTO X_TBCONFIG_ITEMS (PARAMETER_NAME, PARAMETER_VALUE, PARAMETER_TYPE, PARAMETER_DESCRIPTION)
VALUES ('ServicetobeValidated', 'AAMP;VMAIL', 'STRING', 'Services whose combination selects the provisioning parameters');
INSERT INTO X_PROVISION_PARAMETERS (LINE_OF_BUSINESS, PLAN_TYPE, SERVICE_TYPE, PARAMETER_VALUES)
VALUES ('W', 'PP', 'AAMP+Y,VMAIL+N', 'AAM_PROFILE+PREPAGO;AAM_VOICEMAIL+NO');
