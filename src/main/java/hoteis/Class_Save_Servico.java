/*
 * Records a finished lodging as a service order and reads back the order's OS_ID from the insert's
 * returning clause. It then adds one item row under that id for each description in the shared
 * Class_Variaveis_Hoteis.SERVICE_DESCRIPTION list, priced from SERVICE_VALOR at the same position.
 * Finally it sets every HOTEIS_SERVICO id in SELL_ID_SERVICE to status 1 with the current time.
 * Each statement opens its own connection, and the three stages run in that order.
 */
package hoteis;

import banco_de_dados.Class_Conexao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JOptionPane;

import variaveis.Class_Variaveis_Hoteis;

public class Class_Save_Servico 
{
    /**
     * Returns true when all three stages finish; an SQLException or ParseException from any stage
     * skips the rest and returns false. data_abertura must match the day.month.year hour:minute
     * pattern of df.
     */
    protected static boolean SaveServico(Integer reserva_id, Integer quarto_id, Integer hospede, String data_abertura, Double valor_hospedagem, final Double valor_desconto)
    {
        boolean info = true;
        System.out.println("valor_desconto "+valor_desconto);
        
        try
        {
            // If the insert yields no row, os_id stays 0 and the item rows below are written with
            // 0.
            Integer os_id = 0;
            SimpleDateFormat df = new SimpleDateFormat("dd.MM.yyyy HH:mm");
            
            try (Connection conn = Class_Conexao.GetConnection(); PreparedStatement Pstmt = conn.prepareStatement("insert into ORDEM_SERVICO(OS_USER_ID,OS_CLIENTE_ID,OS_DATA_ABERTURA,OS_DATA_ENCERRAMENTO,OS_EQUIPAMENTO,OS_NUMERO_SERIE,OS_DEFEITO,OS_LAUDO,OS_OBSERVACOES,OS_STATUS,OS_VALOR,OS_SETOR,OS_GARANTIA,OS_RELEVANCIA,OS_PLACA,OS_COMISSAO,OS_KM,OS_COR,OS_ANO,OS_TERMINAL,OS_DATA_FATURAMENTO,OS_HOSPEDAGEM_ID,OS_DESCONTO) "
                                                                                                   + "values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?) returning OS_ID"))
            {
                Pstmt.setInt(1, Class_Variaveis_Hoteis.USER_ID);
                Pstmt.setInt(2, hospede);
                // A data_abertura that does not fit the pattern throws ParseException here, before
                // anything is inserted.
                Pstmt.setTimestamp(3, new Timestamp(df.parse(data_abertura).getTime()));
                // Formatting and parsing back through df drops the seconds, so the stored time is
                // cut to the minute.
                Pstmt.setTimestamp(4, new Timestamp(df.parse(df.format(new Date())).getTime()));
                Pstmt.setString(5, "");
                Pstmt.setString(6, "");
                Pstmt.setString(7, "");
                // The order is written already closed, with this fixed text in the eighth column
                // and status "Finalizado" in the tenth.
                Pstmt.setString(8, "Serviço de Hospedagem");
                Pstmt.setString(9, "");
                Pstmt.setString(10, "Finalizado");
                Pstmt.setDouble(11, valor_hospedagem);
                Pstmt.setString(12, "");
                Pstmt.setString(13, "");
                Pstmt.setString(14, "");
                Pstmt.setString(15, "");
                Pstmt.setDouble(16, 0d); //comissão
                Pstmt.setString(17, "");
                Pstmt.setString(18, "");
                Pstmt.setString(19, "");
                Pstmt.setString(20, Class_Variaveis_Hoteis.SYSTEM_ID);
                Pstmt.setTimestamp(21, new Timestamp(df.parse(df.format(new Date())).getTime()));
                Pstmt.setInt(22, reserva_id);
                Pstmt.setDouble(23, valor_desconto);
                // The returning clause makes the insert produce a result set, so it is run with
                // executeQuery.
                ResultSet rs = Pstmt.executeQuery();
                if (rs.next())
                    os_id = rs.getInt(1);
            }

            // count keeps SERVICE_VALOR in step with the descriptions, so SERVICE_VALOR must hold
            // a value at each index up to the number of descriptions minus one.
            int count = 0;
            for(String DESCRIPTION: Class_Variaveis_Hoteis.SERVICE_DESCRIPTION)
            {
                try (Connection conn = Class_Conexao.GetConnection(); PreparedStatement Pstmt = conn.prepareStatement("insert into ORDEM_SERVICO_SERVICOS(OS_ID,OS_SERVICO_DESCR,OS_SERVICO_QNT,OS_SERVICO_VALOR,OS_SERVICO_SUBTOTAL,OS_SERVICO_DESCONTO) values(?,?,?,?,?,?)"))
                {
                    Pstmt.setInt(1, os_id);
                    Pstmt.setString(2, DESCRIPTION);
                    // With quantity fixed at 1, the unit value and the subtotal are the same
                    // number.
                    Pstmt.setDouble(3, 1d); //qnt
                    Pstmt.setDouble(4, Class_Variaveis_Hoteis.SERVICE_VALOR.get(count));
                    Pstmt.setDouble(5, Class_Variaveis_Hoteis.SERVICE_VALOR.get(count));
                    Pstmt.setDouble(6, 0d); //desconto
                    Pstmt.execute();
                    
                    count++;
                }
            }            
            
            for (String ID: Class_Variaveis_Hoteis.SELL_ID_SERVICE)
            {
                // This pattern keeps seconds, unlike df, so the service time is cut only to the
                // second.
                SimpleDateFormat datetime = new SimpleDateFormat ("dd.MM.yyyy HH:mm:ss");
                String DateTime = datetime.format(new Date());
                
                try (Connection conn = Class_Conexao.GetConnection(); PreparedStatement Pstmt = conn.prepareStatement("update HOTEIS_SERVICO set HOTEL_SERVICO_STATUS=?, HOTEL_SERVICO_DATA=? where HOTEL_SERVICO_ID=?"))
                {
                    Pstmt.setInt(1, 1);
                    Pstmt.setTimestamp(2, new Timestamp(datetime.parse(DateTime).getTime()));
                    // The id is bound as a string.
                    Pstmt.setString(3, ID);
                    Pstmt.executeUpdate();
                }
            }
        }
        catch(SQLException | ParseException e)
        {
            info = false;
            // The dialog has no parent component, and after it the method returns false.
            JOptionPane.showMessageDialog(null, e.toString());
        }
        
        return info;
    }
}
