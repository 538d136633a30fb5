/*
 * Drives the stay-details dialog of room 101 against the test database. Each UI test starts from
 * the rows written by Preparar, opens the main frame and presses Enter on the room label. It then
 * runs its checks inside an action registered in ACOES for the details dialog, and that action
 * disposes the dialog so the key press returns. Results are read back from the dialog's private
 * widgets, fetched by name with Campo, and from the tables with Valor. MENSAGENS is expected to
 * hold the messages shown, in order, and RESPOSTAS the queued answer to a confirmation. The last
 * two tests call the static filter and save classes directly, without the frame.
 */
package hoteis;

import static hoteis.Auxiliar_Teste.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Point;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.swing.JRViewer;
import net.sf.jasperreports.swing.JRViewerController;
import net.sf.jasperreports.view.JasperViewer;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import principal.Interface_Principal;

import variaveis.Class_Variaveis_Hoteis;

/**
 * The stay details of an occupied room: its items, the items added from the service and product
 * search, the stay report and the check-out.
 */
public class Teste_Hospedagem {

    /**
     * Ids returned by the setup helpers and inserts. JUnit Jupiter builds a new instance per test
     * by default, so Preparar refills them for every test.
     */
    private int q101, joao, hospedagem, lavanderia, refrigerante;

    @BeforeEach
    void Preparar() throws Exception {
        // Runs before any insert, so the ids and counts asserted below start from the state it
        // leaves.
        Limpar();
        q101 = Quarto("101", null, 2, 180);
        joao = Hospede("João da Silva");
        // The stay runs from Data(-1, 14, 30) to Data(1, 12, 0) at 360. The dialog later shows its
        // check-in time as 14:30 and lists it as the item Hospedagem at 360,00.
        hospedagem = Hospedagem(q101, joao, Data(-1, 14, 30), Data(1, 12, 0), 360);
        lavanderia = Inserir("insert into SERVICOS(SERVICO_DESC, SERVICO_VALOR) values('Lavanderia', 30) returning SERVICO_ID");
        refrigerante = Inserir("insert into PRODUTOS(PRODUTO_CODIGO, PRODUTO_BARRAS, PRODUTO_DESCRICAO, PRODUTO_VAL_VENDA) values('REFRI', '7891000100', 'Refrigerante Lata', 6.5) returning PRODUTO_ID");
        // An opening receivable of 100 tied to this stay and guest, which the dialog is expected
        // to show as the advance 100,00.
        Executar("insert into CONTAS_RECEBER(CONTA_REC_CLIENTE_ID, CONTA_REC_VALOR_INI, CONTA_REC_VALOR, CONTA_REC_HOSP_ID) values(?, 100, 0, ?)", joao, hospedagem);
    }

    @AfterEach
    void Encerrar() throws Exception {
        Fechar();
    }

    /**
     * Selects the row first, then sends a synthetic MOUSE_CLICKED with click count 2 straight to
     * the table. The table's listeners see a double click with the row already chosen, without
     * going through the window system.
     */
    private static void DuploClique(JTable tabela, int linha) {
        tabela.setRowSelectionInterval(linha, linha);
        tabela.dispatchEvent(new MouseEvent(tabela, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 5, 5, 2, false, MouseEvent.BUTTON1));
    }

    /**
     * Enter on the occupied room, as the map opens the details; the action runs with the dialog
     * open.
     */
    private static void Detalhes(java.util.function.Consumer<Interface_Detalhes_Hospedagem> acao) throws Exception {
        // The frame is built first so Class_Exibe_Quartos.labels holds the room labels. With only
        // room 101 in the setup, labels[0] is that room.
        new Interface_Principal();
        List<String> feito = new ArrayList<>();
        // The action records that it ran and then disposes the dialog. If acao throws first, feito
        // stays empty and the assertion after Esperar fails.
        ACOES.put(Interface_Detalhes_Hospedagem.class, d -> {
            acao.accept((Interface_Detalhes_Hospedagem) d);
            feito.add("ok");
            d.dispose();
        });
        Tecla(Class_Exibe_Quartos.labels[0], KeyEvent.VK_ENTER);
        assertTrue(Esperar(() -> feito.size() == 1));
    }

