// Stand-in for the Litebase embedded database, which no registry serves: only the members
// Tabelas calls, handed on to SQLite through its JDBC driver. The database file is set by the
// system property litebase.path (default litebase.db in the working directory).
package com.litebase;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class LitebasePack
{
    private final Connection connection;

    public LitebasePack() throws SQLException {
        connection = DriverManager.getConnection("jdbc:sqlite:" + System.getProperty("litebase.path", "litebase.db"));
    }

    /** Whether a table of this name exists, ignoring case. */
    public boolean exists(String tableName) throws SQLException {
        try (PreparedStatement query = connection.prepareStatement(
                "select 1 from sqlite_master where type = 'table' and name = ? collate nocase")) {
            query.setString(1, tableName);
            try (ResultSet rows = query.executeQuery()) {
                return rows.next();
            }
        }
    }

    public void execute(String sql) throws SQLException {
        try (Statement statement = connection.createStatement()) {
            statement.execute(sql);
        }
    }

    public int executeUpdate(String sql) throws SQLException {
        try (Statement statement = connection.createStatement()) {
            return statement.executeUpdate(sql);
        }
    }

    public void closeAll() throws SQLException {
        connection.close();
    }
}
