/*
 * Drives the room dialogs and the Hotéis frame through Swing components reached by field name,
 * then checks the messages shown, the list table, the room map labels and the rows in
 * HOTEIS_QUARTOS and HOTEIS_CATEGORIAS. Each test starts from Preparar, which calls Limpar, stores
 * one category and two rooms and builds the main window, and Encerrar runs after it. A dialog
 * opened by a click is filled by the action registered in ACOES for its class, so that action is
 * put in place before the click. Shown messages collect in MENSAGENS in order, and RESPOSTAS
 * answers confirmations.
 */
package quartos;

import static hoteis.Auxiliar_Teste.*;
import static org.junit.jupiter.api.Assertions.*;

import categorias.Interface_Categorias_Quarto;

import hoteis.Interface_Hoteis;

import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import principal.Interface_Principal;

/**
 * The "Quartos" menu of the Hotéis frame: new room, room list, room edit and categories.
 */
public class Teste_Quartos {

    /**
     * Ids returned when Preparar stores the data; q101 has the Luxo category and q102 none, and
     * q102's stored status 2 is what the list shows as Ocupado.
     */
    private int luxo, q101, q102;
    private Interface_Hoteis hoteis;

    @BeforeEach
    void Preparar() throws Exception {
        // Limpar comes first so the row counts below see only what this method stores.
        Limpar();
        luxo = Categoria("Luxo");
        q101 = Quarto("101", luxo, 1, 180);
        q102 = Quarto("102", null, 2, 120);
        // The Hotéis frame is looked up inside a fresh main window's content pane; Menu clicks its
        // items.
        hoteis = Procurar(new Interface_Principal().getContentPane(), Interface_Hoteis.class);
    }

    @AfterEach
    void Encerrar() throws Exception {
        Fechar();
    }

    /**
     * Clicks a menu item of the Hotéis frame found by its field name.
     */
    private void Menu(String item) throws Exception {
        Clicar((JMenuItem) Campo(hoteis, item));
    }

