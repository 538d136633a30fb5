/*
 * Lists the rooms ordered by number. Double-click, Enter or "Editar" opens the chosen room in
 * Interface_Editar_Quarto, which refreshes this list through GetQuartos after a save.
 */
package quartos;

import banco_de_dados.Class_Conexao;

import java.awt.Color;
import java.awt.Cursor;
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
import java.util.Locale;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableModel;

import org.apache.commons.lang.StringUtils;

/**
 * The table lives in a static field so that the static refresh can reach it from the edit dialog.
 * Each new instance replaces that field, so a refresh fills the table of the most recently built
 * list.
 */
public class Interface_Quartos extends JDialog {

    public Interface_Quartos(Frame parent, boolean modal) {
        super(parent, modal);
        // The components must exist before the first fill, because the refresh reads the static
        // table; with a null table the refresh would only show an error message.
        initComponents();
        GetQuartos();
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        jPanel1 = new JPanel();
        jScrollPane1 = new JScrollPane();
        table_quartos = new JTable();
        btn_editar = new JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Lista de Quartos");
        setResizable(false);

        jPanel1.setBackground(new Color(252, 252, 252));

        table_quartos.setFont(new Font("Verdana", 0, 16)); // NOI18N
        // The column order must match the array built in GetQuartos, and column 0 carries the id
        // that the edit action reads.
        table_quartos.setModel(new DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "Código", "Número", "Categoria", "Camas de Casal", "Camas de Solteiro", "Diária (R$)", "Status"
            }
        ) {
            // With no editable cells, a double click cannot start an editor, so it reaches the
            // mouse handler and opens the room instead.
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return false;
            }
        });
        table_quartos.setRowHeight(25);
        table_quartos.setSelectionBackground(new Color(204, 204, 204));
        table_quartos.setSelectionForeground(new Color(0, 0, 0));
        // With single selection, getSelectedRow names exactly one room.
        table_quartos.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // JTable.getValueAt takes a view column, so keeping the columns fixed guarantees that view
        // column 0 is still the id column.
        table_quartos.getTableHeader().setReorderingAllowed(false);
        table_quartos.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                table_quartosMouseClicked(evt);
            }
        });
        table_quartos.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                table_quartosKeyPressed(evt);
            }
        });
        jScrollPane1.setViewportView(table_quartos);

        btn_editar.setFont(new Font("Verdana", 0, 14)); // NOI18N
        btn_editar.setIcon(new ImageIcon(getClass().getResource("/imagens/lupa.png"))); // NOI18N
        btn_editar.setText("Editar");
        btn_editar.setBorder(null);
        btn_editar.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        btn_editar.setHorizontalTextPosition(SwingConstants.RIGHT);
        btn_editar.setOpaque(false);
        btn_editar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btn_editarActionPerformed(evt);
            }
        });

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 998, Short.MAX_VALUE)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGap(5, 5, 5)
                .addComponent(btn_editar, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 450, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(btn_editar, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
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

        // The dialog is sized to the layout's preferred sizes and then centred on the screen,
        // since the argument is null.
        pack();
        setLocationRelativeTo(null);
    }

    /**
     * The id cell holds an Integer from rs.getInt, so it is turned into a string and parsed back.
     * The id is put in the static field before the dialog is built, so it is already set when the
     * new dialog reads it.
     */
    private void btn_editarActionPerformed(ActionEvent evt) {
        if (table_quartos.getSelectedRow() > -1) {
            Interface_Editar_Quarto.QUARTO_ID = Integer.parseInt(String.valueOf(table_quartos.getValueAt(table_quartos.getSelectedRow(), 0)));
            Interface_Editar_Quarto view = new Interface_Editar_Quarto(null, true);
            view.setVisible(true);
        } else {
            // getSelectedRow returns -1 when no row is selected.
            JOptionPane.showMessageDialog(null, "Selecione um registro!");
        }
    }

    /**
     * Key listeners run before the table's own Enter binding, and the event is not consumed, so
     * the room is read from the current row before the selection moves down.
     */
    private void table_quartosKeyPressed(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
            dispose();
        }
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            btn_editarActionPerformed(null);
        }
    }

    private void table_quartosMouseClicked(MouseEvent evt) {
        // Only an exact double click opens the editor; single clicks just select the row, and a
        // triple click counts as 3 and is ignored.
        if (evt.getClickCount() == 2) {
            btn_editarActionPerformed(null);
        }
    }

    /**
     * Refills the table with every room, ordered by number.
     */
    protected static void GetQuartos() {
        // Index 0 is a filler so that status codes 1 to 4 index the array directly; for example,
        // code 2 gives "Ocupado".
        String[] status = {"", "Disponível", "Ocupado", "Reservado", "Manutenção"};
        try {
            DefaultTableModel table = (DefaultTableModel) table_quartos.getModel();
            // Clearing the rows first keeps repeated refreshes from stacking duplicate rows.
            table.setNumRows(0);
            // The left join keeps rooms with no category; their null description shows as "-".
            try (Connection conn = Class_Conexao.GetConnection();
                 PreparedStatement Pstmt = conn.prepareStatement("select HOTEL_QUARTO_ID, HOTEL_QUARTO_NUMERO, HOTEL_CATEGORIA_DESCR, HOTEL_QUARTO_CAMA_CASAL, HOTEL_QUARTO_CAMA_SOLTEIRO, HOTEL_QUARTO_VALOR_DIARIA, HOTEL_QUARTO_STATUS "
                         + "from HOTEIS_QUARTOS left join HOTEIS_CATEGORIAS on HOTEL_QUARTO_CATEGORIA = HOTEL_CATEGORIA_ID order by HOTEL_QUARTO_NUMERO");
                 ResultSet rs = Pstmt.executeQuery()) {
                while (rs.next()) {
                    // A NULL in an int or double column reads as 0 under JDBC. The rate is
                    // formatted with Brazilian grouping, so 1234.5 becomes "1.234,50". A status
                    // outside 1 to 4, including NULL read as 0, shows as blank.
                    table.addRow(new Object[]{rs.getInt(1), rs.getString(2), StringUtils.defaultString(rs.getString(3), "-"), rs.getInt(4), rs.getInt(5),
                        String.format(new Locale("pt", "BR"), "%,.2f", rs.getDouble(6)), rs.getInt(7) >= 1 && rs.getInt(7) <= 4 ? status[rs.getInt(7)] : ""});
                }
            }
        } catch (Exception e) {
            // A connection or SQL failure is shown as the exception text. Rows added before the
            // failure stay in the table.
            JOptionPane.showMessageDialog(null, e.toString());
        }
    }

    private JButton btn_editar;
    private JPanel jPanel1;
    private JScrollPane jScrollPane1;
    private static JTable table_quartos;
}
