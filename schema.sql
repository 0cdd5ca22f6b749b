-- The user table of the chat server (CThread.validate / Newvalidate, server.validate).
-- Load as the database's administrator: mysql < schema.sql
CREATE DATABASE IF NOT EXISTS chat;
CREATE USER IF NOT EXISTS 'chat'@'localhost' IDENTIFIED BY 'chat';
GRANT ALL PRIVILEGES ON chat.* TO 'chat'@'localhost';
USE chat;
CREATE TABLE IF NOT EXISTS bas (
  username VARCHAR(50) PRIMARY KEY,
  password VARCHAR(100) NOT NULL
);
ALTER TABLE bas MODIFY password VARCHAR(100) NOT NULL;  -- tables made before the passwords were hashed
