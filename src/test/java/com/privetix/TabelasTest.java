/*
 * Tests Tabelas against a fresh SQLite file per test: the setup points the litebase.path property
 * and a JDBC url at the same temporary file, each test constructs Tabelas and then reads the file
 * directly through JDBC. The helpers run and count each open their own connection, so they see
 * only what Tabelas has already written.
 */
package com.privetix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TabelasTest
{
    private static final String[] TABLES = {
        "marca", "categoria", "descricao", "produto", "estoque", "vendaproduto", "empresa", "empresaescolhida" };
    /**
     * Expected row counts, matched to TABLES by index; 0 means the table is created but left
     * empty.
     */
    private static final int[] SEEDED = { 81, 15, 11, 15, 0, 0, 0, 0 };

    @TempDir
    Path dir;
    private String url;

    @BeforeEach
    void useTemporaryDatabase() {
        Path file = dir.resolve("test.db");
        // Must be set before new Tabelas, because LitebasePack reads this property when it opens
        // its connection.
        System.setProperty("litebase.path", file.toString());
        url = "jdbc:sqlite:" + file;
    }

    private void run(String... sql) throws SQLException {
        try (Connection connection = DriverManager.getConnection(url); Statement statement = connection.createStatement()) {
            for (String each : sql) {
                statement.execute(each);
            }
        }
    }

    /** The row count of a table, or -1 when it does not exist. */
    private int count(String table) throws SQLException {
        try (Connection connection = DriverManager.getConnection(url);
                PreparedStatement found = connection.prepareStatement("select count(*) from sqlite_master where type = 'table' and name = ?");
                Statement statement = connection.createStatement()) {
            found.setString(1, table);
            if (found.executeQuery().getInt(1) == 0) {
                // Returns -1 so a missing table is told apart from an empty one, which counts 0.
                return -1;
            }
            return statement.executeQuery("select count(*) from " + table).getInt(1);
        }
    }

    @Test
    void freshDatabaseGetsAllTablesAndSeeds() throws SQLException {
        new Tabelas();
        for (int i = 0; i < TABLES.length; i++) {
            assertEquals(SEEDED[i], count(TABLES[i]), TABLES[i]);
        }
        try (Connection connection = DriverManager.getConnection(url); Statement statement = connection.createStatement()) {
            // min 1, max 81 and 81 distinct values together mean marca holds each code from 1 to
            // 81 exactly once.
            ResultSet codes = statement.executeQuery("select min(codigo), max(codigo), count(distinct codigo) from marca");
            assertEquals(1, codes.getInt(1));
            assertEquals(81, codes.getInt(2));
            assertEquals(81, codes.getInt(3));
        }
    }

    @Test
    void existingTablesAreLeftAsTheyAre() throws SQLException {
        // Marca already exists with one row, so the expected count of 1 shows it was not reseeded,
        // while the other tables still get their seeds; the second pass checks that a repeat run
        // changes nothing.
        run("create table marca ( codigo int, descricao char(40) )", "insert into marca values (99, 'PROPRIA')");
        for (int run = 0; run < 2; run++) {
            new Tabelas();
            assertEquals(1, count("marca"));
            for (int i = 1; i < TABLES.length; i++) {
                assertEquals(SEEDED[i], count(TABLES[i]), TABLES[i]);
            }
        }
    }

    @Test
    void failureShowsMessageAndStopsTheRest() throws SQLException {
        // An index named marca01 already exists on another table, so the expected outcome is marca
        // created but empty and categoria never created.
        run("create table outra ( codigo int )", "create index marca01 ON outra(codigo)");
        PrintStream out = System.out;
        ByteArrayOutputStream shown = new ByteArrayOutputStream();
        System.setOut(new PrintStream(shown, true));
        try {
            new Tabelas();
        } finally {
            // Restored in finally so later output reaches the console even if Tabelas throws.
            System.setOut(out);
        }
        assertTrue(shown.toString().startsWith("CONTROLE: Erro"), shown.toString());
        assertEquals(0, count("marca"));
        assertEquals(-1, count("categoria"));
    }
}