    /**
     * Unchecked wrapper over Campo, because the Consumer that receives the dialog cannot throw
     * checked exceptions.
     */
    private static <T> T Campo_(Object alvo, String nome) {
        try {
            return Campo(alvo, nome);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Test
    void detalhesMostramAHospedagemEAdicionamServicoEProduto() throws Exception {
        // Names with an apostrophe, doubled inside the SQL literal, so the later search for d' has
        // exactly these two rows to find.
        Executar("insert into SERVICOS(SERVICO_DESC, SERVICO_VALOR) values('Passeio d''ilha', 80)");
        Executar("insert into PRODUTOS(PRODUTO_CODIGO, PRODUTO_BARRAS, PRODUTO_DESCRICAO, PRODUTO_VAL_VENDA) values('COPO', '7891000200', 'Copo d''água', 3)");
        List<Object> visto = new ArrayList<>();
        Detalhes(d -> {
            JTable itens = Campo_(d, "table_itens");
            JTable busca = Campo_(d, "table_busca");
            visto.add(((JLabel) Campo_(d, "label_quarto")).getText());
            visto.add(((JLabel) Campo_(d, "label_hospede")).getText());
            // substring(11) drops the first eleven characters of the check-in text, leaving the
            // time expected as 14:30.
            visto.add(((JLabel) Campo_(d, "label_checkin")).getText().substring(11));
            visto.add(((JTextField) Campo_(d, "txt_total_antecipado")).getText());
            // Before anything is added there is one item, the stay, and the total is 360,00.
            visto.add(itens.getRowCount() + " " + itens.getValueAt(0, 1) + " " + ((JTextField) Campo_(d, "txt_total")).getText());
            JTextField texto = Campo_(d, "txt_buscar");
            // lavand lists only Lavanderia, and the double-click that follows adds it to the
            // items.
            texto.setText("lavand");
            Tecla(texto, KeyEvent.VK_ENTER);
            visto.add(busca.getRowCount() + " " + busca.getValueAt(0, 2));
            DuploClique(busca, 0);
            // refri finds the product by its code. Once added, the product appears as the item
            // Consumo rather than under its own description.
            texto.setText("refri");
            Tecla(texto, KeyEvent.VK_ENTER);
            visto.add(busca.getRowCount() + " " + busca.getValueAt(0, 2));
            DuploClique(busca, 0);
            // There are now three items: 360 + 30 + 6,50 gives the total 396,50.
            visto.add(itens.getRowCount() + " " + itens.getValueAt(1, 1) + " " + itens.getValueAt(2, 1) + " " + ((JTextField) Campo_(d, "txt_total")).getText());
            // a quote in the text is searched for like any other character
            texto.setText("d'");
            Tecla(texto, KeyEvent.VK_ENTER);
            visto.add(busca.getRowCount() + (busca.getRowCount() == 2 ? " " + busca.getValueAt(0, 2) + " " + busca.getValueAt(1, 2) : ""));
        });
        assertEquals(List.of("101", "João da Silva", "14:30", "100,00", "1 Hospedagem 360,00", "1 Lavanderia", "1 Refrigerante Lata",
                "3 Lavanderia Consumo 396,50", "2 Passeio d'ilha Copo d'água"), visto);
        // The product is stored as service 2 at its sale price of 6.5 with status 0. Lavanderia
        // keeps its own service id and its price of 30.
        assertEquals(6.5, Valor("select HOTEL_SERVICO_VALOR from HOTEIS_SERVICO where HOTEL_SERVICO_HOSPEDAGEM = ? and HOTEL_SERVICO_SERVICE = 2 and HOTEL_SERVICO_STATUS = 0", hospedagem));
        assertEquals(30.0, Valor("select HOTEL_SERVICO_VALOR from HOTEIS_SERVICO where HOTEL_SERVICO_HOSPEDAGEM = ? and HOTEL_SERVICO_SERVICE = ?", hospedagem, lavanderia));
        assertEquals(List.of(), MENSAGENS);
    }

    @Test
    void imprimirAbreORelatorioQueAtendeComOsDetalhesAbertos() throws Exception {
        // The stay item plus this Lavanderia item of 30 should make the report total 360 + 30 =
        // 390.
        Executar("insert into HOTEIS_SERVICO(HOTEL_SERVICO_HOSPEDAGEM, HOTEL_SERVICO_USER, HOTEL_SERVICO_SERVICE, HOTEL_SERVICO_VALOR) values(?, 1, ?, 30)", hospedagem, lavanderia);
        // The connection count is taken before printing and compared at the end, so the report
        // must give back the connections it opened.
        long conexoes = Conexoes();
        List<JRViewerController> controle = new ArrayList<>();
        List<Boolean> atendeu = new ArrayList<>();
        Detalhes(d -> {
            Clicar((JButton) Campo_(d, "btn_imprimir"));
            try {
                JRViewer viewer = null;
                // Scans every window for a showing JasperViewer; if several match, the last one
                // wins.
                for (Window janela : Window.getWindows()) {
                    if (janela instanceof JasperViewer && janela.isShowing()) {
                        viewer = Campo(janela, "viewer");
                    }
                }
                controle.add(Campo(viewer, "viewerContext"));
                float zoom = controle.get(0).getZoom();
                // Clicks zoom-in through the window system, then waits for the controller's zoom
                // to grow. That only happens if the viewer accepts input while the modal details
                // dialog is still open.
                ClicarPeloMouse(Campo(Campo(viewer, "tlbToolBar"), "btnZoomIn"));
                atendeu.add(Esperar(() -> controle.get(0).getZoom() > zoom));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        assertEquals(List.of(true), atendeu, "o visualizador atende com os detalhes abertos");
        JasperPrint impressao = controle.get(0).getJasperPrint();
        List<String> textos = new ArrayList<>();
        // Collects the full text of every text element on the report's first page.
        for (JRPrintElement elemento : impressao.getPages().get(0).getElements()) {
            if (elemento instanceof JRPrintText) {
                textos.add(((JRPrintText) elemento).getFullText());
            }
        }
        assertTrue(textos.contains("Hóspede: João da Silva"), textos.toString());
        assertTrue(textos.contains("Quarto: 101"), textos.toString());
        assertTrue(textos.contains("Hospedagem") && textos.contains("Lavanderia"), textos.toString());
        // The total 390 is accepted with either a comma or a dot as the decimal separator.
        assertTrue(textos.contains("Total: 390,00") || textos.contains("Total: 390.00"), textos.toString());
        assertEquals(List.of(), MENSAGENS);
        // Polled rather than checked once, so connections closed shortly after the viewer returns
        // still count.
        assertTrue(Esperar(() -> Conexoes() <= conexoes), "o relatório fecha as conexões que abriu");
    }

    /**
     * The program's open connections to the database, besides the one that counts them.
     */
    private static long Conexoes() {
        try {
            // Counts user attachments in the Firebird monitoring table, leaving out system
            // attachments and the query's own connection.
            return ((Number) Valor("select count(*) from MON$ATTACHMENTS where MON$ATTACHMENT_ID <> current_connection and MON$SYSTEM_FLAG = 0")).longValue();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * A real mouse click on the button, through the window system, which drops it when a modal
     * dialog blocks the button's window.
     */
    private static void ClicarPeloMouse(JButton botao) throws Exception {
        Robot robo = new Robot();
        // Waits for pending events and then half a second before reading the button's position,
        // since getLocationOnScreen needs the button shown.
        robo.waitForIdle();
        Thread.sleep(500);
        Point ponto = botao.getLocationOnScreen();
        // Aims at the button's centre. For example, a 24 x 24 button at (400, 300) is pressed at
        // (412, 312).
        robo.mouseMove(ponto.x + botao.getWidth() / 2, ponto.y + botao.getHeight() / 2);
        robo.mousePress(InputEvent.BUTTON1_DOWN_MASK);
        robo.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
    }

    @Test
    void finalizarGravaAOrdemComOsItensELiberaOQuarto() throws Exception {
        Executar("insert into HOTEIS_SERVICO(HOTEL_SERVICO_HOSPEDAGEM, HOTEL_SERVICO_USER, HOTEL_SERVICO_SERVICE, HOTEL_SERVICO_VALOR) values(?, 1, ?, 30)", hospedagem, lavanderia);
        // The queued yes answers the confirmation Deseja finalizar essa hospedagem?.
        RESPOSTAS.add(JOptionPane.YES_OPTION);
        Detalhes(d -> {
            ((JTextField) Campo_(d, "txt_desconto")).setText("1000");
            // The typed discount 1000 is expected in ORDEM_SERVICO as OS_DESCONTO 10.
            Clicar((JButton) Campo_(d, "btn_finalizar"));
        });
        assertEquals(List.of("Deseja finalizar essa hospedagem?", "Hospedagem finalizada com sucesso!"), MENSAGENS);
        // The order is found by stay, guest, total 390 = 360 + 30, discount and the stay's
        // check-in as opening date.
        int os = ((Number) Valor("select OS_ID from ORDEM_SERVICO where OS_HOSPEDAGEM_ID = ? and OS_CLIENTE_ID = ? and OS_VALOR = 390 and OS_DESCONTO = 10 "
                + "and OS_DATA_ABERTURA = ?", hospedagem, joao, Data(-1, 14, 30))).intValue();
        // One order line per item: the stay and Lavanderia.
        assertEquals(2L, Valor("select count(*) from ORDEM_SERVICO_SERVICOS where OS_ID = ?", os));
        assertEquals(30.0, Valor("select OS_SERVICO_SUBTOTAL from ORDEM_SERVICO_SERVICOS where OS_ID = ? and OS_SERVICO_DESCR = 'Lavanderia'", os));
        // After the check-out no item is left with status 0, the stay is FIN, the room is back to
        // status 1 and the map shows the available icon.
        assertEquals(0L, Valor("select count(*) from HOTEIS_SERVICO where HOTEL_SERVICO_STATUS = 0"));
        assertEquals("FIN", Valor("select HOTEL_HOSP_STATUS from HOTEIS_HOSPEDAGENS where HOTEL_HOSP_ID = ?", hospedagem));
        assertEquals(1, Valor("select HOTEL_QUARTO_STATUS from HOTEIS_QUARTOS where HOTEL_QUARTO_ID = ?", q101));
        assertTrue(((ImageIcon) Class_Exibe_Quartos.labels[0].getIcon()).getDescription().endsWith("quarto_disponivel.png"));
    }

    @Test
    void filtroDeProdutoEscolheBarrasCodigoIdOuDescricao() throws Exception {
        // Filtro_Produtos returns SQL text that depends on which column the term matches: barcode,
        // code, id or description. It returns null when nothing matches.
        assertTrue(Class_Filtro_Produto.Filtro_Produtos("7891000100").contains("PRODUTO_BARRAS=?"));
        assertTrue(Class_Filtro_Produto.Filtro_Produtos("efr").contains("upper(PRODUTO_CODIGO) containing(?)"));
        assertTrue(Class_Filtro_Produto.Filtro_Produtos(String.valueOf(refrigerante)).contains("PRODUTO_ID=?"));
        assertTrue(Class_Filtro_Produto.Filtro_Produtos("lata").contains("upper(PRODUTO_DESCRICAO) containing upper(?)"));
        assertNull(Class_Filtro_Produto.Filtro_Produtos("inexistente"));
        // A blank term gives a query with no containing clause.
        assertFalse(Class_Filtro_Produto.Filtro_Produtos(" ").contains("containing"));

        assertTrue(Class_Filtro_Produto.Filtro_Servicos(String.valueOf(lavanderia)).contains("SERVICO_ID=?"));
        // Upper-case LAV still matches, because the query upper-cases both sides.
        assertTrue(Class_Filtro_Produto.Filtro_Servicos("LAV").contains("containing upper(?)"));
        // the stay (1) and consumption (2) are never offered
        assertNull(Class_Filtro_Produto.Filtro_Servicos("1"));
        assertNull(Class_Filtro_Produto.Filtro_Servicos("Consumo"));
        // An empty term lists every service above id 2.
        assertTrue(Class_Filtro_Produto.Filtro_Servicos("").endsWith("where SERVICO_ID>'2'"));
    }

    @Test
    void salvarServicoGravaUmaLinhaPorItemEFalhaComDataInvalida() throws Exception {
        // At this point the stay has a single item, and its id goes into SELL_ID_SERVICE.
        int item = ((Number) Valor("select HOTEL_SERVICO_ID from HOTEIS_SERVICO where HOTEL_SERVICO_HOSPEDAGEM = ?", hospedagem)).intValue();
        // The static lists are shared program state, so they are cleared before filling.
        // Descriptions and values are paired by position, Hospedagem with 360 and Lavanderia with
        // 30.
        Class_Variaveis_Hoteis.SELL_ID_SERVICE.clear();
        Class_Variaveis_Hoteis.SERVICE_DESCRIPTION.clear();
        Class_Variaveis_Hoteis.SERVICE_VALOR.clear();
        Class_Variaveis_Hoteis.SELL_ID_SERVICE.add(String.valueOf(item));
        Class_Variaveis_Hoteis.SERVICE_DESCRIPTION.addAll(List.of("Hospedagem", "Lavanderia"));
        Class_Variaveis_Hoteis.SERVICE_VALOR.addAll(List.of(360.0, 30.0));

        // A date written with slashes makes the save fail with one message, and no order is
        // written.
        assertFalse(Class_Save_Servico.SaveServico(hospedagem, q101, joao, "17/12/2026 14:30", 390.0, 0.0));
        assertEquals(1, MENSAGENS.size());
        assertEquals(0L, Valor("select count(*) from ORDEM_SERVICO"));

        // The same date written with dots saves, and is read back as the timestamp 2026-12-17
        // 14:30.
        assertTrue(Class_Save_Servico.SaveServico(hospedagem, q101, joao, "17.12.2026 14:30", 390.0, 0.0));
        assertEquals(java.sql.Timestamp.valueOf("2026-12-17 14:30:00"), Valor("select OS_DATA_ABERTURA from ORDEM_SERVICO"));
        // The two order lines sum to 360 + 30 = 390.
        assertEquals(390.0, Valor("select sum(OS_SERVICO_VALOR) from ORDEM_SERVICO_SERVICOS"));
        // The item listed in SELL_ID_SERVICE is closed with status 1.
        assertEquals(1, Valor("select HOTEL_SERVICO_STATUS from HOTEIS_SERVICO where HOTEL_SERVICO_ID = ?", item));
    }
}
