/*
 * Shows a modal dialog that loads one hotel reservation from the database, lets the user change
 * its dates, times, guest counts, responsible guest and notes, and writes the changes back. The
 * caller sets RESERVA_ID before constructing the dialog. The constructor builds the widgets, then
 * GetInfoReserva fills them from HOTEIS_HOSPEDAGENS and the joined tables, and GetFormasPag loads
 * the payment choices. Every date or time edit runs CalcularDias, which keeps the day count and
 * the reservation total in step with the daily rate. Saving checks the form and looks for
 * overlapping reservations on the same room, then updates the reservation, its service value and
 * the room status, and can also record an advance payment. All form components and both ids are
 * static, so the static helpers always act on the widgets of the instance built most recently.
 */
package hoteis;

import banco_de_dados.Class_Conexao;

import com.toedter.calendar.JDateChooser;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.ScrollPaneConstants;
import javax.swing.SpinnerDateModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;
import javax.swing.text.DateFormatter;
import javax.swing.text.DefaultFormatterFactory;

import plugins.Class_Dinheiro_Document;

import variaveis.Class_Variaveis_Hoteis;

/**
 * The first tab holds the editable reservation data and the read-only summaries. The second tab
 * holds only the free-text notes saved as HOTEL_HOSP_INF_ADD.
 */
public class Interface_Editar_Reserva extends javax.swing.JDialog {

    /**
     * Id of the reservation being edited. It must be set before the constructor runs, because
     * GetInfoReserva reads it at construction. Every query and update in this class filters on it,
     * and the cancel flow passes it on to Interface_Motivo_Cancelamento.
     */
    protected static Integer RESERVA_ID = null;
    /**
     * Room id, read from column 12 of the reservation query. VerificaReservas uses it to find
     * other stays in the same room, and UpdateStatusQuarto uses it to pick the room row to update.
     * If the query finds no row, the value from an earlier dialog is left in place.
     */
    private static Integer QUARTO_ID = null;

    /**
     * The order of the calls matters. initComponents must run first, because the static component
     * fields are null until it assigns them. GetInfoReserva fills those components, and
     * GetFormasPag then rebuilds the payment combo box, leaving it on its placeholder entry.
     */
    public Interface_Editar_Reserva(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        GetInfoReserva();
        GetFormasPag();
    }

    /**
     * initComponents only creates the widgets, styles them, wires the listeners and lays them out;
     * it reads nothing from the database. The check-in and check-out spinners are the only widgets
     * that get a non-default starting value here.
     */
    @SuppressWarnings("unchecked")

