/*
 * Shows the active stay in RESERVA_ID, set by Class_Exibe_Quartos.Open on an occupied room: the
 * room, the guest, the dates, the advance already paid and the open items (HOTEIS_SERVICO rows
 * with status 0). Services and products found with Class_Filtro_Produto are added to the stay by
 * a double-click, "Imprimir" fills the stay report and "Finalizar Hospedagem" writes the service
 * order through Class_Save_Servico, closes the stay and frees its room.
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
import java.text.SimpleDateFormat;
import java.util.Locale;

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

import plugins.Class_Dinheiro_Document;

import variaveis.Class_Variaveis_Hoteis;

/**
 * Every query keys on RESERVA_ID; the dialog adds items one row at a time and, at check-out, hands
 * the whole item table to Class_Save_Servico before it touches the stay and room rows.
 */
public class Interface_Detalhes_Hospedagem extends JDialog {

    /**
     * Must hold the stay's HOTEL_HOSP_ID before the dialog is built, because the constructor's
     * queries bind it.
     */
    protected static Integer RESERVA_ID = null;
    /**
     * Filled from the stay row by GetInfoHospedagem and used at check-out to free this room.
     */
    private static Integer QUARTO_ID = null;
    /**
     * The stay's guest, also filled by GetInfoHospedagem and passed on to Class_Save_Servico.
     */
    private static Integer HOSPEDE_ID = null;
    /**
     * Check-in as "dd.MM.yyyy HH:mm", the pattern Class_Save_Servico parses.
     */
    private static String CHECKIN = null;

