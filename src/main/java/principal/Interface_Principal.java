/*
 * Builds the application window on the Swing event thread and places an Interface_Hoteis inside
 * its desktop pane, asking it to fill the pane.
 */
package principal;

import hoteis.Interface_Hoteis;

import java.awt.EventQueue;

import javax.swing.JDesktopPane;
import javax.swing.JFrame;

/**
 * Main window: a desktop pane that opens the Hotéis frame, maximised.
 */
public class Interface_Principal extends JFrame {

    public Interface_Principal() {
        JDesktopPane desktop = new JDesktopPane();
        setTitle("Hotéis");
        setContentPane(desktop);
        setDefaultCloseOperation(EXIT_ON_CLOSE);
        setSize(getToolkit().getScreenSize());
        setExtendedState(MAXIMIZED_BOTH);
        setVisible(true);
        Interface_Hoteis hoteis = new Interface_Hoteis();
        desktop.add(hoteis);
        try {
            // A veto of the maximise request only prints the stack trace; the frame is then not
            // maximised.
            hoteis.setMaximum(true);
        } catch (java.beans.PropertyVetoException e) {
            e.printStackTrace();
        }
    }

    public static void main(String[] args) {
        // Construction is deferred to the event thread because Swing components are meant to be
        // created there.
        EventQueue.invokeLater(Interface_Principal::new);
    }
}
