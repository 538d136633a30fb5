/*
 * Lets the user edit one stored room: the constructor builds the form, fills the category list,
 * then loads the row whose id is in QUARTO_ID. On save, the room number, price and bed counts are
 * checked, a second query rejects a number already used by another room, and an update writes
 * every field back before the dialog refreshes the room views and closes. The form components and
 * QUARTO_ID are static, so the static loaders act on the widgets of the most recently built
 * dialog. QUARTO_ID must be set before construction, because GetData reads it at once.
 */
package quartos;

import analise_dados.Class_Save_Erros;

import banco_de_dados.Class_Conexao;

import hoteis.Class_Exibe_Quartos;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;

import personalizados.IbrOptionpane;

import plugins.Class_Dinheiro_Document;
import plugins.Class_Tamanho_Max_Campo;

/**
 * A modal-capable dialog; all data access goes through Class_Conexao, and user messages go through
 * IbrOptionpane or JOptionPane.
 */
public class Interface_Editar_Quarto extends JDialog {

    /**
     * Id of the room being edited, written into the select and update text as a quoted literal;
     * callers must assign it before creating the dialog.
     */
    protected static Integer QUARTO_ID = null;
    /**
     * The status the room had when GetData loaded it; saving without maintenance keeps it, except
     * that a room leaving maintenance becomes available.
     */
    private static Integer STATUS = 1;
    /**
     * Static like the other input fields, so GetData and GetCategorias can reach them without an
     * instance; each new dialog replaces these references.
     */
    private static JCheckBox check_manutencao;
    private JButton btn_salvar;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JScrollPane jScrollPane1;
    private static JTextArea txt_adicionais;
    private static JSpinner txt_camas_casal;
    private static JSpinner txt_camas_solteiro;
    private static JComboBox<String> txt_categoria;
    private static JTextField txt_numero_quarto;
    private static JTextField txt_valor_diaria;

    /**
     * The order matters: initComponents creates the widgets, GetCategorias fills the combo, and
     * only then can GetData find and select the room's category in it.
     */
    public Interface_Editar_Quarto(Frame parent, boolean modal) {
        super(parent, modal);
        this.initComponents();
        GetCategorias();
        GetData();
    }