    public Interface_Detalhes_Hospedagem(Frame parent, boolean modal) {
        super(parent, modal);
        // initComponents creates the static widgets that both loaders write into, so it must run
        // first.
        initComponents();
        // Stay header and advance first, then the item list, which also sets the total.
        GetInfoHospedagem();
        GetItens();
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        jPanel1 = new JPanel();
        jLabel1 = new JLabel();
        label_quarto = new JLabel();
        jLabel2 = new JLabel();
        label_hospede = new JLabel();
        jLabel3 = new JLabel();
        label_checkin = new JLabel();
        jLabel4 = new JLabel();
        label_checkout = new JLabel();
        jLabel5 = new JLabel();
        txt_total_antecipado = new JTextField();
        jLabel6 = new JLabel();
        txt_total = new JTextField();
        jScrollPane1 = new JScrollPane();
        table_itens = new JTable();
        jLabel7 = new JLabel();
        txt_buscar = new JTextField();
        jScrollPane2 = new JScrollPane();
        table_busca = new JTable();
        jLabel8 = new JLabel();
        txt_desconto = new JTextField();
        btn_imprimir = new JButton();
        btn_finalizar = new JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Detalhes da Hospedagem");
        setResizable(false);

        jPanel1.setBackground(new Color(252, 252, 252));

        jLabel1.setFont(new Font("Verdana", 0, 16)); // NOI18N
        jLabel1.setText("Quarto:");
        label_quarto.setFont(new Font("Verdana", 1, 24)); // NOI18N
        jLabel2.setFont(new Font("Verdana", 0, 16)); // NOI18N
        jLabel2.setText("Hóspede:");
        label_hospede.setFont(new Font("Verdana", 1, 16)); // NOI18N
        jLabel3.setFont(new Font("Verdana", 0, 16)); // NOI18N
        jLabel3.setText("Check-in:");
        label_checkin.setFont(new Font("Verdana", 1, 16)); // NOI18N
        jLabel4.setFont(new Font("Verdana", 0, 16)); // NOI18N
        jLabel4.setText("Check-out:");
        label_checkout.setFont(new Font("Verdana", 1, 16)); // NOI18N
        jLabel5.setFont(new Font("Verdana", 0, 16)); // NOI18N
        jLabel5.setText("Pagamento Antecipado (R$):");
        txt_total_antecipado.setFont(new Font("Verdana", 1, 16)); // NOI18N
        txt_total_antecipado.setHorizontalAlignment(JTextField.RIGHT);
        // Read-only: the advance is the sum from CONTAS_RECEBER, not a typed value.
        txt_total_antecipado.setEditable(false);
        // The document is set before the text, so the initial "0" goes through it.
        txt_total_antecipado.setDocument(new Class_Dinheiro_Document());
        txt_total_antecipado.setText("0");
        jLabel6.setFont(new Font("Verdana", 0, 16)); // NOI18N
        jLabel6.setText("Total (R$):");
        txt_total.setFont(new Font("Verdana", 1, 16)); // NOI18N
        txt_total.setHorizontalAlignment(JTextField.RIGHT);
        // Read-only: GetItens recomputes it from the items, and check-out passes it to
        // Class_Save_Servico as the total.
        txt_total.setEditable(false);
        txt_total.setDocument(new Class_Dinheiro_Document());
        txt_total.setText("0");

        table_itens.setFont(new Font("Verdana", 0, 14)); // NOI18N
        table_itens.setModel(new DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "Item", "Descrição", "Valor (R$)"
            }
        ) {
            // The items table cannot be edited; items are added only from the search below.
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return false;
            }
        });
        table_itens.setRowHeight(25);
        table_itens.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table_itens.getTableHeader().setReorderingAllowed(false);
        jScrollPane1.setViewportView(table_itens);

        jLabel7.setFont(new Font("Verdana", 0, 16)); // NOI18N
        jLabel7.setText("Adicionar serviço ou produto:");
        txt_buscar.setFont(new Font("Verdana", 0, 16)); // NOI18N
        txt_buscar.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                txt_buscarKeyPressed(evt);
            }
        });

        table_busca.setFont(new Font("Verdana", 0, 14)); // NOI18N
        // Column 0 holds the literal "Serviço" or "Produto" that Buscar writes and AdicionarItem
        // tests; column 3 holds the pt-BR formatted value that Valor reads back.
        table_busca.setModel(new DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "Tipo", "Código", "Descrição", "Valor (R$)"
            }
        ) {
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return false;
            }
        });
        table_busca.setRowHeight(25);
        // Single selection, so the double-clicked row is the one added.
        table_busca.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table_busca.getTableHeader().setReorderingAllowed(false);
        // Adding happens on a double-click, not on selection, so browsing the results changes
        // nothing.
        table_busca.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                table_buscaMouseClicked(evt);
            }
        });
        jScrollPane2.setViewportView(table_busca);

        jLabel8.setFont(new Font("Verdana", 0, 16)); // NOI18N
        jLabel8.setText("Desconto (R$):");
        // The discount is the only value typed here; it starts at "0" so Valor can parse it even
        // when left unchanged.
        txt_desconto.setFont(new Font("Verdana", 0, 16)); // NOI18N
        txt_desconto.setHorizontalAlignment(JTextField.RIGHT);
        txt_desconto.setDocument(new Class_Dinheiro_Document());
        txt_desconto.setText("0");

        btn_imprimir.setFont(new Font("Verdana", 0, 14)); // NOI18N
        btn_imprimir.setIcon(new ImageIcon(getClass().getResource("/imagens/lupa.png"))); // NOI18N
        btn_imprimir.setText("Imprimir");
        btn_imprimir.setBorder(null);
        btn_imprimir.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        btn_imprimir.setHorizontalTextPosition(SwingConstants.RIGHT);
        btn_imprimir.setOpaque(false);
        btn_imprimir.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btn_imprimirActionPerformed(evt);
            }
        });

        btn_finalizar.setFont(new Font("Verdana", 0, 14)); // NOI18N
        btn_finalizar.setIcon(new ImageIcon(getClass().getResource("/imagens/salvar.png"))); // NOI18N
        btn_finalizar.setText("Finalizar Hospedagem");
        btn_finalizar.setBorder(null);
        btn_finalizar.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        btn_finalizar.setHorizontalTextPosition(SwingConstants.RIGHT);
        btn_finalizar.setOpaque(false);
        btn_finalizar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btn_finalizarActionPerformed(evt);
            }
        });

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGap(5, 5, 5)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(jLabel1)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(label_quarto, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                        .addGap(20, 20, 20)
                        .addComponent(jLabel2)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(label_hospede, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(jLabel3)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(label_checkin, GroupLayout.PREFERRED_SIZE, 170, GroupLayout.PREFERRED_SIZE)
                        .addGap(20, 20, 20)
                        .addComponent(jLabel4)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(label_checkout, GroupLayout.PREFERRED_SIZE, 170, GroupLayout.PREFERRED_SIZE)
                        .addGap(20, 20, 20)
                        .addComponent(jLabel5)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(txt_total_antecipado, GroupLayout.DEFAULT_SIZE, 120, Short.MAX_VALUE))
                    .addComponent(jScrollPane1)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(jLabel7)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(txt_buscar))
                    .addComponent(jScrollPane2)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(btn_imprimir, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE)
                        .addGap(10, 10, 10)
                        .addComponent(btn_finalizar, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jLabel8)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(txt_desconto, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                        .addGap(20, 20, 20)
                        .addComponent(jLabel6)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(txt_total, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)))
                .addGap(5, 5, 5))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGap(5, 5, 5)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(label_quarto)
                    .addComponent(jLabel2)
                    .addComponent(label_hospede))
                .addGap(10, 10, 10)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel3)
                    .addComponent(label_checkin)
                    .addComponent(jLabel4)
                    .addComponent(label_checkout)
                    .addComponent(jLabel5)
                    .addComponent(txt_total_antecipado, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(10, 10, 10)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 200, Short.MAX_VALUE)
                .addGap(10, 10, 10)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel7)
                    .addComponent(txt_buscar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 160, Short.MAX_VALUE)
                .addGap(10, 10, 10)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(btn_imprimir, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                    .addComponent(btn_finalizar, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel8)
                    .addComponent(txt_desconto, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel6)
                    .addComponent(txt_total, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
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

        setSize(new Dimension(1000, 640));
        setLocationRelativeTo(null);
    }

    private void txt_buscarKeyPressed(KeyEvent evt) {
        // Only Enter searches; the text is trimmed, and a blank text is still passed on to
        // Class_Filtro_Produto.
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            Buscar(txt_buscar.getText().trim());
        }
    }

    private void table_buscaMouseClicked(MouseEvent evt) {
        // A double-click and a selected row are both needed; the row index is passed, not its
        // values.
        if (evt.getClickCount() == 2 && table_busca.getSelectedRow() > -1) {
            AdicionarItem(table_busca.getSelectedRow());
        }
    }

    private void btn_imprimirActionPerformed(ActionEvent evt) {
        // The report gets only the stay id, as text; items added by double-click are inserted at
        // once, so nothing here needs saving before printing.
        Class_Imprime_Hospedagem.Jasper(String.valueOf(RESERVA_ID));
    }

    /**
     * Check-out: the open items go to Class_Save_Servico as the lines of the service order; once
     * it is written the stay is closed ('FIN') and its room is available again.
     */
    private void btn_finalizarActionPerformed(ActionEvent evt) {
        if (JOptionPane.showConfirmDialog(null, "Deseja finalizar essa hospedagem?", "PERGUNTA DO SISTEMA", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION) {
            // The three lists are static and shared; clearing them first keeps lines from an
            // earlier or unsuccessful check-out out of this order.
            Class_Variaveis_Hoteis.SELL_ID_SERVICE.clear();
            Class_Variaveis_Hoteis.SERVICE_DESCRIPTION.clear();
            Class_Variaveis_Hoteis.SERVICE_VALOR.clear();
            // One entry per row, in table order, into three parallel lists, so index i of each
            // list is the same item. Example: a row 15 | Consumo | 12,50 adds "15", "Consumo" and
            // 12.5.
            for (int i = 0; i < table_itens.getRowCount(); i++) {
                Class_Variaveis_Hoteis.SELL_ID_SERVICE.add(String.valueOf(table_itens.getValueAt(i, 0)));
                Class_Variaveis_Hoteis.SERVICE_DESCRIPTION.add(String.valueOf(table_itens.getValueAt(i, 1)));
                // Valor turns the displayed pt-BR text back into a number, because the table holds
                // formatted strings, not doubles.
                Class_Variaveis_Hoteis.SERVICE_VALOR.add(Valor(String.valueOf(table_itens.getValueAt(i, 2))));
            }
            // The stay and room change only when Class_Save_Servico reports success; on false
            // nothing below runs and the dialog stays open.
            if (Class_Save_Servico.SaveServico(RESERVA_ID, QUARTO_ID, HOSPEDE_ID, CHECKIN, Valor(txt_total.getText()), Valor(txt_desconto.getText()))) {
                // Both updates use one connection with the JDBC default of auto-commit, so each
                // commits on its own: if the room update fails, the stay is already 'FIN'.
                try (Connection conn = Class_Conexao.GetConnection()) {
                    try (PreparedStatement Pstmt = conn.prepareStatement("update HOTEIS_HOSPEDAGENS set HOTEL_HOSP_STATUS=? where HOTEL_HOSP_ID=?")) {
                        Pstmt.setString(1, "FIN");
                        Pstmt.setInt(2, RESERVA_ID);
                        Pstmt.executeUpdate();
                    }
                    try (PreparedStatement Pstmt = conn.prepareStatement("update HOTEIS_QUARTOS set HOTEL_QUARTO_STATUS=? where HOTEL_QUARTO_ID=?")) {
                        Pstmt.setInt(1, 1);
                        Pstmt.setInt(2, QUARTO_ID);
                        Pstmt.executeUpdate();
                    }
                    // Runs only after both updates succeed; an SQLException in either jumps to the
                    // catch and skips it, the message and the dispose.
                    Class_Exibe_Quartos.RepaintLabels();
                    JOptionPane.showMessageDialog(null, "Hospedagem finalizada com sucesso!");
                    dispose();
                } catch (SQLException e) {
                    JOptionPane.showMessageDialog(null, e.toString());
                }
            }
        }
    }

    /**
     * Lists the services and the products that Class_Filtro_Produto finds for the text; a kind
     * whose query is null lists nothing.
     */
    private static void Buscar(String texto) {
        // Each search starts from an empty result table.
        DefaultTableModel table = (DefaultTableModel) table_busca.getModel();
        table.setNumRows(0);
        // One connection serves both queries; services are added before products, so they head the
        // list.
        try (Connection conn = Class_Conexao.GetConnection()) {
            String sql = Class_Filtro_Produto.Filtro_Servicos(texto);
            if (sql != null) {
                try (PreparedStatement Pstmt = Filtro(conn, sql, texto); ResultSet rs = Pstmt.executeQuery()) {
                    while (rs.next()) {
                        // The column labels are the names the service query must return;
                        // rs.getDouble feeds Moeda, so 40 shows as "40,00".
                        table.addRow(new Object[]{"Serviço", rs.getInt("SERVICO_ID"), rs.getString("SERVICO_DESC"), Moeda(rs.getDouble("SERVICO_VALOR"))});
                    }
                }
            }
            // The same text goes through the product filter even when the service query was
            // skipped.
            sql = Class_Filtro_Produto.Filtro_Produtos(texto);
            if (sql != null) {
                try (PreparedStatement Pstmt = Filtro(conn, sql, texto); ResultSet rs = Pstmt.executeQuery()) {
                    while (rs.next()) {
                        // Products use their sale value, PRODUTO_VAL_VENDA, as the price shown and
                        // later charged.
                        table.addRow(new Object[]{"Produto", rs.getInt("PRODUTO_ID"), rs.getString("PRODUTO_DESCRICAO"), Moeda(rs.getDouble("PRODUTO_VAL_VENDA"))});
                    }
                }
            }
        } catch (SQLException e) {
            JOptionPane.showMessageDialog(null, e.toString());
        }
    }

    /**
     * A query of Class_Filtro_Produto with the searched text as its parameter; the one that lists
     * everything, for a blank text, has none.
     */
    private static PreparedStatement Filtro(Connection conn, String sql, String texto) throws SQLException {
        // The caller closes the statement; Buscar opens it in try-with-resources together with its
        // ResultSet.
        PreparedStatement Pstmt = conn.prepareStatement(sql);
        // Binds parameter 1 only, so a filter query must have at most one placeholder.
        if (sql.contains("?")) {
            Pstmt.setString(1, texto);
        }
        return Pstmt;
    }

    /**
     * Adds the match in the given row to the stay: a service under its own id, a product as
     * service 2 "Consumo", each with its value.
     */
    private static void AdicionarItem(int row) {
        // 2 is the service id written for every product, so all products share one service entry;
        // the insert below stores no product id.
        Integer servico = 2;
        // Matches the exact literal Buscar writes in column 0; any other value counts as a
        // product.
        if ("Serviço".equals(table_busca.getValueAt(row, 0))) {
            // The cast holds because Buscar stores getInt's boxed Integer in column 1.
            servico = (Integer) table_busca.getValueAt(row, 1);
        }
        try (Connection conn = Class_Conexao.GetConnection();
             PreparedStatement Pstmt = conn.prepareStatement("insert into HOTEIS_SERVICO(HOTEL_SERVICO_HOSPEDAGEM,HOTEL_SERVICO_USER,HOTEL_SERVICO_SERVICE,HOTEL_SERVICO_VALOR) values(?,?,?,?)")) {
            Pstmt.setInt(1, RESERVA_ID);
            Pstmt.setInt(2, Class_Variaveis_Hoteis.USER_ID);
            Pstmt.setInt(3, servico);
            // The price is parsed back from the displayed text, so only the two decimals shown
            // reach the database: 12.499 displays as "12,50" and is stored as 12.5.
            Pstmt.setDouble(4, Valor(String.valueOf(table_busca.getValueAt(row, 3))));
            Pstmt.execute();
        } catch (SQLException e) {
            JOptionPane.showMessageDialog(null, e.toString());
        }
        // Reloads even after a failed insert, so the table and total match the database.
        GetItens();
    }

    private static void GetInfoHospedagem() {
        try (Connection conn = Class_Conexao.GetConnection()) {
            // Display pattern; CHECKIN below is formatted separately, with dots, for
            // Class_Save_Servico.
            SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy HH:mm");
            try (PreparedStatement Pstmt = conn.prepareStatement("select HOTEL_QUARTO_NUMERO, CLIENTE_NOME, HOTEL_HOSP_CHECKIN, HOTEL_HOSP_CHECKOUT, HOTEL_HOSP_QUARTO, HOTEL_HOSP_HOSPEDE from HOTEIS_HOSPEDAGENS "
                    + "inner join CLIENTES on CLIENTE_ID = HOTEL_HOSP_HOSPEDE inner join HOTEIS_QUARTOS on HOTEL_QUARTO_ID = HOTEL_HOSP_QUARTO where HOTEL_HOSP_ID=?")) {
                Pstmt.setInt(1, RESERVA_ID);
                try (ResultSet rs = Pstmt.executeQuery()) {
                    // One stay row is expected; if none matches, the labels stay empty and
                    // QUARTO_ID, HOSPEDE_ID and CHECKIN keep their previous static values.
                    if (rs.next()) {
                        label_quarto.setText(rs.getString(1));
                        label_hospede.setText(rs.getString(2));
                        label_checkin.setText(df.format(rs.getTimestamp(3)));
                        label_checkout.setText(df.format(rs.getTimestamp(4)));
                        // Kept for check-out, which needs the room and guest ids rather than the
                        // room number and name shown.
                        QUARTO_ID = rs.getInt(5);
                        HOSPEDE_ID = rs.getInt(6);
                        CHECKIN = new SimpleDateFormat("dd.MM.yyyy HH:mm").format(rs.getTimestamp(3));
                    }
                }
            }
            // The advance is the sum of the initial values of this stay's receivables.
            try (PreparedStatement Pstmt = conn.prepareStatement("select sum(CONTA_REC_VALOR_INI) from CONTAS_RECEBER where CONTA_REC_HOSP_ID=?")) {
                Pstmt.setInt(1, RESERVA_ID);
                try (ResultSet rs = Pstmt.executeQuery()) {
                    // An aggregate returns one row even with no receivables; its SQL NULL comes
                    // back from getDouble as 0, shown as "0,00".
                    if (rs.next()) {
                        txt_total_antecipado.setText(Moeda(rs.getDouble(1)));
                    }
                }
            }
        } catch (SQLException e) {
            JOptionPane.showMessageDialog(null, e.toString());
        }
    }

    /**
     * Lists the stay's open items (status 0) and writes their sum into the total.
     */
    private static void GetItens() {
        DefaultTableModel table = (DefaultTableModel) table_itens.getModel();
        table.setNumRows(0);
        // Summed from the raw doubles, not from the formatted text, so the per-row rounding on
        // display does not build up.
        double total = 0;
        // The inner join drops any item whose service id has no SERVICOS row, so such an item is
        // neither shown nor totalled.
        try (Connection conn = Class_Conexao.GetConnection();
             PreparedStatement Pstmt = conn.prepareStatement("select HOTEL_SERVICO_ID, SERVICO_DESC, HOTEL_SERVICO_VALOR from HOTEIS_SERVICO inner join SERVICOS on SERVICO_ID = HOTEL_SERVICO_SERVICE "
                     + "where HOTEL_SERVICO_HOSPEDAGEM=? and HOTEL_SERVICO_STATUS=? order by HOTEL_SERVICO_ID")) {
            Pstmt.setInt(1, RESERVA_ID);
            Pstmt.setInt(2, 0);
            try (ResultSet rs = Pstmt.executeQuery()) {
                while (rs.next()) {
                    // Column 0 is the item's own HOTEL_SERVICO_ID, which check-out sends as
                    // SELL_ID_SERVICE.
                    table.addRow(new Object[]{rs.getInt(1), rs.getString(2), Moeda(rs.getDouble(3))});
                    total += rs.getDouble(3);
                }
            }
        } catch (SQLException e) {
            JOptionPane.showMessageDialog(null, e.toString());
        }
        // Set after the try, so on an error the total shows the rows summed before the failure, or
        // 0,00.
        txt_total.setText(Moeda(total));
    }

    private static String Moeda(double valor) {
        // pt-BR groups thousands with dots and uses a comma for decimals, rounding to two places:
        // 1234.5 becomes "1.234,50".
        return String.format(new Locale("pt", "BR"), "%,.2f", valor);
    }

    private static Double Valor(String moeda) {
        // Reverses Moeda by dropping the dots and turning the comma into a decimal point:
        // "1.234,50" to "1234.50" to 1234.5. Every dot is read as grouping, and an empty text
        // throws NumberFormatException.
        return Double.parseDouble(moeda.replace(".", "").replace(",", "."));
    }

    private JButton btn_finalizar;
    private JButton btn_imprimir;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JPanel jPanel1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    /**
     * Static so the static loaders can reach them; each new dialog's initComponents replaces them.
     */
    private static JLabel label_checkin;
    private static JLabel label_checkout;
    private static JLabel label_hospede;
    private static JLabel label_quarto;
    private static JTable table_busca;
    private static JTable table_itens;
    private static JTextField txt_buscar;
    private static JTextField txt_desconto;
    private static JTextField txt_total;
    private static JTextField txt_total_antecipado;
}
