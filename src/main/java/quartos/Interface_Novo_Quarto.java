/*
 * Collects a room's number, bed counts, daily rate, category, maintenance flag and notes, then
 * inserts one row into HOTEIS_QUARTOS when Salvar passes its checks. The constructor builds the
 * form and then fills the category list from HOTEIS_CATEGORIAs, whose entries are parsed back into
 * an id on save. Saving validates number, rate and beds in that order, looks up the number on one
 * connection and inserts on a second, then closes the dialog. Parse and database errors on save
 * are recorded through Class_Save_Erros and shown, leaving the dialog open for another try.
 */
package quartos;

import analise_dados.Class_Save_Erros;

import banco_de_dados.Class_Conexao;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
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
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;

import personalizados.IbrOptionpane;

import plugins.Class_Dinheiro_Document;
import plugins.Class_Tamanho_Max_Campo;

/*
 * Registers a new room with the same fields, defaults and checks as Interface_Editar_Quarto; a
 * number already used by any room is refused.
 */
public class Interface_Novo_Quarto extends JDialog {

    /**
     * This check box and the input fields below are static and reassigned by each new dialog's
     * initComponents; the static GetCategorias fills txt_categoria through its static reference.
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
    /**
     * Limited to 500 characters by the Class_Tamanho_Max_Campo document set in initComponents.
     */
    private static JTextArea txt_adicionais;
    private static JSpinner txt_camas_casal;
    private static JSpinner txt_camas_solteiro;
    /**
     * Once filled, entry 0 is "Não Informada" and saves as no category; every other entry reads
     * "id - description" and is parsed back into the id on save.
     */
    private static JComboBox<String> txt_categoria;
    private static JTextField txt_numero_quarto;
    /**
     * Holds the daily rate as pt-BR money text such as "1.234,56", kept in that shape by
     * Class_Dinheiro_Document.
     */
    private static JTextField txt_valor_diaria;

    /**
     * initComponents has to run first: GetCategorias writes into txt_categoria, which exists only
     * after it, and calling it earlier would reach a null field or the combo of a previous dialog.
     */
    public Interface_Novo_Quarto(Frame parent, boolean modal) {
        super(parent, modal);
        this.initComponents();
        GetCategorias();
    }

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

        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setTitle("Cadastrar Quarto");
        setResizable(false);

        jPanel1.setBackground(new Color(252, 252, 252));
        jPanel1.setPreferredSize(new Dimension(776, 409));

        jPanel2.setBorder(BorderFactory.createTitledBorder(new LineBorder(new Color(102, 102, 102), 1, true), "Informações do Quarto", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Verdana", 0, 12))); // NOI18N
        jPanel2.setOpaque(false);

        jLabel2.setFont(new Font("Verdana", 0, 18));
        jLabel2.setText("Número do Quarto:");

        txt_numero_quarto.setFont(new Font("Verdana", 0, 18));
        txt_numero_quarto.setOpaque(false);
        // Entering the field selects its text, so typing replaces the number instead of appending
        // to it.
        txt_numero_quarto.addFocusListener(new FocusAdapter() {
            @Override
    public void focusGained(FocusEvent evt) {
                txt_numero_quartoFocusGained(evt);
            }
        });
        // Only this field listens for Escape, which closes the dialog without saving.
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
        // Installing the length-capped document replaces the text area's default one, so the
        // 500-character limit named in the label is enforced on every insertion.
        txt_adicionais.setDocument(new Class_Tamanho_Max_Campo(500));
        txt_adicionais.setFont(new Font("Verdana", 0, 16));
        // Lines wrap at any character, not at word boundaries, since word wrapping is not switched
        // on.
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
        txt_valor_diaria.setText("0,00");
        txt_valor_diaria.setDocument(new Class_Dinheiro_Document());
        // Set after the money document is installed, so "0" passes through it and shows as "0,00",
        // an amount the rate check on save rejects until something positive is typed.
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
        // Counts run from 0 to 100 in steps of 1 and start at 0, so a new room needs at least one
        // of the two spinners raised before it can be saved.
        txt_camas_casal.setModel(new SpinnerNumberModel(0, 0, 100, 1));
        txt_camas_casal.getEditor().setBackground(Color.WHITE);
        JFormattedTextField tfc = ((JSpinner.DefaultEditor) txt_camas_casal.getEditor()).getTextField();
        // With the text field read-only, a count changes only by stepping the spinner model, never
        // by typed text, so it stays within the model's range.
        tfc.setEditable(false);
        tfc.setBackground(Color.WHITE);

        txt_camas_solteiro.setFont(new Font("Verdana", 0, 18));
        txt_camas_solteiro.setOpaque(false);
        txt_camas_solteiro.setModel(new SpinnerNumberModel(0, 0, 100, 1));
        txt_camas_solteiro.getEditor().setBackground(Color.WHITE);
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
        // The top row holds number, double beds, single beds and rate side by side; category,
        // maintenance and notes follow below, inside 5-pixel side gaps.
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

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGap(5, 5, 5)
                        .addComponent(btn_salvar, GroupLayout.PREFERRED_SIZE, 78, GroupLayout.PREFERRED_SIZE)
                        .addContainerGap())
                .addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        // The Salvar button sits 5 pixels below the info panel at a fixed height of 33.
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

        // Fixed at 792 by 540 pixels, as resizing is off; setLocationRelativeTo(null) then centres
        // it on the screen.
        setSize(new Dimension(792, 540));
        setLocationRelativeTo(null);
    }