    /**
     * Builds the widgets, attaches the focus, key and click handlers, and lays everything out with
     * GroupLayout in a fixed 792x540 window.
     */
    private void initComponents() {
        jPanel1 = new JPanel();
        jPanel2 = new JPanel();
        jLabel2 = new JLabel();
        txt_numero_quarto = new JTextField();
        jLabel3 = new JLabel();
        jLabel4 = new JLabel();
        jLabel5 = new JLabel();
        jLabel6 = new JLabel();
        jScrollPane1 = new JScrollPane();
        txt_adicionais = new JTextArea();
        txt_valor_diaria = new JTextField();
        txt_camas_casal = new JSpinner();
        txt_camas_solteiro = new JSpinner();
        check_manutencao = new JCheckBox();
        jLabel7 = new JLabel();
        txt_categoria = new JComboBox<>();
        btn_salvar = new JButton();

        // Closing the window only disposes this dialog and leaves the rest of the application
        // running.
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setTitle("Editar Informações do Quarto");
        setResizable(false);

        jPanel1.setBackground(new Color(252, 252, 252));
        jPanel1.setPreferredSize(new Dimension(776, 409));

        // A rounded grey line border titled with the section name wraps all input fields.
        jPanel2.setBorder(BorderFactory.createTitledBorder(new LineBorder(new Color(102, 102, 102), 1, true), "Informações do Quarto", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Verdana", 0, 12))); // NOI18N
        jPanel2.setOpaque(false);

        jLabel2.setFont(new Font("Verdana", 0, 18));
        jLabel2.setText("Número do Quarto:");

        txt_numero_quarto.setFont(new Font("Verdana", 0, 18));
        txt_numero_quarto.setOpaque(false);
        // Selecting all text on focus lets a typed value replace the current number instead of
        // being appended to it.
        txt_numero_quarto.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                txt_numero_quartoFocusGained(evt);
            }
        });
        // Escape is only handled while the room number field has the focus.
        txt_numero_quarto.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                txt_numero_quartoKeyPressed(evt);
            }
        });

        jLabel3.setFont(new Font("Verdana", 0, 18));
        jLabel3.setText("Camas de Casal:");

        jLabel4.setFont(new Font("Verdana", 0, 18));
        jLabel4.setText("Camas de Solteiro:");

        jLabel5.setFont(new Font("Verdana", 0, 18));
        jLabel5.setText("Valor da Diária (R$):");

        jLabel6.setFont(new Font("Verdana", 0, 18));
        jLabel6.setText("Adicionais do Quarto (Máximo 500 caracteres):");

        txt_adicionais.setColumns(20);
        // The document is built with 500, the same limit the label above the field states.
        txt_adicionais.setDocument(new Class_Tamanho_Max_Campo(500));
        txt_adicionais.setFont(new Font("Verdana", 0, 16));
        txt_adicionais.setLineWrap(true);
        txt_adicionais.setRows(5);
        txt_adicionais.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                txt_adicionaisFocusGained(evt);
            }
        });
        jScrollPane1.setViewportView(txt_adicionais);

        txt_valor_diaria.setFont(new Font("Verdana", 0, 18));
        txt_valor_diaria.setHorizontalAlignment(SwingConstants.RIGHT);
        // This text goes into the field's original document, which the next line replaces, so the
        // field ends up holding the "0" written into the new money document instead.
        txt_valor_diaria.setText("0,00");
        txt_valor_diaria.setDocument(new Class_Dinheiro_Document());
        txt_valor_diaria.setText("0");
        txt_valor_diaria.setOpaque(false);
        txt_valor_diaria.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                txt_valor_diariaFocusGained(evt);
            }
        });

        txt_camas_casal.setFont(new Font("Verdana", 0, 18));
        txt_camas_casal.setOpaque(false);
        // Whole numbers from 0 to 100 in steps of 1, starting at 0; the save handler relies on
        // these values being integers.
        txt_camas_casal.setModel(new SpinnerNumberModel(0, 0, 100, 1));
        txt_camas_casal.getEditor().setBackground(Color.WHITE);
        JFormattedTextField tfc = ((JSpinner.DefaultEditor) txt_camas_casal.getEditor()).getTextField();
        // With the text field read-only the count can only change through the spinner arrows,
        // which keeps it inside the model's range; the background is set back to white afterwards.
        tfc.setEditable(false);
        tfc.setBackground(Color.WHITE);

        txt_camas_solteiro.setFont(new Font("Verdana", 0, 18));
        txt_camas_solteiro.setOpaque(false);
        txt_camas_solteiro.setModel(new SpinnerNumberModel(0, 0, 100, 1));
        txt_camas_solteiro.getEditor().setBackground(Color.WHITE);
        // Same read-only setup as the double-bed spinner.
        JFormattedTextField tfs = ((JSpinner.DefaultEditor) txt_camas_solteiro.getEditor()).getTextField();
        tfs.setEditable(false);
        tfs.setBackground(Color.WHITE);

        check_manutencao.setFont(new Font("Verdana", 0, 18));
        check_manutencao.setText("Quarto em Manutenção");
        check_manutencao.setOpaque(false);

        jLabel7.setFont(new Font("Verdana", 0, 18));
        jLabel7.setText("Categoria do Quarto:");

        txt_categoria.setFont(new Font("Verdana", 0, 18));

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        // Horizontal layout: the maintenance checkbox on its own row, then the category label,
        // then one row of four label/field pairs (number, double beds, single beds, price) spaced
        // 20 px apart, with the description area and the category combo stretching to full width.
        jPanel2Layout.setHorizontalGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel2Layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(check_manutencao)
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addGroup(jPanel2Layout.createSequentialGroup()
                        .addGap(5, 5, 5)
                        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addGroup(jPanel2Layout.createSequentialGroup()
                                        .addComponent(jLabel7)
                                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                .addGroup(jPanel2Layout.createSequentialGroup()
                                        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                .addComponent(jScrollPane1)
                                                .addGroup(jPanel2Layout.createSequentialGroup()
                                                        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                                                .addComponent(jLabel6)
                                                                .addGroup(jPanel2Layout.createSequentialGroup()
                                                                        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                                                                .addComponent(jLabel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                                                .addComponent(txt_numero_quarto))
                                                                        .addGap(20, 20, 20)
                                                                        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                                .addComponent(jLabel3)
                                                                                .addComponent(txt_camas_casal, GroupLayout.PREFERRED_SIZE, 157, GroupLayout.PREFERRED_SIZE))
                                                                        .addGap(20, 20, 20)
                                                                        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                                                                .addComponent(jLabel4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                                                .addComponent(txt_camas_solteiro))
                                                                        .addGap(20, 20, 20)
                                                                        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                                                                .addComponent(jLabel5, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                                                .addComponent(txt_valor_diaria)))))
                                                .addComponent(txt_categoria, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                        .addGap(0, 0, Short.MAX_VALUE)))
                        .addGap(5, 5, 5))
        );
        // Vertical layout: the four label/field columns share the top rows, followed by category,
        // maintenance checkbox and description, the description area being the only part that
        // grows (preferred height 162).
        jPanel2Layout.setVerticalGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel2Layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(jLabel4)
                                        .addGroup(jPanel2Layout.createSequentialGroup()
                                                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                        .addComponent(jLabel2)
                                                        .addComponent(jLabel3))
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                                        .addComponent(txt_numero_quarto)
                                                        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                                                .addComponent(txt_camas_casal)
                                                                .addComponent(txt_camas_solteiro)))))
                                .addGroup(jPanel2Layout.createSequentialGroup()
                                        .addComponent(jLabel5)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(txt_valor_diaria, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                        .addGap(21, 21, 21)
                        .addComponent(jLabel7)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(txt_categoria, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(check_manutencao)
                        .addGap(20, 20, 20)
                        .addComponent(jLabel6)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 162, Short.MAX_VALUE)
                        .addContainerGap())
        );

        btn_salvar.setFont(new Font("Verdana", 0, 12));
        // The icon is loaded from the classpath; a missing image makes getResource return null
        // before the ImageIcon is built.
        btn_salvar.setIcon(new ImageIcon(getClass().getResource("/imagens/salvar.png")));
        btn_salvar.setText("Salvar");
        btn_salvar.setBorder(null);
        btn_salvar.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        btn_salvar.setHorizontalTextPosition(SwingConstants.RIGHT);
        btn_salvar.setOpaque(false);
        btn_salvar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btn_salvarActionPerformed(evt);
            }
        });

        // The outer panel stacks the field panel above the save button, which is 78x33 with 5 px
        // gaps around it.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGap(5, 5, 5)
                        .addComponent(btn_salvar, GroupLayout.PREFERRED_SIZE, 78, GroupLayout.PREFERRED_SIZE)
                        .addContainerGap())
                .addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        jPanel1Layout.setVerticalGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGap(0, 0, 0)
                        .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(5, 5, 5)
                        .addComponent(btn_salvar, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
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
                        .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, 493, Short.MAX_VALUE)
        );

        // The fixed size overrides the packed layout; passing null centres the dialog on the
        // screen.
        setSize(new Dimension(792, 540));
        setLocationRelativeTo(null);
    }

    private void txt_numero_quartoFocusGained(FocusEvent evt) {
        txt_numero_quarto.selectAll();
    }

    /**
     * Checks run in order and each failure shows its own message: non-empty room number, price
     * above zero, at least one bed. Only after these does it hit the database.
     */
    private void btn_salvarActionPerformed(ActionEvent evt) {
        if (!txt_numero_quarto.getText().trim().isEmpty()) {
            // The price text is turned into a number by dropping "." and turning "," into a
            // decimal point, e.g. "1.250,50" becomes "1250.50", which is 1250.5.
            if (Double.parseDouble(txt_valor_diaria.getText().replace(".", "").replace(",", ".")) > 0) {
                // Either bed type is enough, e.g. 0 double and 2 single passes; only 0 and 0 is
                // rejected.
                if (Integer.parseInt(String.valueOf(txt_camas_casal.getValue())) > 0 || Integer.parseInt(String.valueOf(txt_camas_solteiro.getValue())) > 0) {
                    try {
                        Integer categoria = null;
                        // Index 0 is the "Não Informada" entry, which has no " -" in it; skipping
                        // it keeps indexOf from returning -1, and leaves categoria null so the
                        // column is set to SQL NULL.
                        if (txt_categoria.getSelectedIndex() > 0) {
                            // The id is taken from the text before " -" with non-digits stripped,
                            // e.g. "12 - Luxo" gives "12", then 12.
                            categoria = Integer.parseInt(String.valueOf(txt_categoria.getSelectedItem()).substring(0, String.valueOf(txt_categoria.getSelectedItem()).indexOf(" -")).replaceAll("[^0-9]", ""));
                        }

                        //VERIFICANDO SE JÁ EXISTE UM QUARTO COM O MESMO NUMERO
                        boolean info = true;
                        // Looks for any other room with the same number; the HOTEL_QUARTO_ID
                        // condition excludes the room being edited, so saving it with its current
                        // number is allowed.
                        try (Connection conn = Class_Conexao.GetConnection(); PreparedStatement Pstmt = conn.prepareStatement("select HOTEL_QUARTO_ID from HOTEIS_QUARTOS where HOTEL_QUARTO_NUMERO=? and HOTEL_QUARTO_ID <> '" + QUARTO_ID + "'")) {
                            Pstmt.setString(1, txt_numero_quarto.getText().trim());
                            try (ResultSet rs = Pstmt.executeQuery()) {
                                // A single matching row is enough to block the update.
                                if (rs.next()) {
                                    info = false;
                                }
                            }
                        }
                        if (info) {
                            // The loaded status is written unless the maintenance box is ticked;
                            // unticking the box moves a room in maintenance back to 1, while an
                            // occupied or reserved room keeps its status.
                            Integer status = STATUS == 4 ? 1 : STATUS;
                            if (check_manutencao.isSelected()) {
                                //QUARTO EM MANUTENÇÃO
                                status = 4;
                            }
                            // Every column is overwritten from the form, including description and
                            // category, so whatever GetData failed to load is saved as the form
                            // shows it.
                            try (Connection conn = Class_Conexao.GetConnection(); PreparedStatement Pstmt = conn.prepareStatement("update HOTEIS_QUARTOS set HOTEL_QUARTO_NUMERO=?, HOTEL_QUARTO_DESCRICAO=?, HOTEL_QUARTO_CAMA_CASAL=?, HOTEL_QUARTO_CAMA_SOLTEIRO=?, HOTEL_QUARTO_VALOR_DIARIA=?, HOTEL_QUARTO_STATUS=?, HOTEL_QUARTO_CATEGORIA=? where HOTEL_QUARTO_ID='" + QUARTO_ID + "'")) {
                                Pstmt.setString(1, txt_numero_quarto.getText().trim());
                                Pstmt.setString(2, txt_adicionais.getText().trim());
                                // Spinner values come from an integer SpinnerNumberModel, so
                                // valueOf followed by parseInt returns the same count.
                                Pstmt.setInt(3, Integer.parseInt(String.valueOf(txt_camas_casal.getValue())));
                                Pstmt.setInt(4, Integer.parseInt(String.valueOf(txt_camas_solteiro.getValue())));
                                // Same text-to-number conversion as the earlier check, so the
                                // stored price equals the value that passed it.
                                Pstmt.setDouble(5, Double.parseDouble(txt_valor_diaria.getText().replace(".", "").replace(",", ".")));
                                Pstmt.setInt(6, status);
                                // No category chosen becomes an explicit SQL NULL of type INTEGER
                                // rather than a number.
                                if (categoria != null) {
                                    Pstmt.setInt(7, categoria);
                                } else {
                                    Pstmt.setNull(7, Types.INTEGER);
                                }
                                Pstmt.executeUpdate();
                                IbrOptionpane.Show(null, "Quarto alterado com sucesso!");
                                // After a successful update the room list and the room labels are
                                // reloaded through these static calls, then this dialog closes; on
                                // failure neither runs and the dialog stays open.
                                Interface_Quartos.GetQuartos();
                                Class_Exibe_Quartos.RepaintLabels();
                                this.dispose();
                            }
                        } else {
                            // The duplicate number leaves the form open and unchanged so the user
                            // can pick another.
                            IbrOptionpane.Show(null, "Já existe um quarto cadastrado com esse número!");
                        }
                    } catch (NumberFormatException | SQLException e) {
                        Class_Save_Erros.Save_Erros("HOTEIS_QUARTOS", "INTERFACE_NOVO_QUARTO", e.toString());
                        IbrOptionpane.Show(null, e.toString());
                    }
                } else {
                    IbrOptionpane.Show(null, "Informe a quantidade de camas do quarto!");
                }
            } else {
                IbrOptionpane.Show(null, "Informe o valor da diária do quarto!");
            }
        } else {
            IbrOptionpane.Show(null, "Informe o número do quarto!");
        }
    }

    private void txt_valor_diariaFocusGained(FocusEvent evt) {
        txt_valor_diaria.selectAll();
    }

    private void txt_adicionaisFocusGained(FocusEvent evt) {
        txt_adicionais.selectAll();
    }

    /**
     * Escape closes the dialog without saving anything.
     */
    private void txt_numero_quartoKeyPressed(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
            this.dispose();
        }
    }

    /**
     * Copies the room row for QUARTO_ID into the form; if no row matches, the fields keep the
     * defaults set in initComponents.
     */
    private static void GetData() {
        try {
            try (Connection conn = Class_Conexao.GetConnection(); PreparedStatement Pstmt = conn.prepareStatement("select * from HOTEIS_QUARTOS where HOTEL_QUARTO_ID='" + QUARTO_ID + "'"); ResultSet rs = Pstmt.executeQuery()) {
                if (rs.next()) {
                    txt_numero_quarto.setText(rs.getString("HOTEL_QUARTO_NUMERO"));
                    txt_camas_casal.setValue(rs.getInt("HOTEL_QUARTO_CAMA_CASAL"));
                    txt_camas_solteiro.setValue(rs.getInt("HOTEL_QUARTO_CAMA_SOLTEIRO"));
                    // A fresh money document is installed before the text is set, so the loaded
                    // price does not follow the "0" already in the field.
                    txt_valor_diaria.setDocument(new Class_Dinheiro_Document());
                    // Only digits are passed on: 150.0 formats to "150,00" or "150.00" depending
                    // on the locale, and both become "15000"; the money document decides how those
                    // digits are shown.
                    txt_valor_diaria.setText(String.format("%.02f", rs.getDouble("HOTEL_QUARTO_VALOR_DIARIA")).replaceAll("[^0-9]", ""));
                    txt_adicionais.setText(rs.getString("HOTEL_QUARTO_DESCRICAO"));
                    // Taking focus fires the focus handler, which selects the whole room number.
                    txt_numero_quarto.grabFocus();
                    // A null category leaves the combo on index 0, the "Não Informada" entry
                    // selected by GetCategorias.
                    if (rs.getString("HOTEL_QUARTO_CATEGORIA") != null) {
                        //BUSCANDO A CATEGORIA DO QUARTO
                        for (int i = 1; i < txt_categoria.getItemCount(); i++) {
                            if (rs.getString("HOTEL_QUARTO_CATEGORIA").equals(txt_categoria.getItemAt(i).substring(0, txt_categoria.getItemAt(i).indexOf(" -")).replaceAll("[^0-9]", ""))) {
                                // If the stored id matches no entry, the selection stays on index
                                // 0.
                                txt_categoria.setSelectedIndex(i);
                                break;
                            }
                        }
                    }
                    STATUS = rs.getInt("HOTEL_QUARTO_STATUS");
                    // Only status 4 ticks the box; since every dialog builds a new checkbox, any
                    // other status leaves it unticked.
                    if (rs.getInt("HOTEL_QUARTO_STATUS") == 4) {
                        //O QUARTO ENCONTRA-SE EM MANUTENÇÃO
                        check_manutencao.setSelected(true);
                    }
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(null, e.toString());
        }
    }

    /**
     * Rebuilds the category combo: the fixed "Não Informada" entry first, then one "id -
     * description" entry per row, which is the format both the save handler and GetData split on "
     * -".
     */
    private static void GetCategorias() {
        try {
            try (Connection conn = Class_Conexao.GetConnection(); PreparedStatement Pstmt = conn.prepareStatement("select * from HOTEIS_CATEGORIAs"); ResultSet rs = Pstmt.executeQuery()) {
                // Clearing first keeps entries from a previous dialog out of the list.
                txt_categoria.removeAllItems();
                txt_categoria.addItem("Não Informada");
                while (rs.next()) {
                    txt_categoria.addItem(rs.getString("HOTEL_CATEGORIA_ID") + " - " + rs.getString("HOTEL_CATEGORIA_DESCR"));
                }
                // Starting on index 0 means no category is chosen until GetData or the user
                // selects one.
                txt_categoria.setSelectedIndex(0);
            }
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, e.toString());
        }
    }

    /**
     * Runs the dialog on its own: it uses the Windows look and feel if one is installed and
     * otherwise keeps the default, with QUARTO_ID left unset.
     */
    public static void main(String args[]) {
        try {
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Windows".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(Interface_Editar_Quarto.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(Interface_Editar_Quarto.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(Interface_Editar_Quarto.class.getName()).log(Level.SEVERE, null, ex);
        } catch (UnsupportedLookAndFeelException ex) {
            Logger.getLogger(Interface_Editar_Quarto.class.getName()).log(Level.SEVERE, null, ex);
        }
        // The dialog is built on the event thread with a new JFrame as owner and opened modal;
        // closing its window ends the whole JVM.
        EventQueue.invokeLater(() -> {
            Interface_Editar_Quarto dialog = new Interface_Editar_Quarto(new JFrame(), true);
            dialog.addWindowListener(new WindowAdapter() {
                @Override
                public void windowClosing(WindowEvent e) {
                    System.exit(0);
                }
            });
            dialog.setVisible(true);
        });
    }
}
