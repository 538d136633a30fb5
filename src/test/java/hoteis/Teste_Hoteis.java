/*
 * Exercises the hotel frame opened by Interface_Principal against rooms 101, 102 and 103. The map
 * is read back through the static label array of Class_Exibe_Quartos. Numeros and Icone turn each
 * label into its room number and icon file name, so filter tests compare which rooms remain and
 * status tests compare which icon a room shows. Dialogs opened by keys are caught through ACOES
 * actions that record what opened and dispose the dialog. The background status thread is checked
 * by polling with Esperar until the database and the icons agree.
 */
package hoteis;

import static hoteis.Auxiliar_Teste.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import principal.Interface_Principal;

/**
 * The Hotéis frame as the start class opens it: the room map and its filters, the keys on a room,
 * the status thread and the list of upcoming reservations.
 */
public class Teste_Hoteis {

    private int luxo, q101, q102, q103, joao, maria;

    @BeforeEach
    void Preparar() throws Exception {
        Limpar();
        luxo = Categoria("Luxo");
        // The third argument matches the status each room shows in the icon test: 1 available, 2
        // occupied, 4 maintenance. Room 102 has no category.
        q101 = Quarto("101", luxo, 1, 180);
        q102 = Quarto("102", null, 2, 120);
        q103 = Quarto("103", luxo, 4, 150);
        joao = Hospede("João da Silva");
        maria = Hospede("Maria Souza");
    }

    @AfterEach
    void Encerrar() throws Exception {
        Fechar();
    }

    private static List<String> Numeros() {
        List<String> numeros = new ArrayList<>();
        for (JLabel label : Class_Exibe_Quartos.labels) {
            // Takes the text between 30px'> and </font> in the label's HTML, which is the room
            // number. A label without those markers adds null.
            numeros.add(org.apache.commons.lang.StringUtils.substringBetween(label.getText(), "30px'>", "</font>"));
        }
        return numeros;
    }

    private static String Icone(JLabel label) {
        // The icon description holds its location, and the part after the last slash is the file
        // name. For example, .../quarto_ocupado.png gives quarto_ocupado.png.
        String url = ((ImageIcon) label.getIcon()).getDescription();
        return url.substring(url.lastIndexOf('/') + 1);
    }

    @Test
    void inicioMostraCadaQuartoComCategoriaEStatus() throws Exception {
        new Interface_Principal();
        assertEquals(List.of("101", "102", "103"), Numeros());
        JLabel[] labels = Class_Exibe_Quartos.labels;
        assertTrue(labels[0].getText().contains("Luxo"));
        // A room with no category shows a dash.
        assertTrue(labels[1].getText().contains(">-</font>"));
        assertEquals("quarto_disponivel.png", Icone(labels[0]));
        assertEquals("quarto_ocupado.png", Icone(labels[1]));
        assertEquals("quarto_manutencao.png", Icone(labels[2]));
        assertTrue(labels[0].isShowing());
        assertEquals(List.of(), MENSAGENS);
    }

    @Test
    void inicioSemQuartosAbreOQuadroVazio() throws Exception {
        // With no rooms, the map still opens with an empty label array.
        Executar("delete from HOTEIS_QUARTOS");
        new Interface_Principal();
        assertEquals(0, Class_Exibe_Quartos.labels.length);
        assertTrue(Interface_Hoteis.panel_quartos.isShowing());
        assertEquals(List.of(), MENSAGENS);
    }

    @Test
    void quartosPorLinhaSalvaNoTerminalERefazOQuadro() throws Exception {
        new Interface_Principal();
        Interface_Hoteis.txt_numero_quartos.setText("2");
        Tecla(Interface_Hoteis.txt_numero_quartos, KeyEvent.VK_ENTER);
        // The value typed is saved for terminal TERMINAL01.
        assertEquals(2, Valor("select CONFIG_HOTEIS_QUARTOS_LINHA from CONFIGURACOES where CONFIG_MAC = 'TERMINAL01'"));
        JPanel[][] grade = Campo(Class_Exibe_Quartos.class, "panelGrid");
        // With two rooms per row, index 2 (the third room) starts row 1, so its label sits in
        // grid[1][0].
        assertSame(grade[1][0], Class_Exibe_Quartos.labels[2].getParent());

        // too wide for the frame: the old value comes back and nothing is saved
        Interface_Hoteis.txt_numero_quartos.setText("100");
        Tecla(Interface_Hoteis.txt_numero_quartos, KeyEvent.VK_ENTER);
        // The rejected 100 is replaced by the saved value 2.
        assertEquals("2", Interface_Hoteis.txt_numero_quartos.getText());
        assertEquals(2, Valor("select CONFIG_HOTEIS_QUARTOS_LINHA from CONFIGURACOES where CONFIG_MAC = 'TERMINAL01'"));
    }

