-- A cashier may complete an order whose immediate payment is outstanding.
INSERT INTO X_TBROLE_OPERATION (ROLE_ID, OPERATION, OPERATION_VALUE) VALUES ('CASHIER', 'AuthUserImmediatePM', 'ALLOW');
