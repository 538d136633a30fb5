/*
 * Shows the upcoming authorised reservations for one hotel room in a modal dialog and lets the
 * user open one of them for editing. The caller first stores the room id in the static QUARTO_ID.
 * The constructor then builds the widgets and GetData fills the table from the database. Picking a
 * row by double-click, Enter or the Visualizar button passes its id to Interface_Editar_Reserva
 * through that class's static RESERVA_ID, closes this dialog and opens the editor.
 */
package hoteis;

import banco_de_dados.Class_Conexao;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.table.DefaultTableModel;

@SuppressWarnings({"ConvertToTryWithResources", "unused"})
public class Interface_Visualizar_Reservas extends JDialog {

    // Room whose reservations GetData lists; it is read only when the dialog is built, so it must
    // be set before construction. Left null, it is concatenated into the query as the text null.
    protected static Integer QUARTO_ID = null;

    public Interface_Visualizar_Reservas(Frame parent, boolean modal) {
        super(parent, modal);
        // initComponents must run first because GetData writes into table_reservas and
        // label_quarto, which are only assigned there.
        initComponents();
        GetData();
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        jPanel1 = new JPanel();
        jLabel1 = new JLabel();
        jScrollPane1 = new JScrollPane();
        table_reservas = new JTable();
        btn_visualizar = new JButton();
        label_quarto = new JLabel();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setResizable(false);

        jPanel1.setBackground(new Color(252, 252, 252));

        jLabel1.setFont(new Font("Verdana", 0, 24)); // NOI18N
        jLabel1.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel1.setText("Reservas para o Quarto");

        // With sorting on, view order can differ from model order; the click handlers read values
        // through the JTable, so view row and view column stay consistent.
        table_reservas.setAutoCreateRowSorter(true);
        table_reservas.setFont(new Font("Verdana", 0, 16)); // NOI18N
        table_reservas.setModel(new DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "Reserva", "Check-in", "Check-out", "Hóspede"
            }
        ) {
            // One flag per header column, so all four columns are read-only and the table is only
            // a picker.
            boolean[] canEdit = new boolean [] {
                false, false, false, false
            };

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        table_reservas.setRowHeight(25);
        table_reservas.setSelectionBackground(new Color(204, 204, 204));
        table_reservas.setSelectionForeground(new Color(0, 0, 0));
        // Single selection guarantees getSelectedRow names exactly one reservation to open.
        table_reservas.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Column reordering is disabled so view column 0 is always the reservation id read by
        // btn_visualizarActionPerformed.
        table_reservas.getTableHeader().setReorderingAllowed(false);
        table_reservas.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                table_reservasMouseClicked(evt);
            }
        });
        table_reservas.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                table_reservasKeyPressed(evt);
            }
        });
        jScrollPane1.setViewportView(table_reservas);
        // The model above always defines four columns, so this block always runs and indices 0 to
        // 3 exist.
        if (table_reservas.getColumnModel().getColumnCount() > 0) {
            table_reservas.getColumnModel().getColumn(0).setResizable(false);
            table_reservas.getColumnModel().getColumn(0).setPreferredWidth(150);
            table_reservas.getColumnModel().getColumn(1).setResizable(false);
            table_reservas.getColumnModel().getColumn(1).setPreferredWidth(300);
            table_reservas.getColumnModel().getColumn(2).setResizable(false);
            table_reservas.getColumnModel().getColumn(2).setPreferredWidth(300);
            table_reservas.getColumnModel().getColumn(3).setResizable(false);
            table_reservas.getColumnModel().getColumn(3).setPreferredWidth(500);
        }

        btn_visualizar.setFont(new Font("Verdana", 0, 14)); // NOI18N
        btn_visualizar.setIcon(new ImageIcon(getClass().getResource("/imagens/lupa.png"))); // NOI18N
        btn_visualizar.setText("Visualizar");
        btn_visualizar.setBorder(null);
        btn_visualizar.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        btn_visualizar.setHorizontalTextPosition(SwingConstants.RIGHT);
        btn_visualizar.setOpaque(false);
        btn_visualizar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btn_visualizarActionPerformed(evt);
            }
        });

        label_quarto.setFont(new Font("Verdana", 0, 36)); // NOI18N
        label_quarto.setHorizontalAlignment(SwingConstants.LEFT);
        // Placeholder shown until GetData finds a row; with no matching reservations it stays 0.
        label_quarto.setText("0");

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane1)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGap(5, 5, 5)
                .addComponent(btn_visualizar, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGap(196, 196, 196)
                .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 305, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(label_quarto, GroupLayout.PREFERRED_SIZE, 132, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 198, Short.MAX_VALUE))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 62, GroupLayout.PREFERRED_SIZE)
                    .addComponent(label_quarto, GroupLayout.PREFERRED_SIZE, 62, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 397, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(btn_visualizar, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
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

        setSize(new Dimension(861, 558));
        setLocationRelativeTo(null);
    }// </editor-fold>//GEN-END:initComponents

    private void btn_visualizarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btn_visualizarActionPerformed
        // getSelectedRow returns -1 when nothing is selected, which leads to the warning instead.
        if (table_reservas.getSelectedRow() > -1) {
            // The id is copied through its string form, so a row showing 42 in column 0 sets
            // RESERVA_ID to 42 before the editor is built.
            Interface_Editar_Reserva.RESERVA_ID = Integer.parseInt(String.valueOf(table_reservas.getValueAt(table_reservas.getSelectedRow(), 0)));
            // This dialog is disposed before the modal editor opens; setVisible on that editor
            // blocks until it closes.
            dispose();
            Interface_Editar_Reserva view = new Interface_Editar_Reserva(null, true);
            view.setVisible(true);
        } else {
            JOptionPane.showMessageDialog(null, "Selecione um registro!");
        }
    }//GEN-LAST:event_btn_visualizarActionPerformed

    private void table_reservasKeyPressed(KeyEvent evt) {//GEN-FIRST:event_table_reservasKeyPressed
        // Escape closes the dialog without opening anything.
        if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
            dispose();
        }
        // Enter reuses the button logic, including the warning when no row is selected; the event
        // argument is unused there, so null is passed.
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            btn_visualizarActionPerformed(null);
        }
    }//GEN-LAST:event_table_reservasKeyPressed

    private void table_reservasMouseClicked(MouseEvent evt) {//GEN-FIRST:event_table_reservasMouseClicked
        // Only a double-click opens the reservation; the first click of the pair has already
        // selected the row.
        if (evt.getClickCount() == 2) {
            btn_visualizarActionPerformed(null);
        }
    }//GEN-LAST:event_table_reservasMouseClicked

    // Static so it can reach the static table and label, which hold the widgets of the most
    // recently built dialog. It clears the rows, then lists stays for QUARTO_ID with status AUT
    // whose check-in is later than the database's current time, earliest check-in first.
    private static void GetData() {
        try {
            // Timestamps are shown as day/month/year with 24-hour time and minutes, no seconds.
            SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy HH:mm");
            DefaultTableModel table = (DefaultTableModel) table_reservas.getModel();
            // Removing old rows first keeps a repeated call from appending duplicates.
            table.setNumRows(0);
            // The nested try-with-resources close the result set, statement and connection in
            // reverse order, even on failure.
            try (Connection conn = Class_Conexao.GetConnection()) {
                try (PreparedStatement Pstmt = conn.prepareStatement(
                    "select HOTEL_HOSP_ID, CLIENTE_NOME, HOTEL_QUARTO_NUMERO, HOTEL_HOSP_CHECKIN, HOTEL_HOSP_CHECKOUT "
                    + "from HOTEIS_HOSPEDAGENS inner join CLIENTES on HOTEIS_HOSPEDAGENS.HOTEL_HOSP_HOSPEDE = CLIENTES.CLIENTE_ID "
                    + "inner join HOTEIS_QUARTOS on HOTEIS_HOSPEDAGENS.HOTEL_HOSP_QUARTO = HOTEIS_QUARTOS.HOTEL_QUARTO_ID "
                    + "where HOTEL_HOSP_QUARTO='" + QUARTO_ID + "' and HOTEL_HOSP_STATUS='AUT' and HOTEL_HOSP_CHECKIN > current_timestamp "
                    + "order by HOTEL_HOSP_CHECKIN")) {
                    try (ResultSet rs = Pstmt.executeQuery()) {
                        while (rs.next()) {
                            
                            // Select columns are 1 id, 2 guest name, 3 room number, 4 check-in and
                            // 5 check-out, reordered here to match the headers Reserva, Check-in,
                            // Check-out and Hóspede.
                            table.addRow(new Object[]{rs.getInt(1), df.format(rs.getTimestamp(4)), df.format(rs.getTimestamp(5)), rs.getString(2)});
                            // Every row is filtered to the same room, so repeated writes leave one
                            // value: the room number, not QUARTO_ID.
                            label_quarto.setText(rs.getString(3));
                            
                        }
                    }
                }
            }
        } catch (SQLException e) {
            // Database errors only surface as a message box with the exception text; rows added
            // before the failure stay in the table.
            JOptionPane.showMessageDialog(null, e.toString());
        }
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        // Switches to the Windows look and feel when installed; otherwise the default stays in
        // use.
        try {
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Windows".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException | UnsupportedLookAndFeelException ex) {
            // A look-and-feel failure is only logged and the dialog still opens.
            Logger.getLogger(Interface_Visualizar_Reservas.class.getName()).log(Level.SEVERE, null, ex);
        }

        // Standalone launch builds the dialog on the event thread. QUARTO_ID is still null here,
        // so the query filters on that text.
        EventQueue.invokeLater(() -> {
            Interface_Visualizar_Reservas dialog = new Interface_Visualizar_Reservas(new JFrame(), true);
            // Closing the window here ends the whole process, since no other frame is shown.
            dialog.addWindowListener(new WindowAdapter() {
                @Override
                public void windowClosing(WindowEvent e) {
                    System.exit(0);
                }
            });
            dialog.setVisible(true);
        });
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton btn_visualizar;
    private JLabel jLabel1;
    private JPanel jPanel1;
    private JScrollPane jScrollPane1;
    // Static so the static GetData can update it; every new dialog reassigns it.
    private static JLabel label_quarto;
    // Static for the same reason as label_quarto, so all dialogs share the one most recently built
    // table.
    private static JTable table_reservas;
    // End of variables declaration//GEN-END:variables
}
