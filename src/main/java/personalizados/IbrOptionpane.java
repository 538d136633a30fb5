/*
 * Forwards each message unchanged to JOptionPane.showMessageDialog, with the given component as
 * parent.
 */
package personalizados;

import java.awt.Component;

import javax.swing.JOptionPane;

/**
 * The ERP's message box.
 */
public class IbrOptionpane {

    public static void Show(Component componente, String mensagem) {
        JOptionPane.showMessageDialog(componente, mensagem);
    }
}
