/*
 * Covers the reservation dialogs of room 101 through their Swing widgets and the rows they write.
 * Static fields such as QUARTO_ID, RESERVA_ID, FIELD and FILTRO are set before a dialog is built.
 * The guest-search dialog is answered by a default action from Preparar that selects its first
 * row, unless a test replaces that action. Expected messages are checked in order through
 * MENSAGENS. Money typed as digits is expected to be stored divided by 100, so 10000 becomes 100.
 */
package hoteis;

import static hoteis.Auxiliar_Teste.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.KeyEvent;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextArea;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.toedter.calendar.JDateChooser;

import principal.Interface_Principal;

/**
 * New reservation, guest search, edit and cancel, as R and V on the map open them.
 */
public class Teste_Reservas {

    private int q101, joao, maria;

    @BeforeEach
    void Preparar() throws Exception {
        Limpar();
        q101 = Quarto("101", null, 1, 180);
        joao = Hospede("João da Silva");
        maria = Hospede("Maria Souza");
        // the guest search picks the first listed guest
        ACOES.put(Interface_Busca_Hospede.class, d -> {
            try {
                JTable tabela = Procurar(d.getContentPane(), JTable.class);
                tabela.setRowSelectionInterval(0, 0);
                Clicar((JButton) Campo(d, "btn_selecionar"));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }

    @AfterEach
    void Encerrar() throws Exception {
        Fechar();
    }

    private static Date Hora(int hora) {
        return Data(0, hora, 0);
    }

    /**
     * A new reservation dialog for the room, built as Class_Exibe_Quartos.Open builds it.
     */
    private Interface_Reserva NovaReserva() {
        Interface_Reserva.QUARTO_ID = q101;
        return new Interface_Reserva(null, true);
    }

    private static void Periodo(Object dialogo, Timestamp checkin, Timestamp checkout) throws Exception {
        // The spinners take the full timestamps and the date choosers the same values. All four
        // change inside one block passed to NoEDT.
        JSpinner horaIn = Campo(dialogo, "txt_check_in_hora"), horaOut = Campo(dialogo, "txt_check_out_hora");
        JDateChooser dataIn = Campo(dialogo, "txt_check_in_data"), dataOut = Campo(dialogo, "txt_check_out_data");
        NoEDT(() -> {
            horaIn.setValue(checkin);
            horaOut.setValue(checkout);
            dataIn.setDate(checkin);
            dataOut.setDate(checkout);
        });
    }

    @Test
    void novaReservaPeloMapaGravaHospedagemServicoStatusEPagamento() throws Exception {
        new Interface_Principal();
        ACOES.put(Interface_Reserva.class, d -> {
            try {
                // joão fills the guest and souza the responsible guest, each through the search
                // dialog that the default action answers.
                Interface_Reserva.txt_hospede_nome.setText("joão");
                Tecla(Interface_Reserva.txt_hospede_nome, KeyEvent.VK_ENTER);
                Interface_Reserva.txt_hosp_resp_nome.setText("souza");
                Tecla(Interface_Reserva.txt_hosp_resp_nome, KeyEvent.VK_ENTER);
                // Day 0 at 00:00 to day 2 at 12:00 counts 2 days, so 2 x 180 = 360.
                Periodo(d, Data(0, 0, 0), Data(2, 12, 0));
                ((JSpinner) Campo(d, "txt_numero_adultos")).setValue(2);
                // 10000 is expected to be stored as 100.0, and payment form index 2 as
                // CONTA_REC_HIST_F_PAG 2.
                Interface_Reserva.txt_valor_antecipado.setText("10000");
                ((JComboBox<?>) Campo(d, "txt_forma_pgto")).setSelectedIndex(2);
                Clicar((JButton) Campo(d, "btn_salvar"));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        // R on room 101 opens the reservation dialog, which the action above fills and saves.
        Tecla(Class_Exibe_Quartos.labels[0], KeyEvent.VK_R);
        assertEquals(List.of("Reserva confirmada com sucesso!"), MENSAGENS);
        assertEquals(String.valueOf(joao), Interface_Reserva.txt_hospede_id.getText());
        assertEquals(String.valueOf(maria), Interface_Reserva.txt_hosp_resp_id.getText());

        int id = ((Number) Valor("select HOTEL_HOSP_ID from HOTEIS_HOSPEDAGENS where HOTEL_HOSP_QUARTO = ? and HOTEL_HOSP_HOSPEDE = ? and HOTEL_HOSP_HOSP_RESP = ? "
                + "and HOTEL_HOSP_STATUS = 'AUT' and HOTEL_HOSP_ADULTOS = 2 and HOTEL_HOSP_CHECKIN = ? and HOTEL_HOSP_CHECKOUT = ?", q101, joao, maria, Data(0, 0, 0), Data(2, 12, 0))).intValue();
        assertEquals(360.0, Valor("select HOTEL_SERVICO_VALOR from HOTEIS_SERVICO where HOTEL_SERVICO_HOSPEDAGEM = ? and HOTEL_SERVICO_SERVICE = 1 and HOTEL_SERVICO_STATUS = 0", id));
        // Saving marks the room occupied (2), and the map shows the occupied icon.
        assertEquals(2, Valor("select HOTEL_QUARTO_STATUS from HOTEIS_QUARTOS where HOTEL_QUARTO_ID = ?", q101));
        assertEquals(100.0, Valor("select CONTA_REC_VALOR_INI from CONTAS_RECEBER where CONTA_REC_HOSP_ID = ? and CONTA_REC_CLIENTE_ID = ? and CONTA_REC_VALOR = 0", id, joao));
        assertEquals(2, Valor("select CONTA_REC_HIST_F_PAG from CONTAS_RECEBIDAS where CONTA_REC_HIST_VALOR = 100"));
        assertTrue(((ImageIcon) Class_Exibe_Quartos.labels[0].getIcon()).getDescription().endsWith("quarto_ocupado.png"));
    }

    @Test
    void diasETotalSeguemDatasHorasEDiaria() throws Exception {
        Interface_Reserva reserva = NovaReserva();
        JLabel dias = Campo(reserva, "label_numero_dias");
        // Days 1 to 4 at 12:00 count 3, and 3 x 180 gives 540,00.
        Periodo(reserva, Data(1, 12, 0), Data(4, 12, 0));
        assertEquals("3", dias.getText());
        assertEquals("540,00", ((javax.swing.JTextField) Campo(reserva, "txt_total_reserva")).getText());
        Periodo(reserva, Data(1, 12, 0), Data(1, 15, 0));
        assertEquals("1", dias.getText());
        Periodo(reserva, Data(1, 12, 0), Data(1, 12, 30));
        assertEquals("0", dias.getText());
        // the hour alone moves the count on a one-day stay
        ((JSpinner) Campo(reserva, "txt_check_out_hora")).setValue(Data(1, 14, 0));
        assertEquals("1", dias.getText());
        assertEquals("180,00", ((javax.swing.JTextField) Campo(reserva, "txt_total_reserva")).getText());
        // a check-out on the day before the check-in is no day, even at a later hour
        Periodo(reserva, Data(2, 12, 0), Data(1, 14, 0));
        assertEquals("0", dias.getText());
    }

    @Test
    void salvarRecusaCadaRegraComSuaMensagem() throws Exception {
        // Maria holds days 5 to 7, so the last save below, for days 6 to 8, overlaps her stay.
        Hospedagem(q101, maria, Data(5, 12, 0), Data(7, 12, 0), 360);
        Interface_Reserva reserva = NovaReserva();
        JButton salvar = Campo(reserva, "btn_salvar");
        JComboBox<?> forma = Campo(reserva, "txt_forma_pgto");
        JSpinner adultos = Campo(reserva, "txt_numero_adultos");

        // Each save below changes the fields so that the next rule in the expected list fails.
        // First 5000 with no payment form, then form 1 with 0, then neither, which moves on to the
        // missing guest.
        Interface_Reserva.txt_valor_antecipado.setText("5000");
        Clicar(salvar);
        Interface_Reserva.txt_valor_antecipado.setText("0");
        forma.setSelectedIndex(1);
        Clicar(salvar);
        forma.setSelectedIndex(0);
        Clicar(salvar);
        Interface_Reserva.txt_hospede_id.setText(String.valueOf(joao));
        ((JDateChooser) Campo(reserva, "txt_check_out_data")).setDate(null);
        Clicar(salvar);
        Periodo(reserva, Data(1, 12, 0), Data(2, 12, 0));
        Clicar(salvar);
        adultos.setValue(1);
        // A past period, then a zero-length same-day period, then the overlap with Maria's stay.
        Periodo(reserva, Data(-3, 12, 0), Data(-1, 12, 0));
        Clicar(salvar);
        Periodo(reserva, Data(1, 12, 0), Data(1, 12, 0));
        Clicar(salvar);
        Periodo(reserva, Data(6, 12, 0), Data(8, 12, 0));
        Clicar(salvar);
        assertEquals(List.of("Selecione a Forma de Pagamento!", "Informe o valor do pagamento!", "Informe um hóspede!",
                "Informe a data de check-in e a data de check-out!", "Informe o número de hóspedes no quarto!",
                "A data de check-out deve ser superior a data atual!", "A reserva deve ser de pelo menos 1 dia!",
                "Já existe uma reserva para esse quarto no período de datas informado!"), MENSAGENS);
        // Only Maria's stay exists, so none of the attempts saved a row.
        assertEquals(1L, Valor("select count(*) from HOTEIS_HOSPEDAGENS"));
    }

    @Test
    void buscaDeHospedeFiltraPeloNomeEPreencheOCampoPedido() throws Exception {
        Hospede("Ana Silva");
        // The empty action replaces the default answer, leaving the dialog for the test to drive.
        ACOES.put(Interface_Busca_Hospede.class, d -> { });
        Interface_Busca_Hospede.FIELD = 1;
        // The filter SILVA matches Ana Silva and João da Silva, Ana first. FIELD 1 sends the
        // choice to the responsible guest, as the assertions show.
        Interface_Busca_Hospede.FILTRO = "SILVA";
        // Builds the reservation dialog whose static fields receive the chosen guest.
        NovaReserva();
        Interface_Busca_Hospede busca = new Interface_Busca_Hospede(null, true);
        // Made non-modal so setVisible returns and the test can go on.
        busca.setModal(false);
        busca.setVisible(true);
        JTable tabela = Procurar(busca.getContentPane(), JTable.class);
        assertEquals(2, tabela.getRowCount());
        assertEquals("Ana Silva", tabela.getValueAt(0, 1));

        javax.swing.JTextField filtro = Campo(Interface_Busca_Hospede.class, "txt_buscar");
        // An empty filter lists all three guests.
        filtro.setText("");
        Tecla(filtro, KeyEvent.VK_ENTER);
        assertEquals(3, tabela.getRowCount());

        // Enter with no selection only shows the message. With row 2, Maria, selected, it fills
        // the responsible fields, leaves the guest id empty and disposes the dialog.
        Tecla(tabela, KeyEvent.VK_ENTER);
        assertEquals(List.of("Selecione um registro!"), MENSAGENS);
        tabela.setRowSelectionInterval(2, 2);
        Tecla(tabela, KeyEvent.VK_ENTER);
        assertEquals(String.valueOf(maria), Interface_Reserva.txt_hosp_resp_id.getText());
        assertEquals("Maria Souza", Interface_Reserva.txt_hosp_resp_nome.getText());
        assertEquals("", Interface_Reserva.txt_hospede_id.getText());
        assertFalse(busca.isDisplayable());
    }

    @Test
    void editarReservaCarregaAlteraEGravaComPagamento() throws Exception {
        // João's stay runs days 3 to 5 and Maria's days 10 to 12, in the same room.
        int id = Hospedagem(q101, joao, Data(3, 14, 0), Data(5, 12, 0), 360);
        Hospedagem(q101, maria, Data(10, 12, 0), Data(12, 12, 0), 360);
        new Interface_Principal();
        Interface_Editar_Reserva.RESERVA_ID = id;
        Interface_Editar_Reserva editar = new Interface_Editar_Reserva(null, true);
        JDateChooser checkin = Campo(editar, "txt_check_in_data");
        // The check-in chooser holds only the date, midnight of day 3. The count from day 3 at
        // 14:00 to day 5 at 12:00 is 2.
        assertEquals(Data(3, 0, 0), new Timestamp(checkin.getDate().getTime()));
        assertEquals("2", ((JLabel) Campo(editar, "label_numero_dias")).getText());
        // a check-out on the day before the check-in is no day, even at a later hour
        JSpinner horaOut = Campo(editar, "txt_check_out_hora");
        // Check-out on day 2 at 16:00 falls before the check-in on day 3, giving 0. The hour is
        // set back to 12:00 afterwards.
        horaOut.setValue(Data(0, 16, 0));
        ((JDateChooser) Campo(editar, "txt_check_out_data")).setDate(Data(2, 0, 0));
        assertEquals("0", ((JLabel) Campo(editar, "label_numero_dias")).getText());
        horaOut.setValue(Data(0, 12, 0));

        // its own period is no overlap; another stay's is
        ((JDateChooser) Campo(editar, "txt_check_out_data")).setDate(Data(11, 0, 0));
        // Day 11 overlaps Maria's stay, so the save is refused.
        Clicar((JButton) Campo(editar, "btn_salvar"));
        ((JDateChooser) Campo(editar, "txt_check_out_data")).setDate(Data(6, 0, 0));
        // The responsible guest is searched for by name through its button, and the default action
        // answers with Maria.
        Interface_Editar_Reserva.txt_hosp_resp_nome.setText("maria");
        Clicar((JButton) Campo(editar, "btn_hospede_resp"));
        // 5000 with payment form 1 should reload as the advance 50,00.
        Interface_Editar_Reserva.txt_valor_antecipado.setText("5000");
        ((JComboBox<?>) Campo(editar, "txt_forma_pgto")).setSelectedIndex(1);
        Clicar((JButton) Campo(editar, "btn_salvar"));
        assertEquals(List.of("Já existe uma reserva para esse quarto no período de datas informado!", "Reserva alterada com sucesso!"), MENSAGENS);

        // Days 3 to 6 at 12:00 count 3, so the stay item becomes 3 x 180 = 540.
        assertEquals(Data(6, 12, 0), Valor("select HOTEL_HOSP_CHECKOUT from HOTEIS_HOSPEDAGENS where HOTEL_HOSP_ID = ?", id));
        assertEquals(maria, Valor("select HOTEL_HOSP_HOSP_RESP from HOTEIS_HOSPEDAGENS where HOTEL_HOSP_ID = ?", id));
        assertEquals(540.0, Valor("select HOTEL_SERVICO_VALOR from HOTEIS_SERVICO where HOTEL_SERVICO_HOSPEDAGEM = ? and HOTEL_SERVICO_SERVICE = 1", id));
        assertEquals(3, Valor("select HOTEL_QUARTO_STATUS from HOTEIS_QUARTOS where HOTEL_QUARTO_ID = ?", q101));
        // A fresh dialog for the same RESERVA_ID reloads the saved advance.
        new Interface_Editar_Reserva(null, true);
        assertEquals("50,00", ((javax.swing.JTextField) Campo(Interface_Editar_Reserva.class, "txt_total_antecipado")).getText());
    }

    @Test
    void cancelarReservaPedeMotivoELiberaOQuarto() throws Exception {
        int id = Hospedagem(q101, joao, Data(3, 14, 0), Data(5, 12, 0), 360);
        // The room starts reserved (3), so its release back to 1 can be seen.
        Executar("update HOTEIS_QUARTOS set HOTEL_QUARTO_STATUS = 3");
        List<String> motivo = new ArrayList<>();
        // The reason dialog is first confirmed empty, to get its message, then confirmed again
        // with a reason.
        ACOES.put(Interface_Motivo_Cancelamento.class, d -> {
            try {
                JButton confirmar = Campo(d, "btn_confirmar");
                Clicar(confirmar);
                ((JTextArea) Campo(d, "txt_motivo")).setText("Desistência do hóspede");
                Clicar(confirmar);
                motivo.add("ok");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        new Interface_Principal();
        Interface_Editar_Reserva.RESERVA_ID = id;
        Interface_Editar_Reserva editar = new Interface_Editar_Reserva(null, true);
        // The queued yes answers Deseja cancelar essa reserva?.
        RESPOSTAS.add(JOptionPane.YES_OPTION);
        Clicar((JButton) Campo(editar, "btn_cancelar_reserva"));
        assertTrue(Esperar(() -> motivo.size() == 1));
        assertEquals(List.of("Deseja cancelar essa reserva?", "Informe o motivo do cancelamento!", "Reserva cancelada com sucesso!"), MENSAGENS);
        assertEquals("CAN", Valor("select HOTEL_HOSP_STATUS from HOTEIS_HOSPEDAGENS where HOTEL_HOSP_ID = ?", id));
        assertEquals("Desistência do hóspede", Valor("select HOTEL_HOSP_MOTIVO_CANC from HOTEIS_HOSPEDAGENS where HOTEL_HOSP_ID = ?", id));
        assertEquals(1, Valor("select HOTEL_QUARTO_STATUS from HOTEIS_QUARTOS where HOTEL_QUARTO_ID = ?", q101));
        // Listing room 101's reservations afterwards shows none, because the cancelled one is left
        // out.
        Interface_Visualizar_Reservas.QUARTO_ID = q101;
        new Interface_Visualizar_Reservas(null, true);
        assertEquals(0, ((JTable) Campo(Interface_Visualizar_Reservas.class, "table_reservas")).getRowCount());
    }
}