    @Test
    void quartosPorLinhaZeroOuSemLinhaDoTerminalCabemNoQuadro() throws Exception {
        // Seventeen more rooms make 20 in all, enough for a label at index GRID_COLS to exist.
        for (int numero = 104; numero <= 120; numero++) {
            Quarto(String.valueOf(numero), null, 1, 100);
        }
        // zero per row: the rooms wrap at the grid's width
        Executar("update CONFIGURACOES set CONFIG_HOTEIS_QUARTOS_LINHA = 0");
        new Interface_Principal();
        JPanel[][] grade = Campo(Class_Exibe_Quartos.class, "panelGrid");
        // With zero per row, the first room of the second row is the one at index GRID_COLS.
        assertSame(grade[1][0], Class_Exibe_Quartos.labels[Class_Exibe_Quartos.GRID_COLS].getParent());
        // no row for this terminal: the count typed on the frame sets the rows
        Executar("delete from CONFIGURACOES");
        Interface_Hoteis.txt_numero_quartos.setText("2");
        Tecla(Interface_Hoteis.txt_numero_quartos, KeyEvent.VK_ENTER);
        grade = Campo(Class_Exibe_Quartos.class, "panelGrid");
        // With two per row, index 19 lands in row 19 / 2 = 9 and column 19 % 2 = 1.
        assertSame(grade[9][1], Class_Exibe_Quartos.labels[19].getParent());
        assertEquals(List.of(), MENSAGENS);
    }

    @Test
    void filtroDeCategoriaMostraSoOsQuartosDela() throws Exception {
        new Interface_Principal();
        // After the first entry, Todas, the combo items read id - name, so the Luxo entry is built
        // from its id.
        JComboBox<String> categorias = Campo(Interface_Hoteis.class, "txt_categoria_filter");
        assertEquals("Todas", categorias.getItemAt(0));
        categorias.setSelectedItem(luxo + " - Luxo");
        assertEquals(List.of("101", "103"), Numeros());
        categorias.setSelectedIndex(0);
        assertEquals(List.of("101", "102", "103"), Numeros());
    }

    @Test
    void filtroDePeriodoMostraSoOsQuartosLivres() throws Exception {
        // Room 101 is taken from day 1 to day 4. The filter for days 2 to 3 overlaps that stay and
        // hides 101; days 5 to 6 do not.
        Hospedagem(q101, joao, Data(1, 12, 0), Data(4, 12, 0), 540);
        Interface_Hoteis hoteis = Procurar(new Interface_Principal().getContentPane(), Interface_Hoteis.class);
        Interface_Hoteis.txt_data_checkin.setDate(Data(2, 0, 0));
        Interface_Hoteis.txt_data_checkout.setDate(Data(3, 0, 0));
        JButton lupa = Campo(hoteis, "btn_filtro_periodo");
        Clicar(lupa);
        assertEquals(List.of("102", "103"), Numeros());

        Interface_Hoteis.txt_data_checkin.setDate(Data(5, 0, 0));
        Interface_Hoteis.txt_data_checkout.setDate(Data(6, 0, 0));
        Clicar(lupa);
        assertEquals(List.of("101", "102", "103"), Numeros());
    }

    @Test
    void filtroDeHospedeMostraOsQuartosDasHospedagensAtivas() throws Exception {
        Hospedagem(q102, joao, Data(-1, 12, 0), Data(2, 12, 0), 360);
        // João has an active stay in 102. Maria's only stay is cancelled, so searching for her
        // shows no room.
        int cancelada = Hospedagem(q101, maria, Data(1, 12, 0), Data(2, 12, 0), 180);
        Executar("update HOTEIS_HOSPEDAGENS set HOTEL_HOSP_STATUS = 'CAN' where HOTEL_HOSP_ID = ?", cancelada);
        new Interface_Principal();
        // Lower-case joão still finds João da Silva.
        Interface_Hoteis.txt_buscar_hospede.setText("joão");
        Tecla(Interface_Hoteis.txt_buscar_hospede, KeyEvent.VK_ENTER);
        assertEquals(List.of("102"), Numeros());

        Interface_Hoteis.txt_buscar_hospede.setText("Maria");
        Tecla(Interface_Hoteis.txt_buscar_hospede, KeyEvent.VK_ENTER);
        assertEquals(List.of(), Numeros());

        // A blank search brings back every room.
        Interface_Hoteis.txt_buscar_hospede.setText(" ");
        Tecla(Interface_Hoteis.txt_buscar_hospede, KeyEvent.VK_ENTER);
        assertEquals(List.of("101", "102", "103"), Numeros());
    }

