-- The pool the cancel algorithm sends an order action to when it cannot be cancelled at once (no role in the session).
INSERT INTO X_TBCONFIG_ITEMS (PARAMETER_NAME, PARAMETER_VALUE) VALUES ('DefaultRole', 'TECH_SUPPORT');
INSERT INTO X_TBCONFIG_ITEMS (PARAMETER_NAME, PARAMETER_VALUE) VALUES ('DefaultTeam', 'FULFILLMENT');
