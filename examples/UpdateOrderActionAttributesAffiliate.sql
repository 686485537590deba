-- The retention role may set the resume date of an order action.
INSERT INTO X_TBROLE_OPERATION (ROLE_ID, OPERATION, OPERATION_VALUE) VALUES ('RETENTION', 'EnableResumeDate', 'ALLOW');
