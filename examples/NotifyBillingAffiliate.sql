-- The provide order action type (a provide notifies billing of a new subscriber).
INSERT INTO TBOA_GROUPS (GROUP_NAME, ACTION_TYPE) VALUES ('Provide', 'PR');