    private void initComponents() {

        jPanel1 = new JPanel();
        btn_salvar = new JButton();
        btn_cancelar_reserva = new JButton();
        jTabbedPane1 = new JTabbedPane();
        jPanel9 = new JPanel();
        jPanel7 = new JPanel();
        jLabel13 = new JLabel();
        jScrollPane5 = new JScrollPane();
        label_usuario = new JTextArea();
        txt_total_reserva = new JTextField();
        jLabel11 = new JLabel();
        jLabel14 = new JLabel();
        txt_total_antecipado = new JTextField();
        jPanel2 = new JPanel();
        jLabel1 = new JLabel();
        txt_hospede_id = new JTextField();
        txt_hospede_nome = new JTextField();
        jLabel25 = new JLabel();
        txt_hosp_resp_id = new JTextField();
        txt_hosp_resp_nome = new JTextField();
        jToolBar2 = new JToolBar();
        btn_hospede_resp = new JButton();
        jPanel5 = new JPanel();
        jLabel5 = new JLabel();
        txt_numero_adultos = new JSpinner();
        jLabel6 = new JLabel();
        txt_numero_criancas = new JSpinner();
        jPanel4 = new JPanel();
        label_quarto_numero = new JLabel();
        jPanel6 = new JPanel();
        jLabel7 = new JLabel();
        jLabel9 = new JLabel();
        label_numero_dias = new JLabel();
        txt_valor_diaria = new JTextField();
        jLabel8 = new JLabel();
        label_camas_casal = new JLabel();
        jLabel10 = new JLabel();
        label_camas_solteiro = new JLabel();
        jLabel12 = new JLabel();
        jScrollPane1 = new JScrollPane();
        txt_adicionais = new JTextArea();
        jPanel3 = new JPanel();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        // The check-in spinner starts at today, 12:00. No lower or upper bound is set, and
        // HOUR_OF_DAY is the model's step field. Seconds and milliseconds keep whatever they were
        // at creation. That does no harm, because every reader formats the value with HH:mm and
        // drops them.
        Calendar cal_in = new GregorianCalendar();
        cal_in.set(Calendar.HOUR_OF_DAY, 12);
        cal_in.set(Calendar.MINUTE, 00);
        SpinnerDateModel sm_in = new SpinnerDateModel(cal_in.getTime(),null, null, Calendar.HOUR_OF_DAY);
        txt_check_in_hora = new JSpinner(sm_in);
        txt_check_in_data = new JDateChooser();
        txt_check_out_data = new JDateChooser();
        // Same starting value and step for the check-out spinner.
        Calendar cal_out = new GregorianCalendar();
        cal_out.set(Calendar.HOUR_OF_DAY, 12);
        cal_out.set(Calendar.MINUTE, 00);
        SpinnerDateModel sm_out = new SpinnerDateModel(cal_out.getTime(),null, null, Calendar.HOUR_OF_DAY);
        txt_check_out_hora = new JSpinner(sm_out);
        jPanel8 = new JPanel();
        jLabel15 = new JLabel();
        jLabel16 = new JLabel();
        txt_valor_antecipado = new JTextField();
        txt_forma_pgto = new JComboBox<>();
        jPanel10 = new JPanel();
        jPanel11 = new JPanel();
        jScrollPane2 = new JScrollPane();
        txt_inf_add = new JTextArea();

        // Closing the window disposes this dialog only. Process exit happens only through the
        // listener that main adds.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Alterar Informações da Reserva");
        addWindowListener(new WindowAdapter() {
            public void windowOpened(WindowEvent evt) {
                formWindowOpened(evt);
            }
        });

        jPanel1.setBackground(new Color(255, 255, 255));

        btn_salvar.setFont(new Font("Verdana", 0, 14)); // NOI18N
        btn_salvar.setIcon(new ImageIcon(getClass().getResource("/imagens/salvar.png"))); // NOI18N
        btn_salvar.setText("Salvar");
        btn_salvar.setBorder(null);
        btn_salvar.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        btn_salvar.setHorizontalTextPosition(SwingConstants.RIGHT);
        btn_salvar.setOpaque(false);
        // The Salvar button runs the whole validate-and-save chain in btn_salvarActionPerformed.
        btn_salvar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btn_salvarActionPerformed(evt);
            }
        });

        btn_cancelar_reserva.setFont(new Font("Verdana", 0, 14)); // NOI18N
        btn_cancelar_reserva.setIcon(new ImageIcon(getClass().getResource("/imagens/cancelar.png"))); // NOI18N
        btn_cancelar_reserva.setText("Cancelar Reserva");
        btn_cancelar_reserva.setBorder(null);
        btn_cancelar_reserva.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        btn_cancelar_reserva.setHorizontalTextPosition(SwingConstants.RIGHT);
        btn_cancelar_reserva.setOpaque(false);
        btn_cancelar_reserva.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btn_cancelar_reservaActionPerformed(evt);
            }
        });

        jTabbedPane1.setFont(new Font("Verdana", 0, 14)); // NOI18N

        jPanel9.setOpaque(false);

        // Read-only summary panel: the user recorded on the reservation, the computed reservation
        // total and the sum of advance payments already stored.
        jPanel7.setBorder(BorderFactory.createTitledBorder(new LineBorder(new Color(153, 153, 153), 1, true), "Pagamento Antecipado", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Verdana", 0, 12))); // NOI18N
        jPanel7.setOpaque(false);
        jPanel7.setPreferredSize(new Dimension(340, 178));

        jLabel13.setFont(new Font("Verdana", 0, 16));
        jLabel13.setText("Usuário Responsável");

        jScrollPane5.setBorder(null);
        jScrollPane5.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);

        // Shows "user id - user name", and only when the reservation has a user. It is not
        // focusable or editable, so it works as a wrapped label.
        label_usuario.setEditable(false);
        label_usuario.setColumns(20);
        label_usuario.setFont(new Font("Verdana", 1, 23));
        label_usuario.setLineWrap(true);
        label_usuario.setRows(1);
        label_usuario.setTabSize(1);
        label_usuario.setAutoscrolls(false);
        label_usuario.setBorder(null);
        label_usuario.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        label_usuario.setFocusable(false);
        jScrollPane5.setViewportView(label_usuario);

        // The text is written only by CalcularDias. SaveReserva parses it back into the value
        // stored in HOTEIS_SERVICO, so whatever it shows at save time is what gets saved.
        txt_total_reserva.setEditable(false);
        txt_total_reserva.setFont(new Font("Verdana", 1, 24));
        txt_total_reserva.setText("0,00");
        txt_total_reserva.setBorder(null);
        txt_total_reserva.setFocusable(false);
        txt_total_reserva.setOpaque(false);

        jLabel11.setFont(new Font("Verdana", 0, 16));
        jLabel11.setText("Valor total da reserva (R$):");

        jLabel14.setFont(new Font("Verdana", 0, 16));
        jLabel14.setText("Pagamento Antecipado (R$):");

        // Filled once, by the second query in GetInfoReserva, with the total of earlier advance
        // payments. Saving a new payment here does not refresh it.
        txt_total_antecipado.setEditable(false);
        txt_total_antecipado.setFont(new Font("Verdana", 1, 24));
        txt_total_antecipado.setText("0,00");
        txt_total_antecipado.setBorder(null);
        txt_total_antecipado.setFocusable(false);
        txt_total_antecipado.setOpaque(false);

        GroupLayout jPanel7Layout = new GroupLayout(jPanel7);
        jPanel7.setLayout(jPanel7Layout);
        jPanel7Layout.setHorizontalGroup(
            jPanel7Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel7Layout.createSequentialGroup()
                .addGap(10, 10, 10)
                .addGroup(jPanel7Layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jScrollPane5, Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                    .addGroup(jPanel7Layout.createSequentialGroup()
                        .addComponent(jLabel13)
                        .addGap(0, 0, Short.MAX_VALUE)))
            )
            .addGroup(jPanel7Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel7Layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jLabel11)
                    .addComponent(txt_total_reserva, GroupLayout.PREFERRED_SIZE, 227, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel14)
                    .addComponent(txt_total_antecipado, GroupLayout.PREFERRED_SIZE, 227, GroupLayout.PREFERRED_SIZE))
                .addGap(0, 0, Short.MAX_VALUE))
        );
        jPanel7Layout.setVerticalGroup(
            jPanel7Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel7Layout.createSequentialGroup()
                .addGap(5, 5, 5)
                .addComponent(jLabel13)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jScrollPane5, GroupLayout.PREFERRED_SIZE, 42, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jLabel11)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(txt_total_reserva, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(jLabel14)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(txt_total_antecipado, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(5, 5, 5))
        );

        jPanel2.setBorder(BorderFactory.createTitledBorder(new LineBorder(new Color(153, 153, 153), 1, true), "Informações do Hóspede", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Verdana", 0, 12))); // NOI18N
        jPanel2.setOpaque(false);

        jLabel1.setFont(new Font("Verdana", 0, 16));
        jLabel1.setText("Hóspede:");

        // Guest id and name are read-only, so the main guest cannot change in this dialog. The id
        // is still needed: saving refuses an empty id and passes it to the advance-payment call.
        txt_hospede_id.setEditable(false);
        txt_hospede_id.setFont(new Font("Verdana", 0, 16));
        txt_hospede_id.setFocusable(false);
        txt_hospede_id.setOpaque(false);

        txt_hospede_nome.setEditable(false);
        txt_hospede_nome.setFont(new Font("Verdana", 0, 16));
        txt_hospede_nome.setFocusable(false);
        txt_hospede_nome.setOpaque(false);

        jLabel25.setFont(new Font("Verdana", 0, 16));
        jLabel25.setText("Hóspede Responsável:");

        txt_hosp_resp_id.setEditable(false);
        txt_hosp_resp_id.setFont(new Font("Verdana", 0, 16));
        txt_hosp_resp_id.setFocusable(false);
        txt_hosp_resp_id.setOpaque(false);

        // The responsible-guest name stays editable because it serves as the search filter.
        // Pressing Enter runs the same search as the magnifier button.
        txt_hosp_resp_nome.setFont(new Font("Verdana", 0, 16));
        txt_hosp_resp_nome.setOpaque(false);
        txt_hosp_resp_nome.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txt_hosp_resp_nomeKeyPressed(evt);
            }
        });

        jToolBar2.setFloatable(false);
        jToolBar2.setRollover(true);
        jToolBar2.setOpaque(false);

        // The magnifier button opens the guest search with the current name text as its filter.
        btn_hospede_resp.setIcon(new ImageIcon(getClass().getResource("/imagens/lupa.png"))); // NOI18N
        btn_hospede_resp.setFocusable(false);
        btn_hospede_resp.setHorizontalTextPosition(SwingConstants.CENTER);
        btn_hospede_resp.setOpaque(false);
        btn_hospede_resp.setVerticalTextPosition(SwingConstants.BOTTOM);
        btn_hospede_resp.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btn_hospede_respActionPerformed(evt);
            }
        });
        jToolBar2.add(btn_hospede_resp);

        // Row one shows the guest; row two shows the responsible guest with the search toolbar to
        // its right.
        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addGap(5, 5, 5)
                .addGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addComponent(jLabel25)
                        .addGap(0, 0, Short.MAX_VALUE))
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addComponent(jLabel1)
                        .addGap(932, 932, 932))
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING)
                            .addGroup(jPanel2Layout.createSequentialGroup()
                                .addComponent(txt_hospede_id, GroupLayout.PREFERRED_SIZE, 52, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(txt_hospede_nome))
                            .addGroup(jPanel2Layout.createSequentialGroup()
                                .addComponent(txt_hosp_resp_id, GroupLayout.PREFERRED_SIZE, 52, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(txt_hosp_resp_nome)
                                .addGap(9, 9, 9)
                                .addComponent(jToolBar2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                        .addContainerGap())))
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addGap(5, 5, 5)
                .addComponent(jLabel1)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanel2Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(txt_hospede_id, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(txt_hospede_nome, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(10, 10, 10)
                .addComponent(jLabel25)
                .addGap(6, 6, 6)
                .addGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(jPanel2Layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(txt_hosp_resp_id, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(txt_hosp_resp_nome, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addComponent(jToolBar2, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(-1, Short.MAX_VALUE))
        );

        jPanel5.setBorder(BorderFactory.createTitledBorder(new LineBorder(new Color(153, 153, 153), 1, true), "Número de Hóspedes", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Verdana", 0, 12))); // NOI18N
        jPanel5.setOpaque(false);

        jLabel5.setFont(new Font("Verdana", 0, 16));
        jLabel5.setText("Adultos:");

        txt_numero_adultos.setFont(new Font("Verdana", 0, 16));
        // The model allows 0 to 100 in steps of 1. The editor text field is made read-only, so the
        // count can change only through the spinner arrows, and a typed value cannot fall outside
        // the range.
        txt_numero_adultos.setModel(new SpinnerNumberModel(0, 0, 100, 1));
        txt_numero_adultos.getEditor().setBackground(Color.WHITE);
        JFormattedTextField tfa = ((JSpinner.DefaultEditor) txt_numero_adultos.getEditor()).getTextField();
        tfa.setEditable(false);
        tfa.setBackground(Color.WHITE);

        jLabel6.setFont(new Font("Verdana", 0, 16));
        jLabel6.setText("Crianças:");

        txt_numero_criancas.setFont(new Font("Verdana", 0, 16));
        // Same 0 to 100 model and read-only editor for the number of children.
        txt_numero_criancas.setModel(new SpinnerNumberModel(0, 0, 100, 1));
        txt_numero_criancas.getEditor().setBackground(Color.WHITE);
        JFormattedTextField tfc = ((JSpinner.DefaultEditor) txt_numero_criancas.getEditor()).getTextField();
        tfc.setEditable(false);
        tfc.setBackground(Color.WHITE);

        GroupLayout jPanel5Layout = new GroupLayout(jPanel5);
        jPanel5.setLayout(jPanel5Layout);
        jPanel5Layout.setHorizontalGroup(
            jPanel5Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel5Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel5Layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(txt_numero_adultos)
                    .addComponent(txt_numero_criancas)
                    .addGroup(jPanel5Layout.createSequentialGroup()
                        .addGroup(jPanel5Layout.createParallelGroup(Alignment.LEADING)
                            .addComponent(jLabel5)
                            .addComponent(jLabel6))
                        .addGap(0, 51, Short.MAX_VALUE)))
                .addGap(5, 5, 5))
        );
        jPanel5Layout.setVerticalGroup(
            jPanel5Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel5Layout.createSequentialGroup()
                .addGap(5, 5, 5)
                .addComponent(jLabel5)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(txt_numero_adultos)
                .addGap(10, 10, 10)
                .addComponent(jLabel6)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(txt_numero_criancas)
                .addGap(10, 10, 10))
        );

        jPanel4.setBorder(BorderFactory.createTitledBorder(new LineBorder(new Color(153, 153, 153), 1, true), "Quarto", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Verdana", 0, 12))); // NOI18N
        jPanel4.setOpaque(false);

        // Starts as a 70-point bold "0". GetInfoReserva swaps in a 60-point plain font when the
        // room number is longer than four characters, so it fits the 193-pixel-wide label.
        label_quarto_numero.setFont(new Font("Verdana", 1, 70));
        label_quarto_numero.setHorizontalAlignment(SwingConstants.CENTER);
        label_quarto_numero.setText("0");

        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(label_quarto_numero, GroupLayout.PREFERRED_SIZE, 193, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(-1, Short.MAX_VALUE))
        );
        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(label_quarto_numero, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        jPanel6.setBorder(BorderFactory.createTitledBorder(new LineBorder(new Color(153, 153, 153), 1, true), "Valores da Reserva", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Verdana", 0, 12))); // NOI18N
        jPanel6.setOpaque(false);

        jLabel7.setFont(new Font("Verdana", 0, 16));
        jLabel7.setText("Valor da diária (R$):");

        jLabel9.setFont(new Font("Verdana", 0, 16));
        jLabel9.setText("Nº de dias da reserva:");

        label_numero_dias.setFont(new Font("Verdana", 1, 24));
        label_numero_dias.setHorizontalAlignment(SwingConstants.LEFT);
        label_numero_dias.setText("0");

        // The daily rate comes from the room record and cannot be edited. CalcularDias multiplies
        // it by the day count, so it must be loaded before the final recalculation in
        // GetInfoReserva.
        txt_valor_diaria.setEditable(false);
        txt_valor_diaria.setFont(new Font("Verdana", 1, 24));
        txt_valor_diaria.setText("0,00");
        txt_valor_diaria.setBorder(null);
        txt_valor_diaria.setFocusable(false);
        txt_valor_diaria.setOpaque(false);

        jLabel8.setFont(new Font("Verdana", 0, 16));
        jLabel8.setText("Camas de Casal:");

        label_camas_casal.setFont(new Font("Verdana", 1, 24));
        label_camas_casal.setHorizontalAlignment(SwingConstants.LEFT);
        label_camas_casal.setText("0");

        jLabel10.setFont(new Font("Verdana", 0, 16));
        jLabel10.setText("Camas de Solteiro:");

        label_camas_solteiro.setFont(new Font("Verdana", 1, 24));
        label_camas_solteiro.setHorizontalAlignment(SwingConstants.LEFT);
        label_camas_solteiro.setText("0");

        jLabel12.setFont(new Font("Verdana", 0, 16));
        jLabel12.setText("Adicionais:");

        jScrollPane1.setBorder(null);

        // Read-only text filled from the room description column. Word wrap lets long descriptions
        // flow inside the narrow scroll pane.
        txt_adicionais.setEditable(false);
        txt_adicionais.setColumns(20);
        txt_adicionais.setFont(new Font("Verdana", 0, 14));
        txt_adicionais.setLineWrap(true);
        txt_adicionais.setRows(1);
        txt_adicionais.setTabSize(1);
        txt_adicionais.setWrapStyleWord(true);
        txt_adicionais.setBorder(null);
        txt_adicionais.setFocusable(false);
        jScrollPane1.setViewportView(txt_adicionais);

        GroupLayout jPanel6Layout = new GroupLayout(jPanel6);
        jPanel6.setLayout(jPanel6Layout);
        jPanel6Layout.setHorizontalGroup(
            jPanel6Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel6Layout.createSequentialGroup()
                .addGap(15, 15, 15)
                .addGroup(jPanel6Layout.createParallelGroup(Alignment.LEADING, false)
                    .addComponent(jLabel7)
                    .addComponent(label_numero_dias, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jLabel9, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(txt_valor_diaria))
                .addGap(20, 20, 20)
                .addGroup(jPanel6Layout.createParallelGroup(Alignment.TRAILING, false)
                    .addComponent(label_camas_solteiro, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(label_camas_casal, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jLabel8, GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel10, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addGap(20, 20, 20)
                .addGroup(jPanel6Layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(jPanel6Layout.createSequentialGroup()
                        .addComponent(jLabel12)
                        .addGap(0, 0, Short.MAX_VALUE))
                    .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 304, Short.MAX_VALUE))
                .addContainerGap())
        );
        jPanel6Layout.setVerticalGroup(
            jPanel6Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel6Layout.createSequentialGroup()
                .addGap(5, 5, 5)
                .addGroup(jPanel6Layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(jPanel6Layout.createSequentialGroup()
                        .addComponent(jLabel7)
                        .addGap(5, 5, 5)
                        .addComponent(txt_valor_diaria, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(83, 83, 83)
                        .addComponent(jLabel9)
                        .addGap(5, 5, 5)
                        .addComponent(label_numero_dias))
                    .addGroup(jPanel6Layout.createSequentialGroup()
                        .addGroup(jPanel6Layout.createParallelGroup(Alignment.BASELINE)
                            .addComponent(jLabel8)
                            .addComponent(jLabel12))
                        .addGap(5, 5, 5)
                        .addGroup(jPanel6Layout.createParallelGroup(Alignment.LEADING, false)
                            .addGroup(jPanel6Layout.createSequentialGroup()
                                .addComponent(label_camas_casal)
                                .addGap(83, 83, 83)
                                .addComponent(jLabel10)
                                .addGap(5, 5, 5)
                                .addComponent(label_camas_solteiro))
                            .addComponent(jScrollPane1))))
                .addGap(10, 10, 10))
        );

        jPanel3.setBorder(BorderFactory.createTitledBorder(new LineBorder(new Color(153, 153, 153), 1, true), "Check-in / Check-out", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Verdana", 0, 12))); // NOI18N
        jPanel3.setOpaque(false);

        jLabel2.setFont(new Font("Verdana", 0, 16));
        jLabel2.setText("Check-in:");

        jLabel3.setFont(new Font("Verdana", 0, 16));
        jLabel3.setText("Check-out:");

        txt_check_in_hora.setFont(new Font("Verdana", 0, 16));
        // The text field gets an HH:mm formatter and cannot be edited, so users change the time
        // only with the arrows. This keeps the value a Date that the time formatter in the save
        // and calculation code can always format.
        JFormattedTextField tfin = ((JSpinner.DefaultEditor) txt_check_in_hora.getEditor()).getTextField();
            tfin.setText("12:00");
            DefaultFormatterFactory dffin = (DefaultFormatterFactory) tfin.getFormatterFactory();
            DateFormatter formatterin = (DateFormatter) dffin.getDefaultFormatter();
            formatterin.setFormat(new SimpleDateFormat("HH:mm"));
            tfin.setEditable(false);
            tfin.setBackground(Color.WHITE);
            // Any change of the spinner's value runs the recalculation. The handler checks only
            // that the value is non-null, and CalcularDias then checks the dates.
            txt_check_in_hora.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                txt_check_in_horaPropertyChange(null);
            }
        });

        txt_check_in_data.setFont(new Font("Verdana", 0, 16));
        txt_check_in_data.setPreferredSize(new Dimension(95, 25));
        // The chooser fires property changes for more than its date, so the handler checks again
        // that both dates are set before recalculating.
        txt_check_in_data.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                txt_check_in_dataPropertyChange(evt);
            }
        });

        txt_check_out_data.setFont(new Font("Verdana", 0, 16));
        txt_check_out_data.setPreferredSize(new Dimension(95, 25));
        txt_check_out_data.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                txt_check_out_dataPropertyChange(evt);
            }
        });

        txt_check_out_hora.setFont(new Font("Verdana", 0, 16));
        // Same HH:mm read-only setup for the check-out time as for check-in.
        JFormattedTextField tfout = ((JSpinner.DefaultEditor) txt_check_out_hora.getEditor()).getTextField();
            tfout.setText("12:00");
            DefaultFormatterFactory dffout = (DefaultFormatterFactory) tfout.getFormatterFactory();
            DateFormatter formatterout = (DateFormatter) dffout.getDefaultFormatter();
            formatterout.setFormat(new SimpleDateFormat("HH:mm"));
            tfout.setEditable(false);
            tfout.setBackground(Color.WHITE);
            txt_check_out_hora.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                txt_check_out_horaPropertyChange(null);
            }
        });

        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addGap(5, 5, 5)
                .addGroup(jPanel3Layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jLabel3)
                    .addGroup(jPanel3Layout.createParallelGroup(Alignment.TRAILING, false)
                        .addComponent(txt_check_out_data, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 150, Short.MAX_VALUE)
                        .addComponent(jLabel2, GroupLayout.Alignment.LEADING)
                        .addComponent(txt_check_in_data, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addGroup(jPanel3Layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(txt_check_in_hora, GroupLayout.DEFAULT_SIZE, 140, Short.MAX_VALUE)
                    .addComponent(txt_check_out_hora))
                .addContainerGap())
        );
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addGap(5, 5, 5)
                .addComponent(jLabel2)
                .addGap(5, 5, 5)
                .addGroup(jPanel3Layout.createParallelGroup(Alignment.LEADING, false)
                    .addComponent(txt_check_in_hora)
                    .addComponent(txt_check_in_data, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addGap(10, 10, 10)
                .addComponent(jLabel3)
                .addGap(5, 5, 5)
                .addGroup(jPanel3Layout.createParallelGroup(Alignment.LEADING, false)
                    .addComponent(txt_check_out_hora)
                    .addComponent(txt_check_out_data, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addGap(10, 10, 10))
        );

        jPanel8.setBorder(BorderFactory.createTitledBorder(new LineBorder(new Color(153, 153, 153), 1, true), "Pagamento Antecipado", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Verdana", 0, 12))); // NOI18N
        jPanel8.setOpaque(false);

        jLabel15.setFont(new Font("Verdana", 0, 16));
        jLabel15.setText("Valor (R$):");

        jLabel16.setFont(new Font("Verdana", 0, 16));
        jLabel16.setText("Forma de Pagamento:");

        // The text is set to "0,00" before the document is replaced. setDocument swaps in a new
        // Class_Dinheiro_Document in place of the old model, so the "0" set afterwards is the text
        // the field actually holds.
        txt_valor_antecipado.setFont(new Font("Verdana", 0, 16));
        txt_valor_antecipado.setHorizontalAlignment(JTextField.RIGHT);
        txt_valor_antecipado.setText("0,00");
        txt_valor_antecipado.setOpaque(false);
        txt_valor_antecipado.setDocument(new Class_Dinheiro_Document());
        txt_valor_antecipado.setText("0");
        // Selecting all on focus lets a typed amount replace the current value instead of being
        // appended to it.
        txt_valor_antecipado.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                txt_valor_antecipadoFocusGained(evt);
            }
        });

        // The combo box is empty here. GetFormasPag fills it after construction, with a
        // placeholder at index 0 that btn_salvarActionPerformed treats as "no payment method".
        txt_forma_pgto.setFont(new Font("Verdana", 0, 16));

        GroupLayout jPanel8Layout = new GroupLayout(jPanel8);
        jPanel8.setLayout(jPanel8Layout);
        jPanel8Layout.setHorizontalGroup(
            jPanel8Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel8Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel8Layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(txt_valor_antecipado)
                    .addComponent(txt_forma_pgto, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(jPanel8Layout.createSequentialGroup()
                        .addGroup(jPanel8Layout.createParallelGroup(Alignment.LEADING)
                            .addComponent(jLabel15)
                            .addComponent(jLabel16))
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );
        jPanel8Layout.setVerticalGroup(
            jPanel8Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel8Layout.createSequentialGroup()
                .addGap(5, 5, 5)
                .addComponent(jLabel15)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(txt_valor_antecipado, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(jLabel16)
                .addGap(5, 5, 5)
                .addComponent(txt_forma_pgto, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        // Assembles the first tab: guest panel on top, then check-in/out, room and guest-count
        // panels side by side with the values panel below them, and the two payment panels in a
        // right-hand column.
        GroupLayout jPanel9Layout = new GroupLayout(jPanel9);
        jPanel9.setLayout(jPanel9Layout);
        jPanel9Layout.setHorizontalGroup(
            jPanel9Layout.createParallelGroup(Alignment.LEADING)
            .addComponent(jPanel2, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(jPanel9Layout.createSequentialGroup()
                .addGroup(jPanel9Layout.createParallelGroup(Alignment.LEADING, false)
                    .addGroup(jPanel9Layout.createSequentialGroup()
                        .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(jPanel5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addComponent(jPanel6, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanel9Layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jPanel8, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel7, GroupLayout.DEFAULT_SIZE, 294, Short.MAX_VALUE))
            )
        );
        jPanel9Layout.setVerticalGroup(
            jPanel9Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel9Layout.createSequentialGroup()
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addGroup(jPanel9Layout.createParallelGroup(Alignment.TRAILING, false)
                    .addComponent(jPanel4, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel3, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel5, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel8, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(0, 0, 0)
                .addGroup(jPanel9Layout.createParallelGroup(Alignment.LEADING, false)
                    .addComponent(jPanel7, GroupLayout.DEFAULT_SIZE, 244, Short.MAX_VALUE)
                    .addComponent(jPanel6, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addGap(0, 0, Short.MAX_VALUE))
        );

        jTabbedPane1.addTab("Informações Gerais", jPanel9);

        jPanel10.setOpaque(false);

        // The notes panel holds only the text area whose trimmed text SaveReserva stores as
        // HOTEL_HOSP_INF_ADD.
        jPanel11.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(new Color(153, 153, 153)), "Informações Adicionais", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Verdana", 0, 12))); // NOI18N
        jPanel11.setOpaque(false);

        txt_inf_add.setColumns(20);
        txt_inf_add.setFont(new Font("Verdana", 0, 14));
        txt_inf_add.setRows(5);
        jScrollPane2.setViewportView(txt_inf_add);

        GroupLayout jPanel11Layout = new GroupLayout(jPanel11);
        jPanel11.setLayout(jPanel11Layout);
        jPanel11Layout.setHorizontalGroup(
            jPanel11Layout.createParallelGroup(Alignment.LEADING)
            .addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 1015, Short.MAX_VALUE)
        );
        jPanel11Layout.setVerticalGroup(
            jPanel11Layout.createParallelGroup(Alignment.LEADING)
            .addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 546, Short.MAX_VALUE)
        );

        GroupLayout jPanel10Layout = new GroupLayout(jPanel10);
        jPanel10.setLayout(jPanel10Layout);
        jPanel10Layout.setHorizontalGroup(
            jPanel10Layout.createParallelGroup(Alignment.LEADING)
            .addComponent(jPanel11, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        jPanel10Layout.setVerticalGroup(
            jPanel10Layout.createParallelGroup(Alignment.LEADING)
            .addComponent(jPanel11, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        jTabbedPane1.addTab("Outras Informações", jPanel10);

        // The tabs sit above a bottom row holding the save button and the cancel-reservation
        // button.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGap(5, 5, 5)
                .addComponent(btn_salvar, GroupLayout.PREFERRED_SIZE, 89, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(btn_cancelar_reserva, GroupLayout.PREFERRED_SIZE, 167, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, Short.MAX_VALUE))
            .addComponent(jTabbedPane1)
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addComponent(jTabbedPane1, GroupLayout.PREFERRED_SIZE, 601, GroupLayout.PREFERRED_SIZE)
                .addGap(5, 5, 5)
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(btn_salvar, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                    .addComponent(btn_cancelar_reserva, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE))
                .addGap(5, 5, 5))
        );

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        );

        // Fixed starting size; setLocationRelativeTo(null) centres the dialog on the screen.
        setSize(new Dimension(1043, 691));
        setLocationRelativeTo(null);
    }

    /**
     * Validates the form and, if every check passes, saves it. The order is: advance payment, then
     * guest, then both dates, then at least one guest, then check-out later than now, then at
     * least one day, then no overlapping reservation. Only after all of these does it run
     * SaveReserva and, when there is a payment, the payment record. Each failing check shows its
     * own message and stops. Any exception, such as an unparsable amount, ends up in the outer
     * catch and is shown as text.
     */
    private void btn_salvarActionPerformed(ActionEvent evt) {                                           
        try {
            SimpleDateFormat date = new SimpleDateFormat("dd.MM.yyyy");
            SimpleDateFormat time = new SimpleDateFormat("HH:mm");
            SimpleDateFormat timestamp = new SimpleDateFormat("dd.MM.yyyy HH:mm");
            Double valor = 0.00;
            Integer forma_pag = 0;
            boolean info = true;
            // The amount is read in Brazilian style: dots are dropped and the comma becomes the
            // decimal point, so "1.250,50" becomes 1250.50. Empty text throws
            // NumberFormatException, which the outer catch reports.
            if (Double.parseDouble(txt_valor_antecipado.getText().replace(".", "").replace(",", ".")) > 0) {
                // Index 0 is the "Sem Pagamento" placeholder, so a positive amount with the
                // placeholder selected is refused, and so is a real method with a zero amount.
                if (txt_forma_pgto.getSelectedIndex() <= 0) {
                    info = false;
                    JOptionPane.showMessageDialog(null, "Selecione a Forma de Pagamento!");
                } else {
                    valor = Double.parseDouble(txt_valor_antecipado.getText().replace(".", "").replace(",", "."));
                    // The payment id is the part of the item before " -", with non-digits removed.
                    // For example "3 - Cartão" becomes "3", so forma_pag is 3. Items come from
                    // GetFormasPag in the form "id - description".
                    forma_pag = Integer.parseInt(String.valueOf(txt_forma_pgto.getSelectedItem()).substring(0, String.valueOf(txt_forma_pgto.getSelectedItem()).indexOf(" -")).replaceAll("[^0-9]", ""));
                }
            } else if (txt_forma_pgto.getSelectedIndex() > 0) {
                info = false;
                JOptionPane.showMessageDialog(null, "Informe o valor do pagamento!");
            }
            // info is still true only when the amount and the payment method agree: both set, or
            // both empty.
            if (info) {
                if (!txt_hospede_id.getText().trim().isEmpty()) {
                    if (txt_check_in_data.getDate() == null || txt_check_out_data.getDate() == null) {
                        JOptionPane.showMessageDialog(null, "Informe a data de check-in e a data de check-out!");
                    } else if (Integer.parseInt(String.valueOf(txt_numero_adultos.getValue())) <= 0 && Integer.parseInt(String.valueOf(txt_numero_criancas.getValue())) <= 0) {
                        JOptionPane.showMessageDialog(null, "Informe o número de hóspedes no quarto!");
                    } else {
                        // The check-out date and the spinner time are joined as "dd.MM.yyyy HH:mm"
                        // and parsed into one instant. The current time goes through the same
                        // format, which drops its seconds, so both values are compared to the
                        // minute.
                        Timestamp checkout = new Timestamp(timestamp.parse(date.format(txt_check_out_data.getDate()) + " " + time.format(txt_check_out_hora.getValue())).getTime());
                        Timestamp data = new Timestamp(timestamp.parse(timestamp.format(new java.util.Date())).getTime());
                        if (checkout.after(data)) {
                            // Relies on the day count that CalcularDias last wrote to the label. A
                            // same-day stay with a positive hour difference already counts as 1
                            // there.
                            if (Integer.parseInt(label_numero_dias.getText()) > 0) {
                                // VerificaReservas shows its own conflict or error message, so a
                                // false result needs no message here.
                                if (VerificaReservas()) {
                                    if (SaveReserva()) {
                                        // The advance payment is recorded only after the
                                        // reservation update has succeeded, and only when both a
                                        // positive amount and a real payment id were collected
                                        // above.
                                        if (valor > 0 && forma_pag > 0) {
                                           Class_Pagamento_Antecipado.Pagamento_Antecipado(RESERVA_ID,Integer.parseInt(txt_hospede_id.getText()), valor,forma_pag);
                                        }
                                        // Only after a successful save does it refresh the room
                                        // labels, confirm to the user and close the dialog.
                                        Class_Exibe_Quartos.RepaintLabels();
                                        JOptionPane.showMessageDialog(null, "Reserva alterada com sucesso!");
                                        dispose();
                                    }else{
                                    JOptionPane.showMessageDialog(null, "Falha ao alterar a reserva!");
                                   }
                                }
                            } else {
                                JOptionPane.showMessageDialog(null, "A reserva deve ser de pelo menos 1 dia!");
                            }
                        } else {
                            JOptionPane.showMessageDialog(null, "A data de check-out deve ser superior a data atual!");
                        }
                    }
                } else {
                    JOptionPane.showMessageDialog(null, "Informe um hóspede!");
                }
            }
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, e.toString());
        }
    }                                          

    /**
     * Recalculates only when both dates are present. Choosing one date while the other is empty
     * leaves the earlier count in place.
     */
    private void txt_check_out_dataPropertyChange(PropertyChangeEvent evt) {                                                  
        if (txt_check_in_data.getDate() != null && txt_check_out_data.getDate() != null) {
            CalcularDias();
        }
    }                                                 

    private void txt_check_in_dataPropertyChange(PropertyChangeEvent evt) {                                                 
        if (txt_check_in_data.getDate() != null && txt_check_out_data.getDate() != null) {
            CalcularDias();
        }
    }                                                

    private void formWindowOpened(WindowEvent evt) {                                  
        
    }                                 

    /**
     * After the user confirms, the reservation id is copied into the static field of the
     * cancellation dialog before that dialog is built. This dialog is disposed first, and the
     * modal cancellation dialog then blocks until it closes.
     */
    private void btn_cancelar_reservaActionPerformed(ActionEvent evt) {                                            
       if (JOptionPane.showConfirmDialog(null, "Deseja cancelar essa reserva?", "PERGUNTA DO SISTEMA", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION) {
            Interface_Motivo_Cancelamento.RESERVA_ID = RESERVA_ID;
            dispose();
            Interface_Motivo_Cancelamento view = new Interface_Motivo_Cancelamento(null,true);
            view.setVisible(true);
       }
    }                                           

    /**
     * Runs on any non-null time value; CalcularDias itself resets the count to 0 when a date is
     * missing.
     */
    private void txt_check_in_horaPropertyChange(PropertyChangeEvent evt) {                                                 
         if (txt_check_in_hora.getValue() != null) {
            CalcularDias();
         }
    }                                                

    /**
     * Same as the check-in time handler, for the check-out time.
     */
    private void txt_check_out_horaPropertyChange(PropertyChangeEvent evt) {                                                  
        if (txt_check_out_hora.getValue() != null) {
            CalcularDias();
         }
    }                                                 

    /**
     * Enter in the name field runs the search directly, with a null event, which the search
     * handler never reads.
     */
    private void txt_hosp_resp_nomeKeyPressed(KeyEvent evt) {                                              
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
                btn_hospede_respActionPerformed(null);
        }
    }                                             

    /**
     * The two static fields of Interface_Busca_Hospede are set before the dialog is constructed,
     * so they must be assigned first. The modal dialog then blocks here until closed. The
     * responsible guest's id and name are in protected static fields of this class, and
     * SaveReserva stores whatever id is in txt_hosp_resp_id at save time.
     */
    private void btn_hospede_respActionPerformed(ActionEvent evt) {                                                 
       Interface_Busca_Hospede.FIELD = 3;
       Interface_Busca_Hospede.FILTRO = txt_hosp_resp_nome.getText().trim();
       Interface_Busca_Hospede view = new Interface_Busca_Hospede(null,true);
       view.setVisible(true);
    }                                                

    /**
     * Selects the whole amount so the next keystroke replaces it.
     */
    private void txt_valor_antecipadoFocusGained(FocusEvent evt) {                                                 
        txt_valor_antecipado.selectAll();
    }                                                

    /**
     * Computes the day count and the reservation total from the two dates, the two times and the
     * daily rate. Each date is cut to midnight and the whole days between them are counted. When
     * that count is not positive, the times decide: a later check-out hour on the calendar gives
     * one day, otherwise zero. The total is the daily rate times the count. A parse failure is
     * shown in a dialog, and the labels keep their earlier values.
     */
    private static void CalcularDias() {
        try {
            if (txt_check_in_data.getDate() != null && txt_check_out_data.getDate() != null) {
                SimpleDateFormat df = new SimpleDateFormat("dd.MM.yyyy");
                SimpleDateFormat time = new SimpleDateFormat("HH:mm");
                // Formatting and then parsing with a date-only pattern removes the time of day, so
                // both dates fall at local midnight before they are subtracted.
                java.util.Date in = df.parse(df.format(txt_check_in_data.getDate()));
                java.util.Date out = df.parse(df.format(txt_check_out_data.getDate()));
                // The times are parsed with HH:mm only, so both land on the same base day and
                // their difference is just the clock gap.
                Time hora_check_in = new Time(time.parse(time.format(txt_check_in_hora.getValue())).getTime());
                Time hora_check_out = new Time(time.parse(time.format(txt_check_out_hora.getValue())).getTime());
                long milisecondBegin = hora_check_in.getTime();
                long milisecondEnd = hora_check_out.getTime();
                // Whole hours between the check-in and check-out times, with integer division
                // dropping the remainder. For example 10:00 to 14:00 gives 4, 10:00 to 10:30 gives
                // 0 and 14:00 to 10:00 gives -4.
                long diferencaHoras = (milisecondEnd - milisecondBegin) / (1000 * 60 * 60);
                System.out.println("diferencaHoras " + diferencaHoras);
                // For example, check-in on day 10 and check-out on day 12, both at midnight, give
                // 48 h + 1 h = 49 h, which divides down to 2 days. The extra hour keeps a span one
                // hour short of whole days, as around a daylight-saving change, from losing a day.
                long dt = (out.getTime() - in.getTime()) + (1000 * 60 * 60); // one hour added before dividing into whole days
                long dias = dt / (1000 * 60 * 60 * 24);
                // With a positive count, for example a rate of "150,00" and 2 days, 150.00 × 2 =
                // 300.0 is formatted with two decimals and stripped to the digits "30000". That
                // digit string is then written into a fresh Class_Dinheiro_Document.
                if (dias > 0) {
                    label_numero_dias.setText(String.valueOf(dias));                
                    txt_total_reserva.setDocument(new Class_Dinheiro_Document());
                    txt_total_reserva.setText((String.format("%.02f", Double.parseDouble(txt_valor_diaria.getText().replace(".", "").replace(",", ".")) * dias)).replaceAll("[^0-9]", ""));
                }else{
                    // Reached when check-out is on the same day as check-in or earlier. Only a
                    // positive whole-hour gap between the times on the same day turns this into
                    // one day; otherwise the count and total go back to zero.
                    if (diferencaHoras > 0 && !out.before(in)) {
                        label_numero_dias.setText("1");
                        txt_total_reserva.setDocument(new Class_Dinheiro_Document());
                        txt_total_reserva.setText((String.format("%.02f", Double.parseDouble(txt_valor_diaria.getText().replace(".", "").replace(",", ".")) * 1)).replaceAll("[^0-9]", ""));
                    }else{
                        label_numero_dias.setText("0");
                        txt_total_reserva.setText("0,00");
                    }
                }
            } else {
                label_numero_dias.setText("0");
                txt_total_reserva.setText("0,00");
            }

        } catch (ParseException e) {
            JOptionPane.showMessageDialog(null, e.toString());
        }
    }

    /**
     * Loads the reservation picked by RESERVA_ID into the form. It also reads the total of earlier
     * advance payments and then recalculates. Only the first row is used, and when no row matches,
     * every field keeps its previous content. Number, SQL and parse errors are shown in a dialog,
     * and whatever was filled before the error stays on screen.
     */
    private static void GetInfoReserva() {
        try {
            SimpleDateFormat date = new SimpleDateFormat("dd.MM.yyyy");
            SimpleDateFormat time = new SimpleDateFormat("HH:mm");
            // The guest and the room are inner joins, so the reservation must have both to be
            // found. The responsible guest and the user are left joins and may come back null. The
            // 17 columns are read by position below, so their order here must match the getter
            // indexes.
            try (Connection conn = Class_Conexao.GetConnection(); PreparedStatement Pstmt = conn.prepareStatement("select CLIENTES.CLIENTE_ID, CLIENTES.CLIENTE_NOME, HOTEL_HOSP_CHECKIN, HOTEL_HOSP_CHECKOUT, HOTEL_QUARTO_NUMERO, HOTEL_HOSP_ADULTOS, HOTEL_HOSP_CRIANCAS, HOTEL_QUARTO_CAMA_CASAL, HOTEL_QUARTO_CAMA_SOLTEIRO, HOTEL_QUARTO_VALOR_DIARIA, HOTEL_QUARTO_DESCRICAO, HOTEL_HOSP_QUARTO, CLIENTES_A.CLIENTE_ID, CLIENTES_A.CLIENTE_NOME, USER_ID, USER_NAME, HOTEL_HOSP_INF_ADD from HOTEIS_HOSPEDAGENS inner join CLIENTES on CLIENTES.CLIENTE_ID = HOTEIS_HOSPEDAGENS.HOTEL_HOSP_HOSPEDE left join CLIENTES CLIENTES_A on CLIENTES_A.CLIENTE_ID = HOTEIS_HOSPEDAGENS.HOTEL_HOSP_HOSP_RESP inner join HOTEIS_QUARTOS on HOTEIS_QUARTOS.HOTEL_QUARTO_ID = HOTEIS_HOSPEDAGENS.HOTEL_HOSP_QUARTO left join USERS on USERS.USER_ID = HOTEIS_HOSPEDAGENS.HOTEL_HOSP_USER where HOTEIS_HOSPEDAGENS.HOTEL_HOSP_ID='" + RESERVA_ID + "'")) {
                try (ResultSet rs = Pstmt.executeQuery()) {
                    if (rs.next()) {
                        txt_hospede_id.setText(rs.getString(1));
                        txt_hospede_nome.setText(rs.getString(2));
                        // The same stored value fills both the date chooser and the time spinner,
                        // each taking only its own part through the matching format.
                        txt_check_in_data.setDate(date.parse(date.format(rs.getTime(3))));
                        txt_check_in_hora.setValue(time.parse(time.format(rs.getTime(3))));
                        txt_check_out_data.setDate(date.parse(date.format(rs.getTime(4))));
                        txt_check_out_hora.setValue(time.parse(time.format(rs.getTime(4))));
                        // This reads the length of the room number directly, so a null room number
                        // would throw here.
                        if (rs.getString(5).length() > 4) {
                            label_quarto_numero.setFont(new Font("Verdana", 0, 60));
                        }
                        label_quarto_numero.setText(rs.getString(5));
                        txt_numero_adultos.setValue(rs.getInt(6));
                        txt_numero_criancas.setValue(rs.getInt(7));
                        label_camas_casal.setText(rs.getString(8));
                        label_camas_solteiro.setText(rs.getString(9));
                        // The rate goes into a new money document as a digit string. For example
                        // 85.5 is formatted to two decimals and stripped to "8550".
                        txt_valor_diaria.setDocument(new Class_Dinheiro_Document());
                        txt_valor_diaria.setText((String.format("%.02f", rs.getDouble(10))).replaceAll("[^0-9]", ""));
                        txt_adicionais.setText(rs.getString(11));
                        QUARTO_ID = rs.getInt(12);
                        txt_hosp_resp_id.setText(rs.getString(13));
                        txt_hosp_resp_nome.setText(rs.getString(14));
                        // Column 15 is the user id from the left join, and the label is filled
                        // only when a user is linked. Otherwise it keeps its previous text.
                        if (rs.getString(15) != null) {
                            label_usuario.setText(rs.getString(15) + " - " + rs.getString(16));
                        }
                        txt_inf_add.setText(rs.getString(17));
                    }
                }
            }
            
            // Sums the initial values of the receivables linked to this reservation. With no rows,
            // SQL returns NULL, getDouble turns it into 0, and the field receives the digits
            // "000".
            try (Connection conn = Class_Conexao.GetConnection(); PreparedStatement Pstmt = conn.prepareStatement("select sum(CONTA_REC_VALOR_INI) from CONTAS_RECEBER where CONTA_REC_HOSP_ID = '"+RESERVA_ID+"'")) {
                try (ResultSet rs = Pstmt.executeQuery()) {
                    if (rs.next()) {
                        txt_total_antecipado.setDocument(new Class_Dinheiro_Document());
                        txt_total_antecipado.setText((String.format("%.02f", rs.getDouble(1))).replaceAll("[^0-9]", ""));
                    }
                }
            }
            // Needed even though setting the dates above already fired CalcularDias, because those
            // calls ran before the daily rate was loaded and so used the default zero rate.
            CalcularDias();
        } catch (NumberFormatException | SQLException | ParseException e) {
            JOptionPane.showMessageDialog(null, e.toString());
        }
    }

    /**
     * Writes the edited reservation back, then sets the service value to the current total and
     * updates the room status. It returns false, after showing the error, when an exception is
     * caught. Otherwise it returns what UpdateStatusQuarto returns. Each statement opens its own
     * connection from Class_Conexao.
     */
    private static boolean SaveReserva() {
        boolean info = true;
        try {
            SimpleDateFormat date = new SimpleDateFormat("dd.MM.yyyy");
            SimpleDateFormat time = new SimpleDateFormat("HH:mm");
            SimpleDateFormat timestamp = new SimpleDateFormat("dd.MM.yyyy HH:mm");
            try (Connection conn = Class_Conexao.GetConnection(); PreparedStatement Pstmt = conn.prepareStatement("update HOTEIS_HOSPEDAGENS set HOTEL_HOSP_CHECKIN=?, HOTEL_HOSP_CHECKOUT=?, HOTEL_HOSP_ADULTOS=?, HOTEL_HOSP_CRIANCAS=?, HOTEL_HOSP_USER=?, HOTEL_HOSP_HOSP_RESP=?, HOTEL_HOSP_INF_ADD=? where HOTEL_HOSP_ID='" + RESERVA_ID + "'")) {
                // Check-in and check-out are rebuilt from their date and time widgets as
                // "dd.MM.yyyy HH:mm", the same way btn_salvarActionPerformed builds check-out, so
                // seconds are always zero.
                Pstmt.setTimestamp(1, new Timestamp(timestamp.parse(date.format(txt_check_in_data.getDate()) + " " + time.format(txt_check_in_hora.getValue())).getTime()));
                Pstmt.setTimestamp(2, new Timestamp(timestamp.parse(date.format(txt_check_out_data.getDate()) + " " + time.format(txt_check_out_hora.getValue())).getTime()));
                Pstmt.setInt(3, Integer.parseInt(String.valueOf(txt_numero_adultos.getValue())));
                Pstmt.setInt(4, Integer.parseInt(String.valueOf(txt_numero_criancas.getValue())));
                // The saved user is whatever Class_Variaveis_Hoteis.USER_ID holds, so the
                // reservation is attributed to whoever edits it last.
                Pstmt.setInt(5, Class_Variaveis_Hoteis.USER_ID);
                // The responsible guest is optional. Blank text stores SQL NULL, and anything else
                // must parse as an integer or the save fails with NumberFormatException.
                if (!txt_hosp_resp_id.getText().trim().isEmpty()) {
                 Pstmt.setInt(6, Integer.parseInt(txt_hosp_resp_id.getText().trim()));
                }else{
                 Pstmt.setNull(6, java.sql.Types.INTEGER);
                 }
                Pstmt.setString(7, txt_inf_add.getText().trim());
                Pstmt.executeUpdate();
            }
            // Only the service row whose HOTEL_SERVICO_SERVICE is '1' gets the new total and user.
            // Other services on the same reservation are left as they are.
            try (Connection conn = Class_Conexao.GetConnection(); PreparedStatement Pstmt = conn.prepareStatement("update HOTEIS_SERVICO set HOTEL_SERVICO_USER=?,HOTEL_SERVICO_VALOR=? where HOTEL_SERVICO_HOSPEDAGEM='" + RESERVA_ID + "' and HOTEL_SERVICO_SERVICE='1'")) {
                Pstmt.setInt(1, Class_Variaveis_Hoteis.USER_ID);
                // Parses the total shown in the form with the same dot-and-comma rule, for example
                // "1.250,00" becomes 1250.00. The stored value therefore depends on the text the
                // money document holds.
                Pstmt.setDouble(2, Double.parseDouble(txt_total_reserva.getText().replace(".", "").replace(",", ".")));
                Pstmt.execute();
            }
            info = UpdateStatusQuarto();
        } catch (NumberFormatException | SQLException | ParseException e) {
            info = false;
            JOptionPane.showMessageDialog(null, e.toString());
        }
        return info;
    }

    /**
     * Sets the room's status from whether check-in, taken to the minute, is already in the past:
     * status 2 if the current minute is after check-in, otherwise 3. It returns false and shows
     * the error when the SQL or a date parse fails.
     */
    private static boolean UpdateStatusQuarto() {
        boolean info = true;
        try {
            SimpleDateFormat date = new SimpleDateFormat("dd.MM.yyyy");
            SimpleDateFormat time = new SimpleDateFormat("HH:mm");
            SimpleDateFormat timestamp = new SimpleDateFormat("dd.MM.yyyy HH:mm");
            Timestamp checkin = new Timestamp(timestamp.parse(date.format(txt_check_in_data.getDate()) + " " + time.format(txt_check_in_hora.getValue())).getTime());
            Timestamp data = new Timestamp(timestamp.parse(timestamp.format(new java.util.Date())).getTime());
            try (Connection conn = Class_Conexao.GetConnection(); PreparedStatement Pstmt = conn.prepareStatement("update HOTEIS_QUARTOS set HOTEL_QUARTO_STATUS=? where HOTEL_QUARTO_ID='" + QUARTO_ID + "'")) {
                // after is strict, so a check-in exactly at the current minute still takes the
                // else branch.
                if (data.after(checkin)) {       
                    Pstmt.setInt(1, 2);
                } else {
                   Pstmt.setInt(1, 3);
                }
                Pstmt.executeUpdate();
            }
        } catch (SQLException | ParseException e) {
            info = false;
            JOptionPane.showMessageDialog(null, e.toString());
        }
        return info;
    }

    /**
     * Returns true when the edited stay does not overlap any other reservation in the same room
     * whose status is 'AUT'; the reservation being edited is excluded by id. A stay passes only if
     * both its ends fall before the other's check-in or both fall after the other's check-out.
     * Everything else, equal boundary minutes included, is a conflict. It shows a message and
     * stops at the first conflict, and any exception also yields false.
     */
    private static boolean VerificaReservas() {
        boolean info = true;

        try {
        SimpleDateFormat date = new SimpleDateFormat("dd.MM.yyyy");
        SimpleDateFormat time = new SimpleDateFormat("HH:mm");
        SimpleDateFormat timestamp = new SimpleDateFormat("dd.MM.yyyy HH:mm");
        Timestamp checkin = new Timestamp(timestamp.parse(date.format(txt_check_in_data.getDate()) + " " + time.format(txt_check_in_hora.getValue())).getTime());
        Timestamp checkout = new Timestamp(timestamp.parse(date.format(txt_check_out_data.getDate()) + " " + time.format(txt_check_out_hora.getValue())).getTime());
        try (Connection conn = Class_Conexao.GetConnection(); PreparedStatement Pstmt = conn.prepareStatement("select HOTEL_HOSP_CHECKIN, HOTEL_HOSP_CHECKOUT from HOTEIS_HOSPEDAGENS where HOTEL_HOSP_QUARTO='" + QUARTO_ID + "' and HOTEL_HOSP_STATUS='AUT' and HOTEL_HOSP_ID <> '" + RESERVA_ID + "'")) {
            try (ResultSet rs = Pstmt.executeQuery()) {
                while (rs.next()) {
                    // Stored times go through the minute format so they compare at the same
                    // precision as the form values. For example, another stay ends on day 12 at
                    // 12:00 and this one starts on day 12 at 12:00. The start is not after that
                    // end, so the rule treats it as a clash.
                    if (checkin.before(timestamp.parse(timestamp.format(rs.getTimestamp(1)))) && checkout.before(timestamp.parse(timestamp.format(rs.getTimestamp(1))))) {
                        info = true;
                    } else if (checkin.after(timestamp.parse(timestamp.format(rs.getTimestamp(2)))) && checkout.after(timestamp.parse(timestamp.format(rs.getTimestamp(2))))) {
                        info = true;
                    } else {
                        info = false;
                        JOptionPane.showMessageDialog(null, "Já existe uma reserva para esse quarto no período de datas informado!");
                        break;
                    }
                }
            }
        }
        } catch (HeadlessException | SQLException | ParseException e) {
          info = false;
          JOptionPane.showMessageDialog(null, e.toString());
        }
        return info;
    }
   
    /**
     * Rebuilds the payment list. It clears the combo box, adds the "Sem Pagamento" placeholder at
     * index 0, appends "id - description" for each row in table order, and selects the
     * placeholder. The save logic depends on this format to pull out the id. On error the message
     * is shown, and the box keeps whatever items were added before the failure.
     */
    private static void GetFormasPag() {
        try {          
                   try (Connection conn = Class_Conexao.GetConnection(); PreparedStatement Pstmt = conn.prepareStatement("select FORMA_PAG_ID, FORMA_PAG_DESC from FORMAS_PAGAMENTO")) {
                       try (ResultSet rs = Pstmt.executeQuery()) {
                           txt_forma_pgto.removeAllItems();
                           txt_forma_pgto.addItem("Sem Pagamento");
                           while (rs.next()) {
                               txt_forma_pgto.addItem(rs.getString(1) + " - " + rs.getString(2));
                           }
                           txt_forma_pgto.setSelectedIndex(0);
                       }
                   }
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, e.toString());
        }
    }

    /**
     * Standalone launch for this dialog. It applies the Windows look and feel when it is
     * installed, otherwise it logs any failure and continues with the default. It then creates the
     * dialog on the event thread and exits the process when the window closes.
     */
    public static void main(String args[]) {
 
        try {
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Windows".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException | javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(Interface_Editar_Reserva.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
  
        EventQueue.invokeLater(() -> {
            Interface_Editar_Reserva dialog = new Interface_Editar_Reserva(new javax.swing.JFrame(), true);
            dialog.addWindowListener(new WindowAdapter() {
                public void windowClosing(WindowEvent e) {
                    System.exit(0);
                }
            });
            dialog.setVisible(true);
        });
    }

    private JButton btn_hospede_resp;
    private JButton btn_salvar;
    private JButton btn_cancelar_reserva;
    private JLabel jLabel1;
    private JLabel jLabel10;
    private JLabel jLabel11;
    private JLabel jLabel12;
    private JLabel jLabel13;
    private JLabel jLabel14;
    private JLabel jLabel15;
    private JLabel jLabel16;
    private JLabel jLabel2;
    private JLabel jLabel25;
    private JLabel jLabel3;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JPanel jPanel1;
    private JPanel jPanel10;
    private JPanel jPanel11;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JPanel jPanel6;
    private JPanel jPanel7;
    private JPanel jPanel8;
    private JPanel jPanel9;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane5;
    private JTabbedPane jTabbedPane1;
    private JToolBar jToolBar2;
    /**
     * The form components below are static so the static loading, calculating and saving helpers
     * can reach them. Building a new dialog reassigns all of them. The protected ones can be read
     * and written from other classes in the hoteis package.
     */
    private static JLabel label_camas_casal;
    private static JLabel label_camas_solteiro;
    private static JLabel label_numero_dias;
    private static JLabel label_quarto_numero;
    private static JTextArea label_usuario;
    private static JTextArea txt_adicionais;
    private static JDateChooser txt_check_in_data;
    private static JSpinner txt_check_in_hora;
    private static JDateChooser txt_check_out_data;
    private static JSpinner txt_check_out_hora;
    private static JComboBox<String> txt_forma_pgto;
    protected static JTextField txt_hosp_resp_id;
    protected static JTextField txt_hosp_resp_nome;
    protected static JTextField txt_hospede_id;
    protected static JTextField txt_hospede_nome;
    private static JTextArea txt_inf_add;
    private static JSpinner txt_numero_adultos;
    private static JSpinner txt_numero_criancas;
    private static JTextField txt_total_antecipado;
    private static JTextField txt_total_reserva;
    protected static JTextField txt_valor_antecipado;
    private static JTextField txt_valor_diaria;

}
