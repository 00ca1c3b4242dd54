package com.privetix;

/** Does the host's part, as TotalCross would: starts the app's database setup. */
public class Exemplo
{
    public static void main(String[] args) {
        new Tabelas();
    }
}
