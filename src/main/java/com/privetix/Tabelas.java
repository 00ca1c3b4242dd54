/*
 * Builds the local LitebasePack database schema and seeds its lookup tables. Constructing the
 * class immediately runs criaTabelas. That method opens one LitebasePack handle and checks each of
 * eight tables in turn with exists; only when a table is missing does it create the table, add a
 * two-column index and, for four of them, insert fixed rows. Tables already present are left
 * untouched, so a rerun does not duplicate rows. The handle is closed in a finally block whenever
 * it was opened, and any exception ends the pass and is shown in a message box instead of being
 * propagated.
 */
package com.privetix;

import com.litebase.LitebasePack;

import totalcross.ui.dialog.MessageBox;

/**
 * Holds no fields, so an instance exists only to trigger the schema pass; callers can build it and
 * drop it, or call criaTabelas again later to re-check every table.
 */
public class Tabelas
{
    /**
     * Runs the whole schema pass synchronously, so by the time the constructor returns either the
     * missing tables exist or the error box has been shown; no checked exception escapes because
     * criaTabelas catches Exception.
     */
    public Tabelas() {
        this.criaTabelas();
    }
    
    /**
     * Each block has its own exists guard, so on a database where, for example, MARCA exists but
     * ESTOQUE does not, only ESTOQUE and the other missing tables are created. Blocks run in a
     * fixed order on one shared handle, and an exception in any block skips every later block for
     * this call. Editing a seed list only affects databases where that table does not exist yet.
     */
    public void criaTabelas() {
        // Declared outside the try so the finally block can reach it; it stays null if the
        // LitebasePack constructor throws, which the null check in finally relies on.
        LitebasePack litebase = null;
        try {
            // The inner try/finally guarantees closeAll runs. The outer try then catches failures
            // from both the table work and the close in a single place.
            try {
                litebase = new LitebasePack();
                // Seeding happens only in the same pass that creates the table. Once MARCA exists,
                // none of these inserts run again, so any row not inserted in that pass is never
                // added by this method.
                if (!litebase.exists("MARCA")) {
                    litebase.execute(" create table marca ( codigo int, descricao char(40) )");
                    // The index is built on the still-empty table before any insert, so each
                    // seeded row is indexed as it is added; its key pairs codigo with descricao.
                    litebase.execute("create index marca01 ON marca(codigo,descricao)");
                    // Eighty-one brand rows follow, coded 01 to 81 in insertion order. A new brand
                    // takes the next code and needs a description within char(40); for example,
                    // 'CAMPO LARGO LARANJA INTEGRAL' is 28 characters and fits.
                    litebase.executeUpdate(" INSERT INTO marca (codigo, descricao) VALUES  ('01', 'COCA-COLA')");  
                    litebase.executeUpdate(" INSERT INTO marca (codigo, descricao) VALUES  ('02', 'FANTA')");  
                    litebase.executeUpdate(" INSERT INTO marca (codigo, descricao) VALUES  ('03', 'PEPSI')");  
                    litebase.executeUpdate(" INSERT INTO marca (codigo, descricao) VALUES  ('04', 'GUARANA KUAT')"); 
                    litebase.executeUpdate(" INSERT INTO marca (codigo, descricao) VALUES  ('05', 'SUKITA')");  
                    litebase.executeUpdate(" INSERT INTO marca (codigo, descricao) VALUES  ('06', 'DOLLY ')");
                    litebase.executeUpdate(" INSERT INTO marca (codigo, descricao) VALUES  ('07', 'GUARANA ANT\u00c1RCTICA')");
                    litebase.executeUpdate(" INSERT INTO marca (codigo, descricao) VALUES  ('08', 'SUVALAN')");
                    litebase.executeUpdate(" INSERT INTO marca (codigo, descricao) VALUES  ('09', 'MAGUARY LIFE')");
                    litebase.executeUpdate(" INSERT INTO marca (codigo, descricao) VALUES  ('10', 'DO BEM INTEGRAL')");
                    litebase.executeUpdate(" INSERT INTO marca (codigo, descricao) VALUES  ('11', 'DEL VALLE 100% SUCO')");
                    litebase.executeUpdate(" INSERT INTO marca (codigo, descricao) VALUES  ('12', 'SUFRESH 100% SUCO')");
                    litebase.executeUpdate(" INSERT INTO marca (codigo, descricao) VALUES  ('13', 'TIAL 100% SUCO')");
                    litebase.executeUpdate(" INSERT INTO marca (codigo, descricao) VALUES  ('14', 'NOVA ALIAN\u00c7A 100% SUCO')");
                    litebase.executeUpdate(" INSERT INTO marca (codigo, descricao) VALUES  ('15', 'CERES 100% JUICE BLEND')");
                    litebase.executeUpdate(" INSERT INTO marca (codigo, descricao) VALUES  ('16', 'LINHA 100% JANDAIA')");
                    litebase.executeUpdate(" INSERT INTO marca (codigo, descricao) VALUES  ('17', 'CAMPO LARGO LARANJA INTEGRAL')");
                    litebase.executeUpdate(" INSERT INTO marca (codigo, descricao) VALUES  ('18', 'LA FRUIT')");
                    litebase.executeUpdate(" INSERT INTO marca (codigo, descricao) VALUES  ('19', 'SMIENOFF')");
                    litebase.executeUpdate(" INSERT INTO marca (codigo, descricao) VALUES  ('20', 'ABSOLUT')");
                    litebase.executeUpdate(" INSERT INTO marca (codigo, descricao) VALUES  ('21', 'GREY GOOSE')");
                    litebase.executeUpdate(" INSERT INTO marca (codigo, descricao) VALUES  ('22', 'STOLI CHNAYA')");
                    litebase.executeUpdate(" INSERT INTO marca (codigo, descricao) VALUES  ('23', 'SVEDKA')");
                    litebase.executeUpdate(" INSERT INTO marca (codigo, descricao) VALUES  ('24', 'SKYY')");
                    litebase.executeUpdate(" INSERT INTO marca (codigo, descricao) VALUES  ('25', 'C\u00ceROC')");
                    litebase.executeUpdate(" INSERT INTO marca (codigo, descricao) VALUES  ('26', 'FINLANDIA')");
                    litebase.executeUpdate(" INSERT INTO marca (codigo, descricao) VALUES  ('27', 'STELLA')");
                    litebase.executeUpdate(" INSERT INTO marca (codigo, descricao) VALUES  ('28', 'ANTARTICA')");
                    litebase.executeUpdate(" INSERT INTO marca (codigo, descricao) VALUES  ('29', 'KAISER')");
                    litebase.executeUpdate(" INSERT INTO marca (codigo, descricao) VALUES  ('30', 'BAVARIA')");
                    litebase.executeUpdate(" INSERT INTO marca (codigo, descricao) VALUES  ('31', 'SOL')");
                    litebase.executeUpdate(" INSERT INTO marca (codigo, descricao) VALUES  ('32', 'BRAHMA')");
                    litebase.executeUpdate(" INSERT INTO marca (codigo, descricao) VALUES  ('33', 'COORS LIGHT')");
                    litebase.executeUpdate(" INSERT INTO marca (codigo, descricao) VALUES  ('34', 'HEINEKEN')");
                    litebase.executeUpdate(" INSERT INTO marca (codigo, descricao) VALUES  ('35', 'SKOL')");
                    litebase.executeUpdate(" INSERT INTO marca (codigo, descricao) VALUES  ('36', 'CORONA')");
                    litebase.executeUpdate(" INSERT INTO marca (codigo, descricao) VALUES  ('37', 'BUD LIGHT')");
                    litebase.executeUpdate(" INSERT INTO marca (codigo, descricao) VALUES  ('38', 'YANJING')");
                    litebase.executeUpdate(" INSERT INTO marca (codigo, descricao) VALUES  ('39', 'BUDWEISER')");
                    litebase.executeUpdate(" INSERT INTO marca (codigo, descricao) VALUES  ('40', 'CONCHA Y TORO')");
                    litebase.executeUpdate(" INSERT INTO marca (codigo, descricao) VALUES  ('41', 'BAREFOOT')");
                    litebase.executeUpdate(" INSERT INTO marca (codigo, descricao) VALUES  ('42', 'E&J GALLO WINERY')");
                    litebase.executeUpdate(" INSERT INTO marca (codigo, descricao) VALUES  ('43', 'ROBERT MONDAVI')");
                    litebase.executeUpdate(" INSERT INTO marca (codigo, descricao) VALUES  ('44', 'CANTINA DA SERRA')");
                    litebase.executeUpdate(" INSERT INTO marca (codigo, descricao) VALUES  ('45', 'P\u00c9RGOLA')");
                    litebase.executeUpdate(" INSERT INTO marca (codigo, descricao) VALUES  ('46', 'JOHNNIE WALKER')");
                    litebase.executeUpdate(" INSERT INTO marca (codigo, descricao) VALUES  ('47', 'JACK DANIELS')");
                    litebase.executeUpdate(" INSERT INTO marca (codigo, descricao) VALUES  ('48', 'CHIVAS REGAL')");
                    litebase.executeUpdate(" INSERT INTO marca (codigo, descricao) VALUES  ('49', 'BALLANTINES')");
                    litebase.executeUpdate(" INSERT INTO marca (codigo, descricao) VALUES  ('50', 'JIM BEAM')");
                    litebase.executeUpdate(" INSERT INTO marca (codigo, descricao) VALUES  ('51', 'JAMESON')");
                    litebase.executeUpdate(" INSERT INTO marca (codigo, descricao) VALUES  ('52', 'SUNTORY WHISKY')");
                    litebase.executeUpdate(" INSERT INTO marca (codigo, descricao) VALUES  ('53', 'CROWN ROYAL')");
                    litebase.executeUpdate(" INSERT INTO marca (codigo, descricao) VALUES  ('54', 'DEWARS')");
                    litebase.executeUpdate(" INSERT INTO marca (codigo, descricao) VALUES  ('55', 'GRANTS')");
                    litebase.executeUpdate(" INSERT INTO marca (codigo, descricao) VALUES  ('56', 'J&B')");
                    litebase.executeUpdate(" INSERT INTO marca (codigo, descricao) VALUES  ('57', 'HENNESSY')");
                    litebase.executeUpdate(" INSERT INTO marca (codigo, descricao) VALUES  ('58', 'MARTELL')");
                    litebase.executeUpdate(" INSERT INTO marca (codigo, descricao) VALUES  ('59', 'OLD FASHIONED')");
                    litebase.executeUpdate(" INSERT INTO marca (codigo, descricao) VALUES  ('60', 'NEGRONI')");
                    litebase.executeUpdate(" INSERT INTO marca (codigo, descricao) VALUES  ('61', 'MANHATTAN')");
                    litebase.executeUpdate(" INSERT INTO marca (codigo, descricao) VALUES  ('62', 'DAIQUIRI')");
                    litebase.executeUpdate(" INSERT INTO marca (codigo, descricao) VALUES  ('63', 'DRY MARTINI')");
                    litebase.executeUpdate(" INSERT INTO marca (codigo, descricao) VALUES  ('64', 'WHISKEY SOUR')");
                    litebase.executeUpdate(" INSERT INTO marca (codigo, descricao) VALUES  ('65', 'MARGARITA')");
                    litebase.executeUpdate(" INSERT INTO marca (codigo, descricao) VALUES  ('66', 'SAZERAC')");
                    litebase.executeUpdate(" INSERT INTO marca (codigo, descricao) VALUES  ('67', 'MOET & CHANDON')");
                    litebase.executeUpdate(" INSERT INTO marca (codigo, descricao) VALUES  ('68', 'VEUVE CLICQUOT')");
                    litebase.executeUpdate(" INSERT INTO marca (codigo, descricao) VALUES  ('69', 'PATR\u00d3N')");
                    litebase.executeUpdate(" INSERT INTO marca (codigo, descricao) VALUES  ('70', 'JOS\u00c9 CUERVO')");
                    litebase.executeUpdate(" INSERT INTO marca (codigo, descricao) VALUES  ('71', 'TANQUERAY')");
                    litebase.executeUpdate(" INSERT INTO marca (codigo, descricao) VALUES  ('72', 'GORDONS')");
                    litebase.executeUpdate(" INSERT INTO marca (codigo, descricao) VALUES  ('73', 'BACARDI')");
                    litebase.executeUpdate(" INSERT INTO marca (codigo, descricao) VALUES  ('74', 'CAPTAIN MORGAN')");
                    litebase.executeUpdate(" INSERT INTO marca (codigo, descricao) VALUES  ('75', 'MALIBU')");
                    litebase.executeUpdate(" INSERT INTO marca (codigo, descricao) VALUES  ('76', 'HAVANA CLUB')");
                    litebase.executeUpdate(" INSERT INTO marca (codigo, descricao) VALUES  ('77', 'BAILEYS')");
                    litebase.executeUpdate(" INSERT INTO marca (codigo, descricao) VALUES  ('78', 'RICARD')");
                    litebase.executeUpdate(" INSERT INTO marca (codigo, descricao) VALUES  ('79', 'FERNET-BRANCA')");
                    litebase.executeUpdate(" INSERT INTO marca (codigo, descricao) VALUES  ('80', 'JAGERMEISTER')");
                    litebase.executeUpdate(" INSERT INTO marca (codigo, descricao) VALUES  ('81', 'MARTINI')");
                                    
                }        
                // Fifteen category rows coded 01 to 15, following the same create, index, seed
                // order as MARCA.
                if (!litebase.exists("CATEGORIA")) {
                    litebase.execute(" create table categoria ( codigo int, descricao char(40) )");
                    litebase.execute("create index categoria01 ON categoria(codigo,descricao)");
                    litebase.executeUpdate(" INSERT INTO categoria (codigo, descricao) VALUES  ('01', 'REFRIGERANTES')");  
                    litebase.executeUpdate(" INSERT INTO categoria (codigo, descricao) VALUES  ('02', 'SUCOS')");  
                    litebase.executeUpdate(" INSERT INTO categoria (codigo, descricao) VALUES  ('03', 'VODKAS')");  
                    litebase.executeUpdate(" INSERT INTO categoria (codigo, descricao) VALUES  ('04', 'CERVEJAS')"); 
                    litebase.executeUpdate(" INSERT INTO categoria (codigo, descricao) VALUES  ('05', 'VINHOS')");  
                    litebase.executeUpdate(" INSERT INTO categoria (codigo, descricao) VALUES  ('06', 'WHISKYS')");
                    litebase.executeUpdate(" INSERT INTO categoria (codigo, descricao) VALUES  ('07', 'CONHAQUES')");
                    litebase.executeUpdate(" INSERT INTO categoria (codigo, descricao) VALUES  ('08', 'COQUITEIS')");
                    litebase.executeUpdate(" INSERT INTO categoria (codigo, descricao) VALUES  ('09', 'CHAMPANHES')");
                    litebase.executeUpdate(" INSERT INTO categoria (codigo, descricao) VALUES  ('10', 'TEQUILAS')");
                    litebase.executeUpdate(" INSERT INTO categoria (codigo, descricao) VALUES  ('11', 'GIMS')");
                    litebase.executeUpdate(" INSERT INTO categoria (codigo, descricao) VALUES  ('12', 'RUM')");
                    litebase.executeUpdate(" INSERT INTO categoria (codigo, descricao) VALUES  ('13', 'LICOR' )");
                    litebase.executeUpdate(" INSERT INTO categoria (codigo, descricao) VALUES  ('14', 'DIGESTIVO')");
                    litebase.executeUpdate(" INSERT INTO categoria (codigo, descricao) VALUES  ('15', 'VERMOUTH')");                
                }        
                // This table uses a narrower char(20) text column. Its eleven values are ordered
                // by size from '200-ML' to '3-LT', with a comma as the decimal separator in
                // '1,5-LT' and '2,5-LT'.
                if (!litebase.exists("DESCRICAO")) {
                    litebase.execute(" create table descricao ( codigo int, descricao char(20) )");
                    litebase.execute("create index descricao01 ON descricao(codigo,descricao)");
                    litebase.executeUpdate(" INSERT INTO descricao (codigo, descricao) VALUES  ('01', '200-ML')");  
                    litebase.executeUpdate(" INSERT INTO descricao (codigo, descricao) VALUES  ('02', '300-ML')");  
                    litebase.executeUpdate(" INSERT INTO descricao (codigo, descricao) VALUES  ('03', '400-ML')");  
                    litebase.executeUpdate(" INSERT INTO descricao (codigo, descricao) VALUES  ('04', '500-ML')"); 
                    litebase.executeUpdate(" INSERT INTO descricao (codigo, descricao) VALUES  ('05', '600-ML')");  
                    litebase.executeUpdate(" INSERT INTO descricao (codigo, descricao) VALUES  ('06', '700-ML')");
                    litebase.executeUpdate(" INSERT INTO descricao (codigo, descricao) VALUES  ('07', '1-LT')");
                    litebase.executeUpdate(" INSERT INTO descricao (codigo, descricao) VALUES  ('08', '1,5-LT')");
                    litebase.executeUpdate(" INSERT INTO descricao (codigo, descricao) VALUES  ('09', '2-LT')");
                    litebase.executeUpdate(" INSERT INTO descricao (codigo, descricao) VALUES  ('10', '2,5-LT')");
                    litebase.executeUpdate(" INSERT INTO descricao (codigo, descricao) VALUES  ('11', '3-LT')");                
                }        
                // PRODUTO names its text column produto rather than descricao. Its fifteen rows
                // repeat the CATEGORIA list code for code, so the two lists stay matched only if
                // both are edited together.
                if (!litebase.exists("PRODUTO")) {
                    litebase.execute(" create table produto ( codigo int, produto char(40) )");
                    litebase.execute("create index produto01 ON produto(codigo,produto)");
                    litebase.executeUpdate(" INSERT INTO produto (codigo, produto) VALUES  ('01', 'REFRIGERANTES')");  
                    litebase.executeUpdate(" INSERT INTO produto (codigo, produto) VALUES  ('02', 'SUCOS')");  
                    litebase.executeUpdate(" INSERT INTO produto (codigo, produto) VALUES  ('03', 'VODKAS')");  
                    litebase.executeUpdate(" INSERT INTO produto (codigo, produto) VALUES  ('04', 'CERVEJAS')"); 
                    litebase.executeUpdate(" INSERT INTO produto (codigo, produto) VALUES  ('05', 'VINHOS')");  
                    litebase.executeUpdate(" INSERT INTO produto (codigo, produto) VALUES  ('06', 'WHISKYS')");
                    litebase.executeUpdate(" INSERT INTO produto (codigo, produto) VALUES  ('07', 'CONHAQUES')");
                    litebase.executeUpdate(" INSERT INTO produto (codigo, produto) VALUES  ('08', 'COQUITEIS')");
                    litebase.executeUpdate(" INSERT INTO produto (codigo, produto) VALUES  ('09', 'CHAMPANHES')");
                    litebase.executeUpdate(" INSERT INTO produto (codigo, produto) VALUES  ('10', 'TEQUILAS')");
                    litebase.executeUpdate(" INSERT INTO produto (codigo, produto) VALUES  ('11', 'GIMS')");
                    litebase.executeUpdate(" INSERT INTO produto (codigo, produto) VALUES  ('12', 'RUM')");
                    litebase.executeUpdate(" INSERT INTO produto (codigo, produto) VALUES  ('13', 'LICOR' )");
                    litebase.executeUpdate(" INSERT INTO produto (codigo, produto) VALUES  ('14', 'DIGESTIVO')");
                    litebase.executeUpdate(" INSERT INTO produto (codigo, produto) VALUES  ('15', 'VERMOUTH')");                                
                }
                // ESTOQUE and the three tables after it are created empty, because this method
                // never inserts into them.
                if (!litebase.exists("ESTOQUE")) {                
                    // valor is a char(10) text column, not a numeric one, so any arithmetic on it
                    // needs a conversion by whoever reads it; dataentrada is the only date column
                    // here.
                    litebase.execute(" create table estoque ( codigo int, produto char(40),  valor char(10),  quantidade int, categoria char(20), marca char(20), descricao char(40),dataentrada date)");
                    // The index keys on codigo and produto, following the same two-column pattern
                    // as the lookup tables.
                    litebase.execute("create index estoque01 ON estoque(codigo,produto)");
                }             
                // Each sale row carries produto, marca and valor as its own text copies rather
                // than a key into ESTOQUE, and datavenda is a date column.
                if (!litebase.exists("VENDAPRODUTO")) {
                    litebase.execute(" create table vendaproduto ( codigo int, produto char(40),  marca char(20),  valor char(10),  quantidade int, datavenda date)");
                    litebase.execute("create index vendaproduto01 ON vendaproduto(codigo,produto)");                
                }            
                // EMPRESA and EMPRESAESCOLHIDA share identical columns and the same index shape,
                // so a row can be copied between them column for column.
                if (!litebase.exists("EMPRESA")) {
                    litebase.execute(" create table empresa ( codigo int, nome char(40),  cnpj char(30),  usuario char(40) )");
                    litebase.execute("create index empresa01 ON empresa(codigo,nome)");
                }           
                // Same layout as EMPRESA; this method creates the table but never fills it.
                if (!litebase.exists("EMPRESAESCOLHIDA")) {
                    litebase.execute(" create table empresaescolhida ( codigo int, nome char(40),  cnpj char(30),  usuario char(40) )");
                    litebase.execute("create index empresaescolhida01 ON empresaescolhida(codigo,nome)");
                }
            } finally {
                // This is null only when the LitebasePack constructor threw, and in that case
                // closing is skipped because no handle was opened.
                if (litebase != null) {
                    // Runs after success and after any failure above, so the handle is released
                    // before the error box appears. An exception thrown here is also caught by the
                    // outer catch.
                    litebase.closeAll();
                }
            }
        } catch (Exception e) {
            // Every failure ends here, with a message of 'Erro ' followed by the exception's
            // toString. The exception is not rethrown, so a caller cannot tell from a normal
            // return whether every table was created.
            MessageBox msg = new MessageBox("CONTROLE", "Erro " + e);
            // The colours are set on the box before popup so that it is drawn with them.
            msg.setBackColor(0xFFFFFF);
            msg.setForeColor(0x424242);
            msg.popup();
        }


    }
}
