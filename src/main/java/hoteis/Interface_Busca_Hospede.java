/*
 * Lists the guests whose name contains FILTRO and puts the chosen one into the fields of the form
 * that opened it, picked by FIELD: 0 the guest of Interface_Reserva, 1 its responsible guest, 3
 * the responsible guest of Interface_Editar_Reserva. The caller sets both statics before building
 * the dialog.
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
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableModel;

/**
 * FIELD and FILTRO are read when the dialog is built and when a guest is chosen; the dialog writes
 * straight into the static fields of the reservation forms instead of returning a value.
 */
public class Interface_Busca_Hospede extends JDialog {

    /**
     * A code with no case, such as 2, still closes the dialog on selection but fills nothing.
     */
    protected static Integer FIELD = null;
    /**
     * Static, so it keeps the last text searched with Enter; a later opening starts from that text
     * unless the caller sets it again.
     */
    protected static String FILTRO = "";

    public Interface_Busca_Hospede(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        // The box shows the filter the list was built from, so both agree until the user edits the
        // text.
        txt_buscar.setText(FILTRO);
        // Loads the list once on opening; later loads happen only on Enter in the search box.
        GetData();
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        jPanel1 = new JPanel();
        jLabel1 = new JLabel();
        txt_buscar = new JTextField();
        jScrollPane1 = new JScrollPane();
        table_hospedes = new JTable();
        btn_selecionar = new JButton();

        // Disposing on close frees the window, but its static widgets stay referenced until the
        // next dialog replaces them.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Buscar Hóspede");
        setResizable(false);

        jPanel1.setBackground(new Color(252, 252, 252));

        jLabel1.setFont(new Font("Verdana", 0, 16)); // NOI18N
        jLabel1.setText("Hóspede:");

        txt_buscar.setFont(new Font("Verdana", 0, 16)); // NOI18N
        // keyPressed rather than keyTyped, so Enter and Escape arrive with real key codes.
        txt_buscar.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                txt_buscarKeyPressed(evt);
            }
        });

        table_hospedes.setFont(new Font("Verdana", 0, 16)); // NOI18N
        table_hospedes.setModel(new DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "Código", "Nome"
            }
        ) {
            // Both columns are read-only, so a double-click selects the row instead of starting an
            // edit, which the mouse listener relies on.
            boolean[] canEdit = new boolean [] {
                false, false
            };

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        table_hospedes.setRowHeight(25);
        table_hospedes.setSelectionBackground(new Color(204, 204, 204));
        table_hospedes.setSelectionForeground(new Color(0, 0, 0));
        // One row at a time, so getSelectedRow names the single guest to return.
        table_hospedes.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table_hospedes.getTableHeader().setReorderingAllowed(false);
        table_hospedes.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                table_hospedesMouseClicked(evt);
            }
        });
        // On the table, Enter chooses the selected guest and Escape closes, the same as the button
        // and the window's close box.
        table_hospedes.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                table_hospedesKeyPressed(evt);
            }
        });
        jScrollPane1.setViewportView(table_hospedes);
        // Widths are set after the model is installed so they apply to its two columns; 100 and
        // 600 split the 720-pixel dialog.
        table_hospedes.getColumnModel().getColumn(0).setPreferredWidth(100);
        table_hospedes.getColumnModel().getColumn(1).setPreferredWidth(600);

        btn_selecionar.setFont(new Font("Verdana", 0, 14)); // NOI18N
        btn_selecionar.setIcon(new ImageIcon(getClass().getResource("/imagens/lupa.png"))); // NOI18N
        btn_selecionar.setText("Selecionar");
        btn_selecionar.setBorder(null);
        btn_selecionar.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        btn_selecionar.setHorizontalTextPosition(SwingConstants.RIGHT);
        btn_selecionar.setOpaque(false);
        btn_selecionar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btn_selecionarActionPerformed(evt);
            }
        });

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGap(5, 5, 5)
                .addComponent(jLabel1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(txt_buscar)
                .addGap(5, 5, 5))
            .addComponent(jScrollPane1)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGap(5, 5, 5)
                .addComponent(btn_selecionar, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGap(5, 5, 5)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(txt_buscar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 380, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(btn_selecionar, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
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

        setSize(new Dimension(720, 500));
        setLocationRelativeTo(null);
    }

    /**
     * Writes the chosen guest into the caller's id and name fields, by FIELD, and closes.
     */
    private void btn_selecionarActionPerformed(ActionEvent evt) {
        if (table_hospedes.getSelectedRow() > -1) {
            // String.valueOf turns the boxed Integer id into text for the target field; column 0
            // is the id and column 1 the name, as GetData adds them.
            String id = String.valueOf(table_hospedes.getValueAt(table_hospedes.getSelectedRow(), 0));
            String nome = String.valueOf(table_hospedes.getValueAt(table_hospedes.getSelectedRow(), 1));
            // Cases 0 and 1 both write into Interface_Reserva, one pair of fields each, so one
            // search dialog serves both of its guest boxes.
            switch (FIELD) {
                case 0:
                    Interface_Reserva.txt_hospede_id.setText(id);
                    Interface_Reserva.txt_hospede_nome.setText(nome);
                    break;
                case 1:
                    Interface_Reserva.txt_hosp_resp_id.setText(id);
                    Interface_Reserva.txt_hosp_resp_nome.setText(nome);
                    break;
                case 3:
                    Interface_Editar_Reserva.txt_hosp_resp_id.setText(id);
                    Interface_Editar_Reserva.txt_hosp_resp_nome.setText(nome);
                    break;
                default:
                    break;
            }
            // Closed only after a guest is written; without a selection the dialog stays open and
            // shows a warning.
            dispose();
        } else {
            JOptionPane.showMessageDialog(null, "Selecione um registro!");
        }
    }

    private void txt_buscarKeyPressed(KeyEvent evt) {
        // Enter copies the trimmed text into FILTRO before the reload, since GetData reads the
        // static field, not the box. Example: typing " ana " and pressing Enter sets FILTRO to
        // "ana".
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            FILTRO = txt_buscar.getText().trim();
            GetData();
        }
        // Escape closes without choosing, leaving the caller's fields as they were.
        if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
            dispose();
        }
    }

    private void table_hospedesKeyPressed(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
            dispose();
        }
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            // The handler ignores its event, so null is passed.
            btn_selecionarActionPerformed(null);
        }
    }

    private void table_hospedesMouseClicked(MouseEvent evt) {
        // The first click of a double-click already selects the row, so the handler finds a
        // selection on the second.
        if (evt.getClickCount() == 2) {
            btn_selecionarActionPerformed(null);
        }
    }

    /**
     * Lists the guests whose name contains FILTRO, in any case; an empty FILTRO lists all.
     */
    private static void GetData() {
        try {
            DefaultTableModel table = (DefaultTableModel) table_hospedes.getModel();
            // Old rows are cleared first, so each search replaces the list.
            table.setNumRows(0);
            try (Connection conn = Class_Conexao.GetConnection();
                 PreparedStatement Pstmt = conn.prepareStatement("select CLIENTE_ID, CLIENTE_NOME from CLIENTES where upper(CLIENTE_NOME) containing upper(?) order by CLIENTE_NOME")) {
                Pstmt.setString(1, FILTRO);
                try (ResultSet rs = Pstmt.executeQuery()) {
                    while (rs.next()) {
                        // The id goes in as a boxed Integer and is turned back into text on
                        // selection.
                        table.addRow(new Object[]{rs.getInt(1), rs.getString(2)});
                    }
                }
            }
        } catch (SQLException e) {
            // On a query error the table stays empty and the error text is shown.
            JOptionPane.showMessageDialog(null, e.toString());
        }
    }

    private JButton btn_selecionar;
    private JLabel jLabel1;
    private JPanel jPanel1;
    private JScrollPane jScrollPane1;
    /**
     * Static so the static GetData can fill them; each new dialog replaces them with its own
     * widgets.
     */
    private static JTable table_hospedes;
    private static JTextField txt_buscar;
}