    /**
     * Same select-on-focus behaviour as the notes and rate fields, so a corrected number replaces
     * the old one.
     */
    private void txt_numero_quartoFocusGained(FocusEvent evt) {
        txt_numero_quarto.selectAll();
    }

    /**
     * Checks run in a fixed order, number, rate, then beds; the first that fails shows its message
     * and stops, and nothing reaches the database until all three pass.
     */
    private void btn_salvarActionPerformed(ActionEvent evt) {
        // A number of only spaces counts as blank; the trimmed text is also what is looked up and
        // stored.
        if (!txt_numero_quarto.getText().trim().isEmpty()) {
            // The rate text becomes a number by dropping the grouping dots and turning the comma
            // into a decimal point: "1.234,56" becomes "1234.56", i.e. 1234.56, while the initial
            // "0,00" gives 0.0 and fails.
            if (Double.parseDouble(txt_valor_diaria.getText().replace(".", "").replace(",", ".")) > 0) {
                // Either bed count may be zero on its own: 0 double and 2 single beds passes, 0
                // and 0 does not. Spinner values are read back through their string form.
                if (Integer.parseInt(String.valueOf(txt_camas_casal.getValue())) > 0 || Integer.parseInt(String.valueOf(txt_camas_solteiro.getValue())) > 0) {
                    try {
                        // Stays null when index 0, "Não Informada", is selected, and also when
                        // nothing is selected (index -1).
                        Integer categoria = null;
                        if (txt_categoria.getSelectedIndex() > 0) {
                            // The id is the text before the first " -", stripped to digits: "12 -
                            // Luxo" gives "12", so 12; if that text holds no digits, parseInt
                            // throws and the catch below reports it.
                            categoria = Integer.parseInt(String.valueOf(txt_categoria.getSelectedItem()).substring(0, String.valueOf(txt_categoria.getSelectedItem()).indexOf(" -")).replaceAll("[^0-9]", ""));
                        }

                        // Starts true and turns false as soon as the lookup returns a row, that
                        // is, when a room with this number already exists.
                        boolean info = true;
                        // The trimmed number is bound as a string parameter; this lookup and the
                        // insert below each open their own connection.
                        try (Connection conn = Class_Conexao.GetConnection(); PreparedStatement Pstmt = conn.prepareStatement("select HOTEL_QUARTO_ID from HOTEIS_QUARTOS where HOTEL_QUARTO_NUMERO=?")) {
                            Pstmt.setString(1, txt_numero_quarto.getText().trim());
                            try (ResultSet rs = Pstmt.executeQuery()) {
                                if (rs.next()) {
                                    info = false;
                                }
                            }
                        }
                        // When false, the insert is skipped and the duplicate message below is
                        // shown instead.
                        if (info) {
                            // Status 1 is written for a normal room and 4 when the maintenance box
                            // is ticked.
                            Integer status = 1;
                            if (check_manutencao.isSelected()) {
                                status = 4;
                            }
                            try (Connection conn = Class_Conexao.GetConnection(); PreparedStatement Pstmt = conn.prepareStatement("insert into HOTEIS_QUARTOS(HOTEL_QUARTO_NUMERO, HOTEL_QUARTO_DESCRICAO, HOTEL_QUARTO_CAMA_CASAL, HOTEL_QUARTO_CAMA_SOLTEIRO, HOTEL_QUARTO_VALOR_DIARIA, HOTEL_QUARTO_STATUS, HOTEL_QUARTO_CATEGORIA) values(?,?,?,?,?,?,?)")) {
                                Pstmt.setString(1, txt_numero_quarto.getText().trim());
                                // Blank notes are stored as an empty string, not as NULL.
                                Pstmt.setString(2, txt_adicionais.getText().trim());
                                // The spinner models bound these counts to 0 through 100, so the
                                // stored ints are never negative.
                                Pstmt.setInt(3, Integer.parseInt(String.valueOf(txt_camas_casal.getValue())));
                                Pstmt.setInt(4, Integer.parseInt(String.valueOf(txt_camas_solteiro.getValue())));
                                // Parsed the same way as in the check above, so the stored rate is
                                // exactly the value that passed it.
                                Pstmt.setDouble(5, Double.parseDouble(txt_valor_diaria.getText().replace(".", "").replace(",", ".")));
                                Pstmt.setInt(6, status);
                                // A missing category is written as a typed SQL NULL, because
                                // setInt takes a primitive int.
                                if (categoria != null) {
                                    Pstmt.setInt(7, categoria);
                                } else {
                                    Pstmt.setNull(7, Types.INTEGER);
                                }
                                Pstmt.executeUpdate();
                                // The success message shows before the dialog closes, and both
                                // happen only after executeUpdate returned without throwing.
                                IbrOptionpane.Show(null, "Quarto cadastrado com sucesso!");
                                this.dispose();
                            }
                        } else {
                            // The dialog stays open with every field as typed, so only the number
                            // needs changing.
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

    /**
     * Selecting all lets a typed digit replace the whole amount, which Class_Dinheiro_Document
     * then rebuilds: typing 5 over "0,00" gives "0,05".
     */
    private void txt_valor_diariaFocusGained(FocusEvent evt) {
        txt_valor_diaria.selectAll();
    }

    /**
     * Focusing the notes selects them all, so typing overwrites the existing text.
     */
    private void txt_adicionaisFocusGained(FocusEvent evt) {
        txt_adicionais.selectAll();
    }

    private void txt_numero_quartoKeyPressed(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
            this.dispose();
        }
    }

    /**
     * Clearing first means a second call leaves no stale categories, and selecting index 0 makes
     * no category the default. If the connection or query fails before the box is cleared, a new
     * dialog's box stays empty, getSelectedIndex returns -1 and a save stores no category.
     */
    private static void GetCategorias() {
        try {
            // Only the HOTEL_CATEGORIA_ID and HOTEL_CATEGORIA_DESCR columns are read from each
            // row, by name.
            try (Connection conn = Class_Conexao.GetConnection(); PreparedStatement Pstmt = conn.prepareStatement("select * from HOTEIS_CATEGORIAs"); ResultSet rs = Pstmt.executeQuery()) {
                txt_categoria.removeAllItems();
                txt_categoria.addItem("Não Informada");
                while (rs.next()) {
                    // This "id - description" format is what btn_salvarActionPerformed splits at "
                    // -" to recover the id.
                    txt_categoria.addItem(rs.getString("HOTEL_CATEGORIA_ID") + " - " + rs.getString("HOTEL_CATEGORIA_DESCR"));
                }
                txt_categoria.setSelectedIndex(0);
            }
        } catch (Exception e) {
            // Any failure here is only shown in a message box; unlike save errors, it is not
            // recorded through Class_Save_Erros.
            JOptionPane.showMessageDialog(null, e.toString());
        }
    }
}