    @Test
    void teclasNoQuartoAbremODialogoDoSeuStatus() throws Exception {
        int hospedagem = Hospedagem(q102, joao, Data(-1, 12, 0), Data(2, 12, 0), 360);
        List<String> abertos = new ArrayList<>();
        // Each action records the dialog and the static id it was opened with, then disposes it so
        // the key press returns.
        ACOES.put(Interface_Reserva.class, d -> { abertos.add("reserva " + Interface_Reserva.QUARTO_ID); d.dispose(); });
        ACOES.put(Interface_Visualizar_Reservas.class, d -> { abertos.add("visualizar " + Interface_Visualizar_Reservas.QUARTO_ID); d.dispose(); });
        ACOES.put(Interface_Detalhes_Hospedagem.class, d -> { abertos.add("detalhes " + Interface_Detalhes_Hospedagem.RESERVA_ID); d.dispose(); });
        new Interface_Principal();
        JLabel[] labels = Class_Exibe_Quartos.labels;

        // a click highlights the room; Esc clears it
        Class_Exibe_Quartos mapa = (Class_Exibe_Quartos) Interface_Hoteis.panel_quartos.getViewport().getView();
        // The press goes to the map panel at label 0's point, converted into the map's
        // coordinates, as a real click would arrive.
        java.awt.Point ponto = javax.swing.SwingUtilities.convertPoint(labels[0], 5, 5, mapa);
        mapa.dispatchEvent(new MouseEvent(mapa, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0, ponto.x, ponto.y, 1, false, MouseEvent.BUTTON1));
        assertEquals(new Color(255, 255, 153), labels[0].getBackground());
        Tecla(labels[0], KeyEvent.VK_ESCAPE);
        assertEquals(new Color(252, 252, 252), labels[0].getBackground());

        // Five keys, but only three dialogs are expected. Enter on available room 101 and R on
        // room 103 under maintenance open nothing, while Enter on occupied 102 opens its stay's
        // details.
        Tecla(labels[0], KeyEvent.VK_R);
        Tecla(labels[0], KeyEvent.VK_V);
        Tecla(labels[0], KeyEvent.VK_ENTER);
        Tecla(labels[1], KeyEvent.VK_ENTER);
        Tecla(labels[2], KeyEvent.VK_R);
        assertTrue(Esperar(() -> abertos.size() == 3));
        assertEquals(List.of("reserva " + q101, "visualizar " + q101, "detalhes " + hospedagem), abertos);
        assertEquals(List.of(), MENSAGENS);
    }

    @Test
    void threadMarcaReservadoNoDiaEOcupadoAposOCheckin() throws Exception {
        // Room 101's stay starts at 23:59 on day offset 0, so the thread should mark it reserved
        // (3). Room 104's stay started a day earlier, so it should be occupied (2).
        Hospedagem(q101, joao, Data(0, 23, 59), Data(2, 12, 0), 360);
        int q104 = Quarto("104", null, 1, 100);
        Hospedagem(q104, maria, Data(-1, 12, 0), Data(2, 12, 0), 300);
        new Interface_Principal();
        // Polled because the thread writes on its own schedule; a failing query counts as not yet
        // done.
        assertTrue(Esperar(() -> {
            try {
                return Integer.valueOf(3).equals(Valor("select HOTEL_QUARTO_STATUS from HOTEIS_QUARTOS where HOTEL_QUARTO_ID = ?", q101))
                        && Integer.valueOf(2).equals(Valor("select HOTEL_QUARTO_STATUS from HOTEIS_QUARTOS where HOTEL_QUARTO_ID = ?", q104));
            } catch (Exception e) {
                return false;
            }
        }));
        // labels[3] is room 104, the fourth room on the map.
        assertTrue(Esperar(() -> Icone(Class_Exibe_Quartos.labels[0]).equals("quarto_reservado.png")
                && Icone(Class_Exibe_Quartos.labels[3]).equals("quarto_ocupado.png")));
        assertEquals(List.of(), MENSAGENS);
    }

    @Test
    void visualizarListaAsProximasReservasEAbreAEscolhida() throws Exception {
        // Of four stays in 101, the past one and the cancelled one are left out. The two upcoming
        // stays remain, João's first.
        int primeira = Hospedagem(q101, joao, Data(2, 12, 0), Data(3, 12, 0), 180);
        Hospedagem(q101, maria, Data(5, 12, 0), Data(6, 12, 0), 180);
        Hospedagem(q101, maria, Data(-2, 12, 0), Data(-1, 12, 0), 180);
        int cancelada = Hospedagem(q101, joao, Data(8, 12, 0), Data(9, 12, 0), 180);
        Executar("update HOTEIS_HOSPEDAGENS set HOTEL_HOSP_STATUS = 'CAN' where HOTEL_HOSP_ID = ?", cancelada);
        List<Integer> abertas = new ArrayList<>();
        ACOES.put(Interface_Editar_Reserva.class, d -> { abertas.add(Interface_Editar_Reserva.RESERVA_ID); d.dispose(); });

        // QUARTO_ID is static and is set before the dialog is built, which fills its table.
        Interface_Visualizar_Reservas.QUARTO_ID = q101;
        Interface_Visualizar_Reservas view = new Interface_Visualizar_Reservas(null, true);
        JTable tabela = Procurar(view.getContentPane(), JTable.class);
        assertEquals(2, tabela.getRowCount());
        assertEquals("João da Silva", tabela.getValueAt(0, 3));
        assertEquals("Maria Souza", tabela.getValueAt(1, 3));

        JButton visualizar = Campo(view, "btn_visualizar");
        // With no row selected, the button only shows a message.
        Clicar(visualizar);
        assertEquals(List.of("Selecione um registro!"), MENSAGENS);
        tabela.setRowSelectionInterval(0, 0);
        Clicar(visualizar);
        assertTrue(Esperar(() -> abertas.size() == 1));
        assertEquals(primeira, abertas.get(0));
    }
}
