-- The order's attributes that keep the credit approval id and the installation fee the evaluation answers.
INSERT INTO TBDYNORDER_ATR_DEF (ATR_NAME, CLS, TARGET, MANDATORY, SEND_TO_INTERFACE, EXPORTED_TO_SDO) VALUES ('SECOND_CREDIT_APPROVAL_ID', 'java.lang.String', 'OR', 'N', 'N', 'N');
INSERT INTO TBDYNORDER_ATR_DEF (ATR_NAME, CLS, TARGET, MANDATORY, SEND_TO_INTERFACE, EXPORTED_TO_SDO) VALUES ('GLP_INSTALLATION_FEE', 'java.lang.String', 'OR', 'N', 'N', 'N');
