/*
 * Asks the reason for cancelling the reservation in RESERVA_ID, set by Interface_Editar_Reserva.
 * Confirming marks the stay 'CAN' with the reason, frees its room when it was reserved (3) and
 * redraws the room map.
 */
package hoteis;

import banco_de_dados.Class_Conexao;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

public class Interface_Motivo_Cancelamento extends JDialog {

    /**
     * Read only when Confirmar is clicked, so it has to hold the stay's HOTEL_HOSP_ID by then;
     * being static, one value is shared by every instance of this dialog.
     */
    protected static Integer RESERVA_ID = null;

    /**
     * With modal true, setVisible(true) on this dialog returns only after it is disposed, either
     * by a successful cancel or by closing the window.
     */
    public Interface_Motivo_Cancelamento(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
    }

    private void initComponents() {

        jPanel1 = new JPanel();
        jLabel1 = new JLabel();
        jScrollPane1 = new JScrollPane();
        txt_motivo = new JTextArea();
        btn_confirmar = new JButton();

        // Closing the window without confirming touches neither table, so the reservation stays as
        // it was.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Cancelar Reserva");
        setResizable(false);

        jPanel1.setBackground(new Color(252, 252, 252));

        jLabel1.setFont(new Font("Verdana", 0, 16)); // NOI18N
        jLabel1.setText("Motivo do Cancelamento:");

        txt_motivo.setFont(new Font("Verdana", 0, 16)); // NOI18N
        // Long reasons wrap at word boundaries inside the scroll pane instead of scrolling
        // sideways.
        txt_motivo.setLineWrap(true);
        txt_motivo.setWrapStyleWord(true);
        txt_motivo.setRows(5);
        jScrollPane1.setViewportView(txt_motivo);

        btn_confirmar.setFont(new Font("Verdana", 0, 14)); // NOI18N
        btn_confirmar.setIcon(new ImageIcon(getClass().getResource("/imagens/salvar.png"))); // NOI18N
        btn_confirmar.setText("Confirmar");
        btn_confirmar.setBorder(null);
        btn_confirmar.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        btn_confirmar.setHorizontalTextPosition(SwingConstants.RIGHT);
        btn_confirmar.setOpaque(false);
        btn_confirmar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btn_confirmarActionPerformed(evt);
            }
        });

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGap(5, 5, 5)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel1)
                    .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 530, Short.MAX_VALUE)
                    .addComponent(btn_confirmar, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE))
                .addGap(5, 5, 5))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGap(5, 5, 5)
                .addComponent(jLabel1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 150, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(btn_confirmar, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                .addGap(5, 5, 5))
        );

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        // Fixed at 560 by 280 pixels, as resizing is turned off.
        setSize(new Dimension(560, 280));
        // A null reference centres the dialog on the screen rather than over the parent frame.
        setLocationRelativeTo(null);
    }

    private void btn_confirmarActionPerformed(ActionEvent evt) {
        // A reason made only of spaces counts as empty; the same trimmed text is what gets stored.
        if (txt_motivo.getText().trim().isEmpty()) {
            JOptionPane.showMessageDialog(null, "Informe o motivo do cancelamento!");
        } else {
            // Both updates share this connection, which try-with-resources closes whether they
            // succeed or throw.
            try (Connection conn = Class_Conexao.GetConnection()) {
                try (PreparedStatement Pstmt = conn.prepareStatement("update HOTEIS_HOSPEDAGENS set HOTEL_HOSP_STATUS=?, HOTEL_HOSP_MOTIVO_CANC=? where HOTEL_HOSP_ID=?")) {
                    // The stay is marked with status code CAN together with the reason, matched by
                    // its id.
                    Pstmt.setString(1, "CAN");
                    Pstmt.setString(2, txt_motivo.getText().trim());
                    Pstmt.setInt(3, RESERVA_ID);
                    Pstmt.executeUpdate();
                }
                // Only a reserved room goes back to available; an occupied one keeps its guest.
                try (PreparedStatement Pstmt = conn.prepareStatement("update HOTEIS_QUARTOS set HOTEL_QUARTO_STATUS=? where HOTEL_QUARTO_STATUS=? and HOTEL_QUARTO_ID=(select HOTEL_HOSP_QUARTO from HOTEIS_HOSPEDAGENS where HOTEL_HOSP_ID=?)")) {
                    // The subquery finds the stay's room, and the status test makes the update
                    // change nothing unless that room is at 3; a room at 2, for example, keeps its
                    // status.
                    Pstmt.setInt(1, 1);
                    Pstmt.setInt(2, 3);
                    Pstmt.setInt(3, RESERVA_ID);
                    Pstmt.executeUpdate();
                }
                // Redrawing runs only after both updates, so the map is redrawn once the room's
                // new status has been written.
                Class_Exibe_Quartos.RepaintLabels();
                JOptionPane.showMessageDialog(null, "Reserva cancelada com sucesso!");
                // The dialog closes only on success; on an SQLException it stays open with the
                // typed reason, so Confirmar can be pressed again.
                dispose();
            } catch (SQLException e) {
                // The user sees the exception's class name and message as toString gives them.
                JOptionPane.showMessageDialog(null, e.toString());
            }
        }
    }

    /**
     * Created in initComponents; the handler reads txt_motivo at click time.
     */
    private JButton btn_confirmar;
    private JLabel jLabel1;
    private JPanel jPanel1;
    private JScrollPane jScrollPane1;
    private JTextArea txt_motivo;
}
