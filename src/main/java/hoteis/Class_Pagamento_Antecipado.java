/*
 * Records an advance payment for a stay in two steps on one connection. First it inserts a
 * receivable for the full amount and reads back its generated ID. Then, only if an ID came back,
 * it inserts a receipt for that same amount and sets the receivable's remaining value to zero. Any
 * exception, including a null Integer argument that fails to unbox, is printed and shown in a
 * dialog, and the remaining steps are skipped.
 */
package hoteis;

import banco_de_dados.Class_Conexao;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;

import javax.swing.JOptionPane;

import variaveis.Class_Variaveis_Hoteis;

public class Class_Pagamento_Antecipado {

    protected static void Pagamento_Antecipado(Integer id_hosp, Integer cliente, Double valor, Integer forma_pag) {

        try {

            // Stays 0 when the insert returns no row, which skips both the receipt and the update.
            Integer id = 0;
            // Formatting and then reparsing with this pattern drops the time of day, so each date
            // below is today at midnight.
            SimpleDateFormat df = new SimpleDateFormat("dd.MM.yyyy");
            try (Connection conn = Class_Conexao.GetConnection()) {

                try (PreparedStatement Pstmt = conn.prepareStatement(
                        "insert into CONTAS_RECEBER(CONTA_REC_CLIENTE_ID,CONTA_REC_USER,CONTA_REC_DATA,"
                        + "CONTA_REC_PARCELA,CONTA_REC_MOTIVO,CONTA_REC_DOC,CONTA_REC_VALOR_INI,CONTA_REC_VENC,"
                        + "CONTA_REC_PERC_JURO,CONTA_REC_DATA_JURO,CONTA_REC_DIAS_JURO,CONTA_REC_VALOR_JURO,"
                        + "CONTA_REC_VALOR, CONTA_REC_LOC_EST,CONTA_REC_HOSP_ID) "
                        + "values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?) returning CONTA_REC_ID")) {

                    Pstmt.setInt(1, cliente);
                    Pstmt.setInt(2, Class_Variaveis_Hoteis.USER_ID);
                    Pstmt.setDate(3, new Date(df.parse(df.format(new java.util.Date())).getTime()));
                    Pstmt.setString(4, "01/01");
                    Pstmt.setString(5, "Antecipação de Reserva Hotel");
                    Pstmt.setString(6, "");
                    Pstmt.setDouble(7, valor);
                    Pstmt.setDate(8, new Date(df.parse(df.format(new java.util.Date())).getTime()));
                    // Interest rate, interest days and interest value are all zero and the
                    // interest date is today, so the stored value equals the initial value.
                    Pstmt.setDouble(9, 0);
                    Pstmt.setDate(10, new Date(df.parse(df.format(new java.util.Date())).getTime()));
                    Pstmt.setInt(11, 0);
                    Pstmt.setDouble(12, 0);
                    Pstmt.setDouble(13, valor);
                    Pstmt.setInt(14, 0);
                    Pstmt.setInt(15, id_hosp);
                    // Uses executeQuery rather than execute because the returning clause makes the
                    // insert yield a row holding the new ID.
                    ResultSet rs = Pstmt.executeQuery();
                                
                    if (rs.next()) {
                        id = rs.getInt(1);
                    }
                }

                if (id > 0) {

                    try (PreparedStatement Pstmt = conn.prepareStatement(
                            "insert into CONTAS_RECEBIDAS(CONTA_REC_TERMINAL,CONTA_REC_ID,CONTA_REC_HIST_USER,"
                            + "CONTA_REC_HIST_VALOR,CONTA_REC_HIST_JURO,CONTA_REC_HIST_F_PAG,"
                            + "CONTA_REC_HIST_INF,CONTA_REC_HIST_DESC) "
                            + "values(?,?,?,?,?,?,?,?)")) {

                        Pstmt.setString(1, Class_Variaveis_Hoteis.SYSTEM_ID);
                        Pstmt.setInt(2, id);
                        Pstmt.setInt(3, Class_Variaveis_Hoteis.USER_ID);
                        // The receipt takes the whole amount entered, with zero interest.
                        Pstmt.setDouble(4, valor);
                        Pstmt.setDouble(5, 0);
                        Pstmt.setInt(6, forma_pag);
                        Pstmt.setString(7, "Recebimento Parcial de Hospedagem");
                        Pstmt.setDouble(8, 0);
                        Pstmt.execute();
                    }

                    try (PreparedStatement Pstmt = conn.prepareStatement("update CONTAS_RECEBER set CONTA_REC_VALOR = ? where "
                            + "CONTA_REC_ID = '" + id + "'")) {
                        // Leaves nothing outstanding on the new receivable, since the receipt
                        // above covers the full amount.
                        Pstmt.setDouble(1, 0);
                        Pstmt.executeUpdate();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            JOptionPane.showConfirmDialog(null, e.toString());
        }
    }
}