    /**
     * Static and unchecked so the dialog actions, which are lambdas, can call it without handling
     * a checked exception.
     */
    private static void Salvar(JDialog d) {
        try {
            Clicar((JButton) Campo(d, "btn_salvar"));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Reads the static labels array of the map class, so it reflects the last time the map was
     * built, and takes each room number from the label HTML between the 30px font tag and its
     * close; a label without those markers gives null.
     */
    private static List<String> Numeros() throws Exception {
        List<String> numeros = new ArrayList<>();
        for (JLabel label : (JLabel[]) Campo(hoteis.Class_Exibe_Quartos.class, "labels")) {
            numeros.add(org.apache.commons.lang.StringUtils.substringBetween(label.getText(), "30px'>", "</font>"));
        }
        return numeros;
    }

    @Test
    void cadastrarQuartoPeloMenuGravaEApareceNoMapaRefeito() throws Exception {
        // The new-room dialog is filled and saved only by this action, so it must be registered
        // before the menu click opens it.
        ACOES.put(Interface_Novo_Quarto.class, d -> {
            try {
                ((JTextField) Campo(d, "txt_numero_quarto")).setText("201");
                ((JSpinner) Campo(d, "txt_camas_solteiro")).setValue(2);
                ((JTextField) Campo(d, "txt_valor_diaria")).setText("25000");
                ((JComboBox<?>) Campo(d, "txt_categoria")).setSelectedItem(luxo + " - Luxo");
                ((JCheckBox) Campo(d, "check_manutencao")).setSelected(true);
                Salvar(d);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        Menu("menu_cadastrar_quarto");
        assertEquals(List.of("Quarto cadastrado com sucesso!"), MENSAGENS);
        // The typed 25000 is stored as a diária of 250, so the digits are read as cents; the
        // checked maintenance box makes the status 4.
        assertEquals(4, Valor("select HOTEL_QUARTO_STATUS from HOTEIS_QUARTOS where HOTEL_QUARTO_NUMERO = '201' and HOTEL_QUARTO_CATEGORIA = ? "
                + "and HOTEL_QUARTO_VALOR_DIARIA = 250 and HOTEL_QUARTO_CAMA_SOLTEIRO = 2", luxo));
        // Clearing the guest search and pressing the filter rebuilds the map, which is what adds
        // 201 to the labels.
        Interface_Hoteis.txt_buscar_hospede.setText("");
        Clicar((JButton) Campo(hoteis, "btn_filtro_hospede"));
        assertEquals(List.of("101", "102", "201"), Numeros());
    }

    @Test
    void formularioDeQuartoRecusaCadaRegraComSuaMensagem() throws Exception {
        // Built directly, so no ACOES action runs and each Salvar can be checked one rule at a
        // time.
        Interface_Novo_Quarto novo = new Interface_Novo_Quarto(null, true);
        JTextField numero = Campo(novo, "txt_numero_quarto");
        JTextField diaria = Campo(novo, "txt_valor_diaria");
        assertEquals("0,00", diaria.getText());
        assertEquals("Não Informada", ((JComboBox<?>) Campo(novo, "txt_categoria")).getItemAt(0));
        // Each save fixes the previous complaint: empty number, then zero diária, then no beds,
        // until only the duplicate of 102 is left.
        Salvar(novo);
        numero.setText("102");
        Salvar(novo);
        diaria.setText("9000");
        Salvar(novo);
        ((JSpinner) Campo(novo, "txt_camas_casal")).setValue(1);
        Salvar(novo);
        assertEquals(List.of("Informe o número do quarto!", "Informe o valor da diária do quarto!", "Informe a quantidade de camas do quarto!",
                "Já existe um quarto cadastrado com esse número!"), MENSAGENS);
        // None of the four attempts stored a room, so only the two from Preparar remain.
        assertEquals(2L, Valor("select count(*) from HOTEIS_QUARTOS"));
    }

    @Test
    void listaDeQuartosMostraOsQuartosEAbreOEscolhido() throws Exception {
        List<Integer> abertos = new ArrayList<>();
        // Records the room id the editor was opened for and closes it at once.
        ACOES.put(Interface_Editar_Quarto.class, d -> { abertos.add(Interface_Editar_Quarto.QUARTO_ID); d.dispose(); });
        ACOES.put(Interface_Quartos.class, d -> {
            try {
                JTable tabela = Procurar(d.getContentPane(), JTable.class);
                assertEquals(2, tabela.getRowCount());
                assertEquals("101", tabela.getValueAt(0, 1));
                assertEquals("Luxo", tabela.getValueAt(0, 2));
                assertEquals("180,00", tabela.getValueAt(0, 5));
                // Row 1 is 102, whose stored status 2 is shown as Ocupado.
                assertEquals("Ocupado", tabela.getValueAt(1, 6));
                JButton editar = Campo(d, "btn_editar");
                // The first click has no selected row and only yields the Selecione message; the
                // second opens the editor for row 1.
                Clicar(editar);
                tabela.setRowSelectionInterval(1, 1);
                Clicar(editar);
                d.dispose();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        Menu("menu_lista_quartos");
        assertEquals(List.of("Selecione um registro!"), MENSAGENS);
        assertEquals(List.of(q102), abertos);
    }

    @Test
    void editarQuartoRecusaNumeroRepetidoEGravaComManutencao() throws Exception {
        // Opened directly so the test can select rows and read the same table after each edit.
        Interface_Quartos lista = new Interface_Quartos(null, true);
        JTable tabela = Procurar(lista.getContentPane(), JTable.class);
        ACOES.put(Interface_Editar_Quarto.class, d -> {
            try {
                JTextField numero = Campo(d, "txt_numero_quarto");
                assertEquals("101", numero.getText());
                assertEquals(luxo + " - Luxo", ((JComboBox<?>) Campo(d, "txt_categoria")).getSelectedItem());
                // The change to 102 is refused as a duplicate and the dialog stays open, so the
                // same action then enters valid values and saves again.
                numero.setText("102");
                Salvar(d);
                numero.setText("111");
                ((JTextField) Campo(d, "txt_valor_diaria")).setText("20000");
                ((JComboBox<?>) Campo(d, "txt_categoria")).setSelectedIndex(0);
                ((JCheckBox) Campo(d, "check_manutencao")).setSelected(true);
                // Index 0 is Não Informada, saved as a null category; 20000 becomes a diária of
                // 200.
                Salvar(d);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        tabela.setRowSelectionInterval(0, 0);
        Clicar((JButton) Campo(lista, "btn_editar"));
        assertEquals(List.of("Já existe um quarto cadastrado com esse número!", "Quarto alterado com sucesso!"), MENSAGENS);
        assertEquals(4, Valor("select HOTEL_QUARTO_STATUS from HOTEIS_QUARTOS where HOTEL_QUARTO_ID = ? and HOTEL_QUARTO_NUMERO = '111' "
                + "and HOTEL_QUARTO_VALOR_DIARIA = 200 and HOTEL_QUARTO_CATEGORIA is null", q101));
        // The list was reloaded after saving: 101 is now 111 and sits on row 1, after 102.
        assertEquals("111", tabela.getValueAt(1, 1));
        assertEquals("Manutenção", tabela.getValueAt(1, 6));
        // The edit also rebuilt the map, and its first tile now shows 111 with the maintenance
        // icon.
        JLabel tile = ((JLabel[]) Campo(hoteis.Class_Exibe_Quartos.class, "labels"))[0];
        assertTrue(tile.getText().contains(">111</font>"));
        assertTrue(((ImageIcon) tile.getIcon()).getDescription().endsWith("quarto_manutencao.png"));

        // saved without maintenance, the occupied room keeps its status and the room in maintenance is freed
        ACOES.put(Interface_Editar_Quarto.class, d -> {
            try {
                ((JCheckBox) Campo(d, "check_manutencao")).setSelected(false);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            Salvar(d);
        });
        // Row 0 is 102 and row 1 is 111 here; each is opened and saved with maintenance cleared.
        for (int linha = 0; linha < 2; linha++) {
            tabela.setRowSelectionInterval(linha, linha);
            Clicar((JButton) Campo(lista, "btn_editar"));
        }
        assertEquals(2, Valor("select HOTEL_QUARTO_STATUS from HOTEIS_QUARTOS where HOTEL_QUARTO_ID = ?", q102));
        assertEquals(1, Valor("select HOTEL_QUARTO_STATUS from HOTEIS_QUARTOS where HOTEL_QUARTO_ID = ?", q101));
    }

    @Test
    void categoriasAdicionaExcluiEAparecemNosFormularios() throws Exception {
        Interface_Categorias_Quarto categorias = new Interface_Categorias_Quarto(null, true);
        JTable tabela = Procurar(categorias.getContentPane(), JTable.class);
        JButton adicionar = Campo(categorias, "btn_adicionar");
        JButton excluir = Campo(categorias, "btn_excluir");
        // Adding with an empty description only raises the Informe message.
        Clicar(adicionar);
        ((JTextField) Campo(categorias, "txt_descricao")).setText("Suíte");
        Clicar(adicionar);
        assertEquals(2, tabela.getRowCount());
        assertEquals("Suíte", tabela.getValueAt(1, 1));
        // Column 0 holds the id, which forms the "id - description" text the combos list.
        int suite = (Integer) tabela.getValueAt(1, 0);

        Interface_Novo_Quarto novo = new Interface_Novo_Quarto(null, true);
        // Index 0 is Não Informada, so a positive index means the new category was listed.
        assertTrue(((DefaultComboBoxModel<?>) ((JComboBox<?>) Campo(novo, "txt_categoria")).getModel()).getIndexOf(suite + " - Suíte") > 0);
        // A new main window rebuilds the Hotéis frame, whose category filter combo is a static
        // field read from the class.
        new Interface_Principal();
        assertTrue(((DefaultComboBoxModel<?>) ((JComboBox<?>) Campo(Interface_Hoteis.class, "txt_categoria_filter")).getModel()).getIndexOf(suite + " - Suíte") > 0);

        // Messages follow: no row selected, then a confirmation with no queued answer that deletes
        // nothing, then one answered with YES_OPTION.
        Clicar(excluir);
        tabela.setRowSelectionInterval(0, 0);
        Clicar(excluir);
        RESPOSTAS.add(JOptionPane.YES_OPTION);
        Clicar(excluir);
        assertEquals(List.of("Informe a descrição da categoria!", "Selecione um registro!", "Deseja excluir essa categoria?", "Deseja excluir essa categoria?"), MENSAGENS);
        assertEquals(1, tabela.getRowCount());
        assertEquals("Suíte", tabela.getValueAt(0, 1));
        // The deleted row was Luxo, stored in Preparar, so its id is gone from HOTEIS_CATEGORIAS.
        assertNull(Valor("select HOTEL_CATEGORIA_ID from HOTEIS_CATEGORIAS where HOTEL_CATEGORIA_ID = ?", luxo));
    }
}
