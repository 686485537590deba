-- The messages whose text the error handler replaces by their reporting function.
INSERT INTO X_TBCONFIG_ITEMS (PARAMETER_NAME, PARAMETER_VALUE, PARAMETER_TYPE, PARAMETER_DESCRIPTION) VALUES ('specialMessage', 'PORT_OUT_SUSPENDED', 'LIST', 'Messages shown by their reporting function');
