/*
 * Lists, adds and deletes the room categories (HOTEIS_CATEGORIAS). The room forms and the map's
 * category filter read them when they open.
 */
package categorias;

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
 * Each action opens its own connection and, on success, reloads the whole table from the database
 * rather than editing rows in place.
 */
public class Interface_Categorias_Quarto extends JDialog {

    /**
     * initComponents must run first, because GetCategorias writes into the static table it
     * creates; loading earlier would use a table that does not exist yet or one left by an earlier
     * dialog.
     */
    public Interface_Categorias_Quarto(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        GetCategorias();
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        jPanel1 = new JPanel();
        jLabel1 = new JLabel();
        txt_descricao = new JTextField();
        btn_adicionar = new JButton();
        jScrollPane1 = new JScrollPane();
        table_categorias = new JTable();
        btn_excluir = new JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Categorias");
        setResizable(false);

        jPanel1.setBackground(new Color(252, 252, 252));

        jLabel1.setFont(new Font("Verdana", 0, 16)); // NOI18N
        jLabel1.setText("Descrição:");

        txt_descricao.setFont(new Font("Verdana", 0, 16)); // NOI18N

        btn_adicionar.setFont(new Font("Verdana", 0, 14)); // NOI18N
        btn_adicionar.setIcon(new ImageIcon(getClass().getResource("/imagens/adicionar_min.png"))); // NOI18N
        btn_adicionar.setText("Adicionar");
        btn_adicionar.setBorder(null);
        btn_adicionar.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        btn_adicionar.setHorizontalTextPosition(SwingConstants.RIGHT);
        btn_adicionar.setOpaque(false);
        btn_adicionar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btn_adicionarActionPerformed(evt);
            }
        });

        table_categorias.setFont(new Font("Verdana", 0, 16)); // NOI18N
        // Columns are Código then Descrição; btn_excluirActionPerformed reads the id from column
        // 0, so their order matters.
        table_categorias.setModel(new DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "Código", "Descrição"
            }
        ) {
            // No cell can be edited, so the table only mirrors the database and every change goes
            // through the two buttons.
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return false;
            }
        });
        table_categorias.setRowHeight(25);
        table_categorias.setSelectionBackground(new Color(204, 204, 204));
        table_categorias.setSelectionForeground(new Color(0, 0, 0));
        // Single selection, so the delete acts on exactly the one row getSelectedRow returns.
        table_categorias.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Column reordering is off, so view column 0 stays the id column the delete reads.
        table_categorias.getTableHeader().setReorderingAllowed(false);
        jScrollPane1.setViewportView(table_categorias);

        btn_excluir.setFont(new Font("Verdana", 0, 14)); // NOI18N
        btn_excluir.setText("Excluir");
        btn_excluir.setBorder(null);
        btn_excluir.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        btn_excluir.setOpaque(false);
        btn_excluir.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btn_excluirActionPerformed(evt);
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
                .addComponent(txt_descricao)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(btn_adicionar, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE)
                .addGap(5, 5, 5))
            .addComponent(jScrollPane1)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGap(5, 5, 5)
                .addComponent(btn_excluir, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGap(5, 5, 5)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(txt_descricao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(btn_adicionar, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(btn_excluir, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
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

        // Fixed size, since the dialog is not resizable; the null argument centres it on the
        // screen.
        setSize(new Dimension(600, 450));
        setLocationRelativeTo(null);
    }

    private void btn_adicionarActionPerformed(ActionEvent evt) {
        // trim makes a text of only spaces count as empty, so no blank category is inserted; the
        // inserted text is trimmed the same way.
        if (txt_descricao.getText().trim().isEmpty()) {
            JOptionPane.showMessageDialog(null, "Informe a descrição da categoria!");
        } else {
            // Only the description is given; the id is left to the database, and the reload below
            // shows the value it got.
            try (Connection conn = Class_Conexao.GetConnection();
                 PreparedStatement Pstmt = conn.prepareStatement("insert into HOTEIS_CATEGORIAS(HOTEL_CATEGORIA_DESCR) values(?)")) {
                Pstmt.setString(1, txt_descricao.getText().trim());
                Pstmt.execute();
                // The field is cleared and the table reloaded only after execute succeeds; on an
                // SQLException the typed text stays for another try.
                txt_descricao.setText("");
                GetCategorias();
            } catch (SQLException e) {
                JOptionPane.showMessageDialog(null, e.toString());
            }
        }
    }

    private void btn_excluirActionPerformed(ActionEvent evt) {
        // -1 means no row is selected, and then only the warning below is shown.
        if (table_categorias.getSelectedRow() > -1) {
            // Nothing is deleted unless the user answers Yes; No or closing the question does
            // nothing.
            if (JOptionPane.showConfirmDialog(null, "Deseja excluir essa categoria?", "PERGUNTA DO SISTEMA", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION) {
                try (Connection conn = Class_Conexao.GetConnection();
                     PreparedStatement Pstmt = conn.prepareStatement("delete from HOTEIS_CATEGORIAS where HOTEL_CATEGORIA_ID=?")) {
                    // The cast holds because GetCategorias stores column 0 as a boxed Integer from
                    // getInt; with no sorter the selected view row is also the model row. Example:
                    // selecting a row that holds id 7 deletes HOTEL_CATEGORIA_ID=7.
                    Pstmt.setInt(1, (Integer) table_categorias.getValueAt(table_categorias.getSelectedRow(), 0));
                    Pstmt.execute();
                    // Reloaded after the delete so the removed row disappears; clearing the rows
                    // also drops the old selection.
                    GetCategorias();
                } catch (SQLException e) {
                    JOptionPane.showMessageDialog(null, e.toString());
                }
            }
        } else {
            JOptionPane.showMessageDialog(null, "Selecione um registro!");
        }
    }

    /**
     * Static, so it works on the static table_categorias shared by every instance; it fills the
     * table of the dialog built last.
     */
    private static void GetCategorias() {
        try {
            DefaultTableModel table = (DefaultTableModel) table_categorias.getModel();
            // Clearing before the query keeps a reload from appending duplicates; if the query
            // fails, the table stays empty and the error is shown.
            table.setNumRows(0);
            // Rows are ordered by id, not by description.
            try (Connection conn = Class_Conexao.GetConnection();
                 PreparedStatement Pstmt = conn.prepareStatement("select HOTEL_CATEGORIA_ID, HOTEL_CATEGORIA_DESCR from HOTEIS_CATEGORIAS order by HOTEL_CATEGORIA_ID");
                 ResultSet rs = Pstmt.executeQuery()) {
                while (rs.next()) {
                    // getInt boxes to Integer, the type the delete's cast expects.
                    table.addRow(new Object[]{rs.getInt(1), rs.getString(2)});
                }
            }
        } catch (SQLException e) {
            JOptionPane.showMessageDialog(null, e.toString());
        }
    }

    private JButton btn_adicionar;
    private JButton btn_excluir;
    private JLabel jLabel1;
    private JPanel jPanel1;
    private JScrollPane jScrollPane1;
    /**
     * These static fields are replaced by every new dialog's initComponents, so an older dialog
     * still open would refresh the newer one's table.
     */
    private static JTable table_categorias;
    private static JTextField txt_descricao;
}
