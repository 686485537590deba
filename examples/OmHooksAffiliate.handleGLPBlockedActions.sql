-- The order action groups of the GLP example: reestablish and propagation actions.
INSERT INTO TBOA_GROUPS (GROUP_NAME, ACTION_TYPE) VALUES ('Reestablish', 'RE');
INSERT INTO TBOA_GROUPS (GROUP_NAME, ACTION_TYPE) VALUES ('Propagation', 'PG');
