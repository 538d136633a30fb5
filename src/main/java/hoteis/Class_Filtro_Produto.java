/*
 * Turns the text typed into a product or service search into the SQL query that lists the matches.
 * Each check method opens its own connection, runs the same statement it stands for with the text
 * bound, and reports whether at least one row comes back. The two query builders try these checks
 * in a fixed order and return the query of the first check that finds something. A blank text
 * replaces that choice with a query that takes no parameter, and when no check finds a row the
 * builders return null. Database errors are logged and count as no match, so the search moves on
 * to the next check.
 */
package hoteis;

import analise_dados.Class_Save_Erros;

import banco_de_dados.Class_Conexao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class Class_Filtro_Produto {


    /**
     * The product query for the text, or null when nothing matches; every query but the one for a
     * blank text takes the text as its one parameter.
     */
    protected static String Filtro_Produtos(String info) {
        
        // Stays null when no check below finds a row and the text is not blank.
        String retorno = null;
        
        // Checks run in this order and stop at the first hit: barcode, code, ID, description. For
        // example, a text that is both an existing barcode and part of a description gets the
        // exact barcode query.
        if (Filtro_Barras(info) == true) {
            // The statement text is the same as the one Filtro_Barras runs, so a true check means
            // this query returns at least that row while the data is unchanged.
            retorno = ("select PRODUTO_ID, PRODUTO_CODIGO, PRODUTO_DESCRICAO, PRODUTO_ESTOQUE, PRODUTO_VAL_VENDA, "
                    + "PRODUTO_VAL_VENDA_2, PRODUTO_VAL_VENDA_3, PRODUTO_VAL_VENDA_4, PRODUTO_VAL_VENDA_5 "
                    + "from PRODUTOS where PRODUTO_BARRAS=? and PRODUTO_ATIVO='S' "
                    + "and PRODUTO_ATIVO_IMOBILIZADO='N'");
        }

        else if (Filtro_Codigo(info) == true) {
            // Matches any product whose upper-cased code contains the text. The text is bound as
            // given here, while the description query upper-cases both sides.
            retorno = ("select PRODUTO_ID, PRODUTO_CODIGO, PRODUTO_DESCRICAO, PRODUTO_ESTOQUE, PRODUTO_VAL_VENDA, "
                    + "PRODUTO_VAL_VENDA_2, PRODUTO_VAL_VENDA_3, PRODUTO_VAL_VENDA_4, PRODUTO_VAL_VENDA_5 "
                    + "from PRODUTOS where upper(PRODUTO_CODIGO) containing(?) and PRODUTO_ATIVO='S' "
                    + "and PRODUTO_ATIVO_IMOBILIZADO='N'");
        }

        else if (Filtro_ID(info) == true) {
            // Reached only for all-digit text, because Filtro_ID rejects anything else before
            // querying.
            retorno = ("select PRODUTO_ID, PRODUTO_CODIGO, PRODUTO_DESCRICAO, PRODUTO_ESTOQUE, PRODUTO_VAL_VENDA, "
                    + "PRODUTO_VAL_VENDA_2, PRODUTO_VAL_VENDA_3, PRODUTO_VAL_VENDA_4, PRODUTO_VAL_VENDA_5 "
                    + "from PRODUTOS where PRODUTO_ID=? and PRODUTO_ATIVO='S' "
                    + "and PRODUTO_ATIVO_IMOBILIZADO='N'");
        }

        else if (Filtro_Descricao(info) == true) {
            // The last option: the text may appear anywhere in the description, with both sides
            // upper-cased.
            retorno = ("select PRODUTO_ID, PRODUTO_CODIGO, PRODUTO_DESCRICAO, PRODUTO_ESTOQUE, PRODUTO_VAL_VENDA, "
                    + "PRODUTO_VAL_VENDA_2, PRODUTO_VAL_VENDA_3, PRODUTO_VAL_VENDA_4, PRODUTO_VAL_VENDA_5 "
                    + "from PRODUTOS where upper(PRODUTO_DESCRICAO) containing upper(?) and PRODUTO_ATIVO='S' "
                    + "and PRODUTO_ATIVO_IMOBILIZADO='N'");
        }
        
        
        // Runs after the checks and overrides whatever they chose, so blank or all-space text
        // lists every product that passes the two status conditions and needs no bound parameter.
        // The checks above still run with the blank text first.
        if (info.trim().isEmpty()){
            retorno = "select PRODUTO_ID, PRODUTO_CODIGO, PRODUTO_DESCRICAO, PRODUTO_ESTOQUE, PRODUTO_VAL_VENDA, "
                    + "PRODUTO_VAL_VENDA_2, PRODUTO_VAL_VENDA_3, PRODUTO_VAL_VENDA_4, PRODUTO_VAL_VENDA_5 "
                    + "from PRODUTOS where PRODUTO_ATIVO='S' and PRODUTO_ATIVO_IMOBILIZADO='N'";
        }
        return retorno;
    }

    /**
     * True only when the text is all digits and an active product has exactly that ID.
     */
    private static boolean Filtro_ID(String info) {
        
        try {
            
            // Only purely numeric input can be a product ID
            if (!(info.length() == info.replaceAll("[^0-9]", "").length())) {
                // Removing non-digits shortens any text that has one. For example, "12a" becomes
                // "12", so the lengths 3 and 2 differ and the method returns false without
                // touching the database, while "123" keeps length 3 and goes on to the query.
                return false;
            }
            
            try (Connection conn = Class_Conexao.GetConnection()) {
                try (PreparedStatement Pstmt = conn.prepareStatement("select PRODUTO_ID, PRODUTO_CODIGO, PRODUTO_DESCRICAO, PRODUTO_ESTOQUE, PRODUTO_VAL_VENDA, "
                        + "PRODUTO_VAL_VENDA_2, PRODUTO_VAL_VENDA_3, PRODUTO_VAL_VENDA_4, PRODUTO_VAL_VENDA_5 "
                        + "from PRODUTOS where PRODUTO_ID=? and PRODUTO_ATIVO='S' "
                        + "and PRODUTO_ATIVO_IMOBILIZADO='N'")) {
                    
                    Pstmt.setString(1, info);
                    try (ResultSet rs = Pstmt.executeQuery()) {
                        // Only existence matters here. The first row is checked, and the
                        // try-with-resources blocks close the result set, statement and connection
                        // on return.
                        return rs.next();
                    }
                    
                }                
            }  
            
        } catch (SQLException e) {
            // After the error is logged, the method falls through to false, so Filtro_Produtos
            // goes on to the description check.
            Class_Save_Erros.Save_Erros("HOTEIS", "CLASS_FILTRO_PRODUTO", e.toString());
        }
        return false;
    }

    /**
     * True when the code of any active product contains the text. A database error is logged and
     * gives false.
     */
    private static boolean Filtro_Codigo(String info) {
        
        try {                    
            try (Connection conn = Class_Conexao.GetConnection()) {
                try (PreparedStatement Pstmt = conn.prepareStatement("select PRODUTO_ID, PRODUTO_CODIGO, PRODUTO_DESCRICAO, PRODUTO_ESTOQUE, PRODUTO_VAL_VENDA, "
                        + "PRODUTO_VAL_VENDA_2, PRODUTO_VAL_VENDA_3, PRODUTO_VAL_VENDA_4, PRODUTO_VAL_VENDA_5 "
                        + "from PRODUTOS where upper(PRODUTO_CODIGO) containing(?) and PRODUTO_ATIVO='S' "
                        + "and PRODUTO_ATIVO_IMOBILIZADO='N'")) {
                    
                    Pstmt.setString(1, info);
                    try (ResultSet rs = Pstmt.executeQuery()) {
                        return rs.next();
                    }
                    
                }                
            }  
            
        } catch (SQLException e) {
            Class_Save_Erros.Save_Erros("COMANDA", "CLASS_FILTRO_PRODUTO", e.toString());
            return false;
        }        
    }

    /**
     * Exact barcode lookup, tried first by Filtro_Produtos. Errors are logged and reported as no
     * match.
     */
    private static boolean Filtro_Barras(String info) {
        
        try {
            try (Connection conn = Class_Conexao.GetConnection()) {
                try (PreparedStatement Pstmt = conn.prepareStatement("select PRODUTO_ID, PRODUTO_CODIGO, PRODUTO_DESCRICAO, PRODUTO_ESTOQUE, PRODUTO_VAL_VENDA, "
                        + "PRODUTO_VAL_VENDA_2, PRODUTO_VAL_VENDA_3, PRODUTO_VAL_VENDA_4, PRODUTO_VAL_VENDA_5 "
                        + "from PRODUTOS where PRODUTO_BARRAS=? and PRODUTO_ATIVO='S' "
                        + "and PRODUTO_ATIVO_IMOBILIZADO='N'")) {

                    Pstmt.setString(1, info);
                    try (ResultSet rs = Pstmt.executeQuery()) {
                        return rs.next();
                    }
                }
            }
            
        } catch (SQLException e) {
            Class_Save_Erros.Save_Erros("HOTEIS", "CLASS_INFO_PRODUTO", e.toString());
        }
        return false;
    }

    /**
     * Description lookup, the last check before Filtro_Produtos is left with null.
     */
    private static boolean Filtro_Descricao(String info) {
        
        try {
            try (Connection conn = Class_Conexao.GetConnection()) {
                try (PreparedStatement Pstmt = conn.prepareStatement("select PRODUTO_ID, PRODUTO_CODIGO, PRODUTO_DESCRICAO, PRODUTO_ESTOQUE, PRODUTO_VAL_VENDA, "
                        + "PRODUTO_VAL_VENDA_2, PRODUTO_VAL_VENDA_3, PRODUTO_VAL_VENDA_4, PRODUTO_VAL_VENDA_5 "
                        + "from PRODUTOS where upper(PRODUTO_DESCRICAO) containing upper(?) and PRODUTO_ATIVO='S' "
                        + "and PRODUTO_ATIVO_IMOBILIZADO='N'")) {

                    Pstmt.setString(1, info);
                    try (ResultSet rs = Pstmt.executeQuery()) {
                        return rs.next();
                    }
                }
            }
            
        } catch (SQLException e) {
            Class_Save_Erros.Save_Erros("HOTEIS", "CLASS_INFO_PRODUTO", e.toString());
        }
        return false;
        
    }
    
    
    /**
     * The service query for the text, or null when nothing matches; as with the products, the
     * text is its one parameter unless it is blank.
     */
    protected static String Filtro_Servicos(String info){
        
        // Null unless a check below finds a service or the text is blank.
        String retorno = null;
        
        // ID is tried before description. A number that is both an existing ID and part of some
        // description therefore gets the exact ID query.
        if (Filtro_ID_Hoteis(info) == true) {
            // Both service queries keep the condition SERVICO_ID>'2', as their checks do, so rows
            // excluded there never make a check succeed.
            retorno = "select SERVICO_ID, SERVICO_DESC, SERVICO_VALOR from SERVICOS where SERVICO_ID=? "
                    + "and SERVICO_ID>'2'" ;
        }

        else if (Filtro_Descricao_Hoteis(info) == true){
            retorno = "select SERVICO_ID, SERVICO_DESC, SERVICO_VALOR from SERVICOS where "
                    + "upper(SERVICO_DESC) containing upper(?) and SERVICO_ID>'2'" ;
        }
        
        // As with products, blank text replaces any earlier choice with a query that binds no
        // parameter.
        if (info.trim().isEmpty()){
            retorno = "select SERVICO_ID, SERVICO_DESC, SERVICO_VALOR from SERVICOS where SERVICO_ID>'2'" ;
        }
        
        return retorno;
    }
    
    
    /**
     * True when a service that passes SERVICO_ID>'2' has the text anywhere in its upper-cased
     * description.
     */
    private static boolean Filtro_Descricao_Hoteis(String info){
        
        try {
            try (Connection conn = Class_Conexao.GetConnection()) {
                try (PreparedStatement Pstmt = conn.prepareStatement("select SERVICO_ID, SERVICO_DESC, SERVICO_VALOR from SERVICOS where "
                        + "upper(SERVICO_DESC) containing upper(?) and SERVICO_ID>'2'")) {

                    Pstmt.setString(1, info);
                    try (ResultSet rs = Pstmt.executeQuery()) {                       
                        return rs.next();
                    }
                }
            }
        } catch (SQLException e) {
            Class_Save_Erros.Save_Erros("HOTEIS", "CLASS_INFO_PRODUTO", e.toString());
        }
        return false;
        
    }
    
    
    /**
     * Works like Filtro_ID, but for services. Text that is not all digits is rejected without a
     * query, so only all-digit text reaches the database.
     */
    private static boolean Filtro_ID_Hoteis(String info){
        
        try {
            
            // Only purely numeric input can be a service ID
            if (!(info.length() == info.replaceAll("[^0-9]", "").length())) {
                return false;
            }
            
            try (Connection conn = Class_Conexao.GetConnection()) {
                try (PreparedStatement Pstmt = conn.prepareStatement("select SERVICO_ID, SERVICO_DESC, SERVICO_VALOR from SERVICOS where SERVICO_ID=? "
                        + "and SERVICO_ID>'2'")) {                

                    Pstmt.setString(1, info);
                    try (ResultSet rs = Pstmt.executeQuery()) {                       
                        return rs.next();
                    }
                }
            }
        
        } catch (SQLException e) {
            // The error is logged and the method returns false, which lets Filtro_Servicos try the
            // description check.
            Class_Save_Erros.Save_Erros("HOTEIS", "CLASS_FILTRO_PRODUTO", e.toString());
        }
        return false;
        
    }
    
    
}
