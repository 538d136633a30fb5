/*
 * Tests run against the test database through the shared helpers: each test starts from emptied
 * data and cleared watcher state, and all windows are closed after it. One test builds the main
 * window with two rooms and types numbers into its room search, checking which map label is
 * highlighted and focused. The other starts four dialogs through their own main methods with their
 * static ids set to null. The helper watcher records and closes each dialog, and the test counts
 * the error messages that appear along the way.
 */
package hoteis;

import static hoteis.Auxiliar_Teste.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import principal.Interface_Principal;

/**
 * Locating a room on the map, and the dialogs' own launchers.
 */
public class Teste_Correcoes {

    @BeforeEach
    void Preparar() throws Exception {
        // The watcher's queues and the map's static filters persist across tests in the same JVM,
        // so they are reset here along with the tables.
        Limpar();
    }

    @AfterEach
    void Encerrar() throws Exception {
        Fechar();
    }

    @Test
    void localizarDestacaOQuartoDigitado() throws Exception {
        Quarto("101", null, 1, 100);
        Quarto("102", null, 1, 100);
        // Building the main window fills the static label array; the test expects index 0 and 1 to
        // be rooms 101 and 102 in number order.
        new Interface_Principal();
        JLabel[] labels = Class_Exibe_Quartos.labels;
        Interface_Hoteis.txt_buscar_quarto.setText("999");
        // The key press is dispatched on the event thread and waited for, so the colours below are
        // read after the search handler has run.
        Tecla(Interface_Hoteis.txt_buscar_quarto, KeyEvent.VK_ENTER);
        // A number with no room leaves every label at the plain panel colour.
        assertEquals(new Color(252, 252, 252), labels[1].getBackground());

        Interface_Hoteis.txt_buscar_quarto.setText("102");
        Tecla(Interface_Hoteis.txt_buscar_quarto, KeyEvent.VK_ENTER);
        assertEquals(new Color(255, 255, 153), labels[1].getBackground());
        assertEquals(new Color(252, 252, 252), labels[0].getBackground());
        // Focus moves asynchronously, so this polls for up to ten seconds instead of asserting at
        // once.
        assertTrue(Esperar(labels[1]::isFocusOwner));
    }

    @Test
    void lancadoresAbremOsDialogosSemQuartoNemReserva() throws Exception {
        // These ids are static and could keep values set elsewhere, so they are nulled before any
        // launcher runs.
        Interface_Hoteis.txt_data_checkin = null;
        Interface_Reserva.QUARTO_ID = null;
        Interface_Editar_Reserva.RESERVA_ID = null;
        Interface_Visualizar_Reservas.QUARTO_ID = null;
        List<String> abertos = new ArrayList<>();
        for (Class<?> classe : List.of(Interface_Reserva.class, Interface_Editar_Reserva.class, Interface_Visualizar_Reservas.class, quartos.Interface_Editar_Quarto.class)) {
            // Each action only records the dialog's class and disposes it, so the list's size
            // counts the dialogs that actually opened.
            ACOES.put(classe, d -> { abertos.add(d.getClass().getSimpleName()); d.dispose(); });
        }
        Interface_Reserva.main(new String[0]);
        assertTrue(Esperar(() -> abertos.size() == 1));
        Interface_Editar_Reserva.main(new String[0]);
        assertTrue(Esperar(() -> abertos.size() == 2));
        Interface_Visualizar_Reservas.main(new String[0]);
        assertTrue(Esperar(() -> abertos.size() == 3));
        quartos.Interface_Editar_Quarto.main(new String[0]);
        assertTrue(Esperar(() -> abertos.size() == 4));
        // an unset id looked up by key gets the database's conversion error before its dialog
        // opens; the empty reservation list of an unset room has no row to convert
        assertEquals(3, MENSAGENS.size(), MENSAGENS.toString());
        // Every recorded message must come from the lookup failure; any unexpected dialog would
        // add a message without that text.
        for (String mensagem : MENSAGENS) {
            assertTrue(mensagem.contains("conversion error"), mensagem);
        }
    }
}
