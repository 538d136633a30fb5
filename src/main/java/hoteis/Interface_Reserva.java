/*
 * Collects a new room reservation in a modal dialog and writes it to the database. The constructor
 * builds the widgets, then fills the room panel, the current user and the payment-method list
 * using the static QUARTO_ID and Class_Variaveis_Hoteis.USER_ID. Date, hour and daily-rate
 * listeners all lead into CalcularDias, which keeps the day count and the total current in
 * label_numero_dias and txt_total_reserva. Saving runs a fixed chain of checks, then
 * VerificaReservas for overlaps, then SaveReserva, which inserts the stay and a service row and
 * may update the room status, and finally records any advance payment. The data widgets are static
 * fields, so the static helpers read and write them directly.
 */
package hoteis;

import banco_de_dados.Class_Conexao;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.HeadlessException;
import java.awt.event.KeyEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JFormattedTextField;
import javax.swing.JOptionPane;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.ScrollPaneConstants;
import javax.swing.SpinnerDateModel;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;
import javax.swing.text.DateFormatter;
import javax.swing.text.DefaultFormatterFactory;

import plugins.Class_Dinheiro_Document;

import variaveis.Class_Variaveis_Hoteis;

/**
 * Every data-bearing widget is declared static further down, so all instances share one set;
 * constructing a second dialog replaces the widgets that the static helpers work on.
 */
public class Interface_Reserva extends javax.swing.JDialog {

    /**
     * Room being reserved. GetInfoQuarto reads it in the constructor, and VerificaReservas,
     * SaveReserva and UpdateStatusQuarto read it again at save time, so it must be assigned before
     * the dialog is constructed and left unchanged while the dialog is open.
     */
    protected static Integer QUARTO_ID = null;
    
    /**
     * Order matters: initComponents must run first because the three loaders write into the static
     * widgets it creates. The check-in copy comes last, and its date event calls CalcularDias,
     * which resets the count to 0 while no check-out date exists.
     */
    public Interface_Reserva(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        GetInfoQuarto();
        GetInfoUser();
        GetFormasPag();
        // Pre-fills check-in with the date held by Interface_Hoteis.txt_data_checkin when that
        // frame exists and the field has one; otherwise the current date set in initComponents
        // stays.
        if(Interface_Hoteis.txt_data_checkin != null && Interface_Hoteis.txt_data_checkin.getDate() != null){
            txt_check_in_data.setDate(Interface_Hoteis.txt_data_checkin.getDate());
        }
        // Requests focus for the guest name field; formWindowOpened later moves focus to the
        // room-number label once the window is shown.
        txt_hospede_nome.grabFocus();
    }

    /**
     * Builds and lays out the two tabs and the Save button, connects every listener to the
     * handlers below and applies the defaults: today as check-in date, 12:00 for both hours, zero
     * guests and zero amounts.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        jPanel1 = new javax.swing.JPanel();
        btn_salvar = new javax.swing.JButton();
        jTabbedPane1 = new javax.swing.JTabbedPane();
        jPanel9 = new javax.swing.JPanel();
        jPanel2 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        txt_hospede_id = new javax.swing.JTextField();
        txt_hospede_nome = new javax.swing.JTextField();
        jToolBar1 = new javax.swing.JToolBar();
        btn_hospede = new javax.swing.JButton();
        jLabel25 = new javax.swing.JLabel();
        txt_hosp_resp_id = new javax.swing.JTextField();
        txt_hosp_resp_nome = new javax.swing.JTextField();
        jToolBar2 = new javax.swing.JToolBar();
        btn_hospede_resp = new javax.swing.JButton();
        jPanel3 = new javax.swing.JPanel();
        jLabel2 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        // Initial value for the check-in hour: today at 12:00. Seconds and milliseconds keep the
        // current clock values, but every later use formats through HH:mm and drops them.
        Calendar cal_in = new GregorianCalendar();
        cal_in.set(Calendar.HOUR_OF_DAY, 12);
        cal_in.set(Calendar.MINUTE, 00);
        // The HOUR_OF_DAY step makes the arrows move the value one hour at a time; no lower or
        // upper bound is set.
        SpinnerDateModel sm_in = new SpinnerDateModel(cal_in.getTime(), null, null, Calendar.HOUR_OF_DAY);
        txt_check_in_hora = new javax.swing.JSpinner(sm_in);
        txt_check_in_data = new com.toedter.calendar.JDateChooser();
        txt_check_out_data = new com.toedter.calendar.JDateChooser();
        Calendar cal_out = new GregorianCalendar();
        cal_out.set(Calendar.HOUR_OF_DAY, 12);
        cal_out.set(Calendar.MINUTE, 00);
        // Same 12:00 start and one-hour step as the check-in spinner.
        SpinnerDateModel sm_out = new SpinnerDateModel(cal_out.getTime(), null, null, Calendar.HOUR_OF_DAY);
        txt_check_out_hora = new javax.swing.JSpinner(sm_out);
        jPanel6 = new javax.swing.JPanel();
        jLabel7 = new javax.swing.JLabel();
        jLabel9 = new javax.swing.JLabel();
        label_numero_dias = new javax.swing.JLabel();
        txt_valor_diaria = new javax.swing.JTextField();
        label_camas_casal = new javax.swing.JLabel();
        jLabel8 = new javax.swing.JLabel();
        label_camas_solteiro = new javax.swing.JLabel();
        jLabel10 = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        txt_adicionais = new javax.swing.JTextArea();
        jLabel12 = new javax.swing.JLabel();
        jPanel8 = new javax.swing.JPanel();
        jLabel14 = new javax.swing.JLabel();
        jLabel15 = new javax.swing.JLabel();
        txt_valor_antecipado = new javax.swing.JTextField();
        txt_forma_pgto = new javax.swing.JComboBox<>();
        jPanel7 = new javax.swing.JPanel();
        jLabel13 = new javax.swing.JLabel();
        jScrollPane5 = new javax.swing.JScrollPane();
        label_usuario = new javax.swing.JTextArea();
        txt_total_reserva = new javax.swing.JTextField();
        jLabel11 = new javax.swing.JLabel();
        jPanel4 = new javax.swing.JPanel();
        label_quarto_numero = new javax.swing.JLabel();
        jPanel5 = new javax.swing.JPanel();
        jLabel5 = new javax.swing.JLabel();
        txt_numero_adultos = new javax.swing.JSpinner();
        jLabel6 = new javax.swing.JLabel();
        txt_numero_criancas = new javax.swing.JSpinner();
        jPanel10 = new javax.swing.JPanel();
        jPanel11 = new javax.swing.JPanel();
        jScrollPane2 = new javax.swing.JScrollPane();
        txt_inf_add = new javax.swing.JTextArea();

        // Closing disposes the dialog; only the standalone launcher in main adds an exit on close.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Nova Reserva");
        // Opening the window calls formWindowOpened, which moves focus to the room-number label.
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowOpened(java.awt.event.WindowEvent evt) {
                formWindowOpened(evt);
            }
        });

        jPanel1.setBackground(new java.awt.Color(255, 255, 255));

        btn_salvar.setFont(new java.awt.Font("Verdana", 0, 14)); // NOI18N
        btn_salvar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/salvar.png"))); // NOI18N
        btn_salvar.setText("Salvar");
        btn_salvar.setBorder(null);
        btn_salvar.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        btn_salvar.setHorizontalTextPosition(SwingConstants.RIGHT);
        btn_salvar.setOpaque(false);
        // Save runs the whole validation and persistence chain in btn_salvarActionPerformed.
        btn_salvar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btn_salvarActionPerformed(evt);
            }
        });

        jTabbedPane1.setBackground(new java.awt.Color(252, 252, 252));
        jTabbedPane1.setFont(new java.awt.Font("Verdana", 0, 14)); // NOI18N

        jPanel9.setOpaque(false);

        jPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder(new LineBorder(new java.awt.Color(153, 153, 153), 1, true), "Informações do Hóspede", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Verdana", 0, 12))); // NOI18N
        jPanel2.setOpaque(false);

        jLabel1.setFont(new java.awt.Font("Verdana", 0, 16)); // NOI18N
        jLabel1.setText("Hóspede:");

        // The guest id can't be typed or focused. Nothing in this class writes it, so it holds a
        // value only when another class fills this protected static field, and save refuses it
        // while it is empty.
        txt_hospede_id.setEditable(false);
        txt_hospede_id.setFont(new java.awt.Font("Verdana", 0, 16)); // NOI18N
        txt_hospede_id.setFocusable(false);
        txt_hospede_id.setOpaque(false);

        txt_hospede_nome.setFont(new java.awt.Font("Verdana", 0, 16)); // NOI18N
        txt_hospede_nome.setOpaque(false);
        // Pressing Enter in the name field starts the same guest lookup as the magnifier button.
        txt_hospede_nome.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txt_hospede_nomeKeyPressed(evt);
            }
        });

        jToolBar1.setFloatable(false);
        jToolBar1.setRollover(true);
        jToolBar1.setOpaque(false);

        btn_hospede.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/lupa.png"))); // NOI18N
        btn_hospede.setFocusable(false);
        btn_hospede.setHorizontalTextPosition(SwingConstants.CENTER);
        btn_hospede.setOpaque(false);
        btn_hospede.setVerticalTextPosition(SwingConstants.BOTTOM);
        btn_hospede.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btn_hospedeActionPerformed(evt);
            }
        });
        jToolBar1.add(btn_hospede);

        jLabel25.setFont(new java.awt.Font("Verdana", 0, 16)); // NOI18N
        jLabel25.setText("Hóspede Responsável:");

        // The responsible-guest id is read-only like the guest id; SaveReserva stores an empty
        // value as SQL NULL.
        txt_hosp_resp_id.setEditable(false);
        txt_hosp_resp_id.setFont(new java.awt.Font("Verdana", 0, 16)); // NOI18N
        txt_hosp_resp_id.setFocusable(false);
        txt_hosp_resp_id.setOpaque(false);

        txt_hosp_resp_nome.setFont(new java.awt.Font("Verdana", 0, 16)); // NOI18N
        txt_hosp_resp_nome.setOpaque(false);
        txt_hosp_resp_nome.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txt_hosp_resp_nomeKeyPressed(evt);
            }
        });

        jToolBar2.setFloatable(false);
        jToolBar2.setRollover(true);
        jToolBar2.setOpaque(false);

        btn_hospede_resp.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/lupa.png"))); // NOI18N
        btn_hospede_resp.setFocusable(false);
        btn_hospede_resp.setHorizontalTextPosition(SwingConstants.CENTER);
        btn_hospede_resp.setOpaque(false);
        btn_hospede_resp.setVerticalTextPosition(SwingConstants.BOTTOM);
        btn_hospede_resp.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btn_hospede_respActionPerformed(evt);
            }
        });
        jToolBar2.add(btn_hospede_resp);

        // Both guest rows share one layout: a label above, then the id, the name and the lookup
        // button side by side.
        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addGap(5, 5, 5)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel25)
                    .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(jLabel1)
                        .addGroup(jPanel2Layout.createSequentialGroup()
                            .addComponent(txt_hospede_id, GroupLayout.PREFERRED_SIZE, 52, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(txt_hospede_nome, GroupLayout.PREFERRED_SIZE, 910, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(ComponentPlacement.UNRELATED)
                            .addComponent(jToolBar1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addGroup(jPanel2Layout.createSequentialGroup()
                            .addComponent(txt_hosp_resp_id, GroupLayout.PREFERRED_SIZE, 52, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(txt_hosp_resp_nome, GroupLayout.PREFERRED_SIZE, 907, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(ComponentPlacement.UNRELATED)
                            .addComponent(jToolBar2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))))
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addGap(5, 5, 5)
                .addComponent(jLabel1)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(txt_hospede_id, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(txt_hospede_nome, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addComponent(jToolBar1, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE))
                .addGap(10, 10, 10)
                .addComponent(jLabel25)
                .addGap(6, 6, 6)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(txt_hosp_resp_id, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(txt_hosp_resp_nome, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addComponent(jToolBar2, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        jPanel3.setBorder(javax.swing.BorderFactory.createTitledBorder(new LineBorder(new java.awt.Color(153, 153, 153), 1, true), "Check-in / Check-out", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Verdana", 0, 12))); // NOI18N
        jPanel3.setOpaque(false);

        jLabel2.setFont(new java.awt.Font("Verdana", 0, 16)); // NOI18N
        jLabel2.setText("Check-in:");

        jLabel3.setFont(new java.awt.Font("Verdana", 0, 16)); // NOI18N
        jLabel3.setText("Check-out:");

        txt_check_in_hora.setFont(new java.awt.Font("Verdana", 0, 16)); // NOI18N
        // Reaches the spinner's text field to replace its formatter with HH:mm, so only hour and
        // minute appear. The field is then made read-only, so the value changes only through the
        // arrows.
        JFormattedTextField tfin = ((JSpinner.DefaultEditor) txt_check_in_hora.getEditor()).getTextField();
        tfin.setText("12:00");
        DefaultFormatterFactory dffin = (DefaultFormatterFactory) tfin.getFormatterFactory();
        DateFormatter formatterin = (DateFormatter) dffin.getDefaultFormatter();
        formatterin.setFormat( new SimpleDateFormat("HH:mm"));
        tfin.setEditable(false);
        tfin.setBackground(Color.WHITE);
        // Every change of the spinner's value triggers a recount through
        // txt_check_in_horaPropertyChange.
        txt_check_in_hora.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                txt_check_in_horaPropertyChange(null);
            }
        });

        // The default check-in date is today. It is set before the listener is attached, so it
        // does not trigger a recount by itself.
        txt_check_in_data.setDate(new Date());
        txt_check_in_data.setFont(new java.awt.Font("Verdana", 0, 16)); // NOI18N
        txt_check_in_data.setPreferredSize(new java.awt.Dimension(95, 25));
        // Property events from the date chooser drive CalcularDias, so picking a date updates the
        // day count and the total at once.
        txt_check_in_data.addPropertyChangeListener(new java.beans.PropertyChangeListener() {
            public void propertyChange(java.beans.PropertyChangeEvent evt) {
                txt_check_in_dataPropertyChange(evt);
            }
        });

        txt_check_out_data.setFont(new java.awt.Font("Verdana", 0, 16)); // NOI18N
        txt_check_out_data.setPreferredSize(new java.awt.Dimension(95, 25));
        // Check-out has no default date, so the day count stays 0 until one is picked.
        txt_check_out_data.addPropertyChangeListener(new java.beans.PropertyChangeListener() {
            public void propertyChange(java.beans.PropertyChangeEvent evt) {
                txt_check_out_dataPropertyChange(evt);
            }
        });

        txt_check_out_hora.setFont(new java.awt.Font("Verdana", 0, 16)); // NOI18N
        JFormattedTextField tfout = ((JSpinner.DefaultEditor) txt_check_out_hora.getEditor()).getTextField();
        tfout.setText("12:00");
        DefaultFormatterFactory dffout = (DefaultFormatterFactory) tfout.getFormatterFactory();
        DateFormatter formatterout = (DateFormatter) dffout.getDefaultFormatter();
        formatterout.setFormat( new SimpleDateFormat("HH:mm"));
        tfout.setEditable(false);
        tfout.setBackground(Color.WHITE);
        txt_check_out_hora.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                txt_check_out_horaPropertyChange(null);
            }
        });

        // Dates go in the left column and the hour spinners in the right, with check-in above
        // check-out.
        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addGap(5, 5, 5)
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel3)
                    .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                        .addComponent(txt_check_out_data, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 150, Short.MAX_VALUE)
                        .addComponent(jLabel2, GroupLayout.Alignment.LEADING)
                        .addComponent(txt_check_in_data, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(txt_check_in_hora, GroupLayout.DEFAULT_SIZE, 134, Short.MAX_VALUE)
                    .addComponent(txt_check_out_hora))
                .addContainerGap())
        );
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addGap(5, 5, 5)
                .addComponent(jLabel2)
                .addGap(5, 5, 5)
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(txt_check_in_hora)
                    .addComponent(txt_check_in_data, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addGap(10, 10, 10)
                .addComponent(jLabel3)
                .addGap(5, 5, 5)
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(txt_check_out_hora)
                    .addComponent(txt_check_out_data, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addGap(10, 10, 10))
        );

        jPanel6.setBorder(javax.swing.BorderFactory.createTitledBorder(new LineBorder(new java.awt.Color(153, 153, 153), 1, true), "Valores da Reserva", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Verdana", 0, 12))); // NOI18N
        jPanel6.setOpaque(false);

        jLabel7.setFont(new java.awt.Font("Verdana", 0, 16)); // NOI18N
        jLabel7.setText("Valor da diária (R$):");

        jLabel9.setFont(new java.awt.Font("Verdana", 0, 16)); // NOI18N
        jLabel9.setText("Nº de dias da reserva:");

        label_numero_dias.setFont(new java.awt.Font("Verdana", 1, 24)); // NOI18N
        label_numero_dias.setHorizontalAlignment(SwingConstants.LEFT);
        // The save handler parses this day count back as an integer, so it must stay a plain
        // number. After construction only CalcularDias writes it.
        label_numero_dias.setText("0");

        txt_valor_diaria.setFont(new java.awt.Font("Verdana", 1, 24)); // NOI18N
        // Starts as 0,00 and is replaced by the room's rate in GetInfoQuarto. The field stays
        // editable and is parsed in Brazilian notation, with a dot for thousands and a comma for
        // decimals.
        txt_valor_diaria.setText("0,00");
        txt_valor_diaria.setBorder(null);
        txt_valor_diaria.setOpaque(false);
        // Selecting all on focus lets a new rate overwrite the old one; leaving the field
        // recalculates the total with the edited rate.
        txt_valor_diaria.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                txt_valor_diariaFocusGained(evt);
            }
            public void focusLost(java.awt.event.FocusEvent evt) {
                txt_valor_diariaFocusLost(evt);
            }
        });

        label_camas_casal.setFont(new java.awt.Font("Verdana", 1, 24)); // NOI18N
        label_camas_casal.setHorizontalAlignment(SwingConstants.LEFT);
        label_camas_casal.setText("0");

        jLabel8.setFont(new java.awt.Font("Verdana", 0, 16)); // NOI18N
        jLabel8.setText("Camas de Casal:");

        label_camas_solteiro.setFont(new java.awt.Font("Verdana", 1, 24)); // NOI18N
        label_camas_solteiro.setHorizontalAlignment(SwingConstants.LEFT);
        label_camas_solteiro.setText("0");

        jLabel10.setFont(new java.awt.Font("Verdana", 0, 16)); // NOI18N
        jLabel10.setText("Camas de Solteiro:");

        jScrollPane1.setBorder(null);

        // Shows the room description loaded by GetInfoQuarto; it is read-only and can't take
        // focus.
        txt_adicionais.setEditable(false);
        txt_adicionais.setColumns(20);
        txt_adicionais.setFont(new java.awt.Font("Verdana", 0, 14)); // NOI18N
        txt_adicionais.setLineWrap(true);
        txt_adicionais.setRows(1);
        txt_adicionais.setTabSize(1);
        txt_adicionais.setWrapStyleWord(true);
        txt_adicionais.setBorder(null);
        txt_adicionais.setFocusable(false);
        jScrollPane1.setViewportView(txt_adicionais);

        jLabel12.setFont(new java.awt.Font("Verdana", 0, 16)); // NOI18N
        jLabel12.setText("Adicionais:");

        GroupLayout jPanel6Layout = new GroupLayout(jPanel6);
        jPanel6.setLayout(jPanel6Layout);
        jPanel6Layout.setHorizontalGroup(
            jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel6Layout.createSequentialGroup()
                .addGap(15, 15, 15)
                .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel7)
                    .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                        .addComponent(txt_valor_diaria, GroupLayout.Alignment.LEADING)
                        .addComponent(label_numero_dias, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jLabel9, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                .addGap(20, 20, 20)
                .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel8)
                    .addComponent(label_camas_casal, GroupLayout.PREFERRED_SIZE, 139, GroupLayout.PREFERRED_SIZE)
                    .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                        .addComponent(label_camas_solteiro, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jLabel10, GroupLayout.Alignment.LEADING)))
                .addGap(20, 20, 20)
                .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel6Layout.createSequentialGroup()
                        .addComponent(jLabel12)
                        .addGap(0, 0, Short.MAX_VALUE))
                    .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 299, Short.MAX_VALUE))
                .addContainerGap())
        );
        jPanel6Layout.setVerticalGroup(
            jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel6Layout.createSequentialGroup()
                .addGap(5, 5, 5)
                .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addGroup(jPanel6Layout.createSequentialGroup()
                        .addComponent(jLabel10)
                        .addGap(5, 5, 5)
                        .addComponent(label_camas_solteiro))
                    .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                        .addGroup(jPanel6Layout.createSequentialGroup()
                            .addComponent(jLabel12)
                            .addGap(5, 5, 5)
                            .addComponent(jScrollPane1))
                        .addGroup(jPanel6Layout.createSequentialGroup()
                        .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addGroup(jPanel6Layout.createSequentialGroup()
                                .addComponent(jLabel7)
                                .addGap(5, 5, 5)
                                .addComponent(txt_valor_diaria, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                            .addGroup(jPanel6Layout.createSequentialGroup()
                                .addComponent(jLabel8)
                                .addGap(5, 5, 5)
                                .addComponent(label_camas_casal)))
                        .addGap(35, 35, 35)
                        .addComponent(jLabel9)
                        .addGap(5, 5, 5)
                        .addComponent(label_numero_dias))))
                .addGap(10, 10, 10))
        );

        jPanel8.setBorder(javax.swing.BorderFactory.createTitledBorder(new LineBorder(new java.awt.Color(153, 153, 153), 1, true), "Pagamento Antecipado", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Verdana", 0, 12))); // NOI18N
        jPanel8.setOpaque(false);

        jLabel14.setFont(new java.awt.Font("Verdana", 0, 16)); // NOI18N
        jLabel14.setText("Valor (R$):");

        jLabel15.setFont(new java.awt.Font("Verdana", 0, 16)); // NOI18N
        jLabel15.setText("Forma de Pagamento:");

        txt_valor_antecipado.setFont(new java.awt.Font("Verdana", 0, 16)); // NOI18N
        txt_valor_antecipado.setHorizontalAlignment(JTextField.RIGHT);
        txt_valor_antecipado.setText("0,00");
        txt_valor_antecipado.setOpaque(false);
        // Installing the money document replaces the field's document, so the 0,00 set just above
        // is discarded. The 0 set next goes through the new document and becomes the shown
        // default.
        txt_valor_antecipado.setDocument(new Class_Dinheiro_Document());
        txt_valor_antecipado.setText("0");
        txt_valor_antecipado.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                txt_valor_antecipadoFocusGained(evt);
            }
        });

        txt_forma_pgto.setFont(new java.awt.Font("Verdana", 0, 16)); // NOI18N

        GroupLayout jPanel8Layout = new GroupLayout(jPanel8);
        jPanel8.setLayout(jPanel8Layout);
        jPanel8Layout.setHorizontalGroup(
            jPanel8Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel8Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel8Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(txt_valor_antecipado)
                    .addGroup(jPanel8Layout.createSequentialGroup()
                        .addGroup(jPanel8Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel14)
                            .addComponent(jLabel15))
                        .addGap(0, 0, Short.MAX_VALUE))
                    .addComponent(txt_forma_pgto, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        jPanel8Layout.setVerticalGroup(
            jPanel8Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel8Layout.createSequentialGroup()
                .addGap(5, 5, 5)
                .addComponent(jLabel14)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(txt_valor_antecipado, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(10, 10, 10)
                .addComponent(jLabel15)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(txt_forma_pgto)
                .addContainerGap())
        );

        jPanel7.setBorder(javax.swing.BorderFactory.createTitledBorder(new LineBorder(new java.awt.Color(153, 153, 153), 1, true), "Pagamento Antecipado", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Verdana", 0, 12))); // NOI18N
        jPanel7.setOpaque(false);
        jPanel7.setPreferredSize(new java.awt.Dimension(340, 178));

        jLabel13.setFont(new java.awt.Font("Verdana", 0, 16)); // NOI18N
        jLabel13.setText("Usuário Responsável");

        jScrollPane5.setBorder(null);
        // No vertical scroll bar: the user text sits in a pane fixed at 52 pixels high by the
        // panel layout.
        jScrollPane5.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);

        label_usuario.setEditable(false);
        label_usuario.setColumns(20);
        label_usuario.setFont(new java.awt.Font("Verdana", 1, 23)); // NOI18N
        label_usuario.setLineWrap(true);
        label_usuario.setRows(1);
        label_usuario.setTabSize(1);
        label_usuario.setAutoscrolls(false);
        label_usuario.setBorder(null);
        label_usuario.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        label_usuario.setFocusable(false);
        jScrollPane5.setViewportView(label_usuario);

        // The reservation total is for display only. CalcularDias writes it, and SaveReserva reads
        // it back for both of its inserts.
        txt_total_reserva.setEditable(false);
        txt_total_reserva.setFont(new java.awt.Font("Verdana", 1, 24)); // NOI18N
        txt_total_reserva.setText("0,00");
        txt_total_reserva.setBorder(null);
        txt_total_reserva.setFocusable(false);
        txt_total_reserva.setOpaque(false);

        jLabel11.setFont(new java.awt.Font("Verdana", 0, 16)); // NOI18N
        jLabel11.setText("Valor total da reserva (R$):");

        GroupLayout jPanel7Layout = new GroupLayout(jPanel7);
        jPanel7.setLayout(jPanel7Layout);
        jPanel7Layout.setHorizontalGroup(
            jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel7Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane5, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                    .addGroup(jPanel7Layout.createSequentialGroup()
                        .addComponent(jLabel13)
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addGroup(jPanel7Layout.createSequentialGroup()
                        .addGroup(jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(jLabel11)
                            .addComponent(txt_total_reserva))
                        .addGap(0, 0, Short.MAX_VALUE)))
                )
        );
        jPanel7Layout.setVerticalGroup(
            jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel7Layout.createSequentialGroup()
                .addGap(5, 5, 5)
                .addComponent(jLabel13)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jScrollPane5, GroupLayout.PREFERRED_SIZE, 52, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(jLabel11)
                .addGap(5, 5, 5)
                .addComponent(txt_total_reserva, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(12, 12, 12))
        );

        jPanel4.setBorder(javax.swing.BorderFactory.createTitledBorder(new LineBorder(new java.awt.Color(153, 153, 153), 1, true), "Quarto", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Verdana", 0, 12))); // NOI18N
        jPanel4.setOpaque(false);

        // The room number is drawn at size 70; GetInfoQuarto drops it to 60 for numbers longer
        // than four characters.
        label_quarto_numero.setFont(new java.awt.Font("Verdana", 1, 70)); // NOI18N
        label_quarto_numero.setHorizontalAlignment(SwingConstants.CENTER);
        label_quarto_numero.setText("0");

        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(label_quarto_numero, GroupLayout.PREFERRED_SIZE, 196, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(label_quarto_numero, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        jPanel5.setBorder(javax.swing.BorderFactory.createTitledBorder(new LineBorder(new java.awt.Color(153, 153, 153), 1, true), "Número de Hóspedes", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Verdana", 0, 12))); // NOI18N
        jPanel5.setOpaque(false);

        jLabel5.setFont(new java.awt.Font("Verdana", 0, 16)); // NOI18N
        jLabel5.setText("Adultos:");

        txt_numero_adultos.setFont(new java.awt.Font("Verdana", 0, 16)); // NOI18N
        // Guest counts range from 0 to 100 in steps of 1; the save handler requires at least one
        // adult or one child.
        txt_numero_adultos.setModel(new javax.swing.SpinnerNumberModel(0, 0, 100, 1));
        txt_numero_adultos.getEditor().setBackground(Color.WHITE);
        JFormattedTextField tfa = ((JSpinner.DefaultEditor) txt_numero_adultos.getEditor()).getTextField();
        // A read-only editor means the count changes only through the arrows, so typed text never
        // reaches the value.
        tfa.setEditable(false);
        tfa.setBackground(Color.WHITE);

        jLabel6.setFont(new java.awt.Font("Verdana", 0, 16)); // NOI18N
        jLabel6.setText("Crianças:");

        txt_numero_criancas.setFont(new java.awt.Font("Verdana", 0, 16)); // NOI18N
        txt_numero_criancas.setModel(new javax.swing.SpinnerNumberModel(0, 0, 100, 1));
        txt_numero_criancas.getEditor().setBackground(Color.WHITE);
        JFormattedTextField tfc = ((JSpinner.DefaultEditor) txt_numero_criancas.getEditor()).getTextField();
        tfc.setEditable(false);
        tfc.setBackground(Color.WHITE);

        GroupLayout jPanel5Layout = new GroupLayout(jPanel5);
        jPanel5.setLayout(jPanel5Layout);
        jPanel5Layout.setHorizontalGroup(
            jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel5Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(txt_numero_adultos)
                    .addComponent(txt_numero_criancas)
                    .addGroup(jPanel5Layout.createSequentialGroup()
                        .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel5)
                            .addComponent(jLabel6))
                        .addGap(0, 53, Short.MAX_VALUE)))
                .addGap(5, 5, 5))
        );
        jPanel5Layout.setVerticalGroup(
            jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel5Layout.createSequentialGroup()
                .addGap(5, 5, 5)
                .addComponent(jLabel5)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(txt_numero_adultos)
                .addGap(10, 10, 10)
                .addComponent(jLabel6)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(txt_numero_criancas)
                .addGap(6, 6, 6))
        );

        // Builds the first tab: the guest panel on top, then dates, room and guest counts in a row
        // above the values panel, with the user/total panel and the payment panel on the right.
        GroupLayout jPanel9Layout = new GroupLayout(jPanel9);
        jPanel9.setLayout(jPanel9Layout);
        jPanel9Layout.setHorizontalGroup(
            jPanel9Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(jPanel9Layout.createSequentialGroup()
                .addGroup(jPanel9Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addGroup(jPanel9Layout.createSequentialGroup()
                        .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(5, 5, 5)
                        .addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(5, 5, 5)
                        .addComponent(jPanel5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addComponent(jPanel6, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(5, 5, 5)
                .addGroup(jPanel9Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel7, GroupLayout.DEFAULT_SIZE, 301, Short.MAX_VALUE)
                    .addComponent(jPanel8, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
        );
        jPanel9Layout.setVerticalGroup(
            jPanel9Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel9Layout.createSequentialGroup()
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, 154, GroupLayout.PREFERRED_SIZE)
                .addGap(6, 6, 6)
                .addGroup(jPanel9Layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                    .addComponent(jPanel5, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel4, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                    .addComponent(jPanel3, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel8, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(9, 9, 9)
                .addGroup(jPanel9Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel7, GroupLayout.PREFERRED_SIZE, 185, Short.MAX_VALUE)
                    .addComponent(jPanel6, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
        );

        // The first tab holds all reservation fields; the second holds only the free-text notes,
        // saved as HOTEL_HOSP_INF_ADD.
        jTabbedPane1.addTab("Informações Gerais", jPanel9);

        jPanel10.setOpaque(false);

        jPanel11.setBorder(javax.swing.BorderFactory.createTitledBorder(BorderFactory.createLineBorder(new java.awt.Color(153, 153, 153)), "Informações Adicionais", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Verdana", 0, 12))); // NOI18N
        jPanel11.setOpaque(false);

        txt_inf_add.setColumns(20);
        txt_inf_add.setFont(new java.awt.Font("Verdana", 0, 14)); // NOI18N
        txt_inf_add.setRows(5);
        jScrollPane2.setViewportView(txt_inf_add);

        GroupLayout jPanel11Layout = new GroupLayout(jPanel11);
        jPanel11.setLayout(jPanel11Layout);
        jPanel11Layout.setHorizontalGroup(
            jPanel11Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 1015, Short.MAX_VALUE)
        );
        jPanel11Layout.setVerticalGroup(
            jPanel11Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 490, Short.MAX_VALUE)
        );

        GroupLayout jPanel10Layout = new GroupLayout(jPanel10);
        jPanel10.setLayout(jPanel10Layout);
        jPanel10Layout.setHorizontalGroup(
            jPanel10Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jPanel11, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        jPanel10Layout.setVerticalGroup(
            jPanel10Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jPanel11, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        jTabbedPane1.addTab("Outras Informações", jPanel10);

        // The tabs fill the top, and the Save button is pinned at the bottom left below a
        // stretching gap.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGap(5, 5, 5)
                .addComponent(btn_salvar, GroupLayout.PREFERRED_SIZE, 89, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .addComponent(jTabbedPane1)
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addComponent(jTabbedPane1, GroupLayout.PREFERRED_SIZE, 545, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE) 
                .addComponent(btn_salvar, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                .addGap(6, 6, 6))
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

        // Fixed starting size, centred on the screen because the relative component is null.
        setSize(new java.awt.Dimension(1043, 638));
        setLocationRelativeTo(null);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Checks the form in a fixed order and shows the first rule that fails as a message. Only when
     * every check passes does it save the reservation, record the advance payment, call
     * Class_Exibe_Quartos.RepaintLabels and close the dialog. Any exception, including parse
     * failures in typed amounts, ends in the catch at the bottom and shows its text.
     */
    private void btn_salvarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btn_salvarActionPerformed
        try{
            SimpleDateFormat date = new SimpleDateFormat("dd.MM.yyyy");
            SimpleDateFormat time = new SimpleDateFormat("HH:mm");
            SimpleDateFormat timestamp = new SimpleDateFormat("dd.MM.yyyy HH:mm");
            
            // These defaults mean no advance payment. They are replaced only when both an amount
            // and a method are given.
            Double valor = 0.0;
            Integer forma_pag = 0;
            // Becomes false when the amount and the method don't match, which skips every later
            // check.
            boolean info = true;
            
            // Converts Brazilian notation to a Java double: in 1.250,50 the thousands dot is
            // removed, giving 1250,50, and the comma becomes a point, giving 1250.5.
            if(Double.parseDouble(txt_valor_antecipado.getText().replace( ".", "").replace(",", ".")) > 0){
                // Index 0 is the Sem Pagamento entry that GetFormasPag always adds first, so any
                // positive amount needs a real method.
                if(txt_forma_pgto.getSelectedIndex() <= 0){
                    info = false;
                    JOptionPane.showMessageDialog(null, "Selecione a Forma de Pagamento!");
                } else {
                    valor = Double.parseDouble(txt_valor_antecipado.getText().replace(".", "").replace(",", "."));
                    // The method id is the number before the first " -" of an entry built by
                    // GetFormasPag as "ID - DESC". For "3 - Cartão" the substring is "3",
                    // non-digits are stripped, and the result is 3.
                    forma_pag = Integer.parseInt(String.valueOf(txt_forma_pgto.getSelectedItem()).substring(0, String.valueOf(txt_forma_pgto.getSelectedItem()).indexOf(" -")).replaceAll("[^0-9]", ""));
                }
            }else if(txt_forma_pgto.getSelectedIndex() > 0){
                info = false;
                JOptionPane.showMessageDialog(null, "Informe o valor do pagamento!");
            }
            
            if(info){
                // A guest must have been chosen; only the id field counts, not the typed name.
                if(!txt_hospede_id.getText().trim().isEmpty()){
                    if(txt_check_in_data.getDate() != null && txt_check_out_data.getDate() != null){
                        // Rejected only when both counts are zero; one adult or one child is
                        // enough.
                        if(Integer.parseInt(String.valueOf(txt_numero_adultos.getValue())) <= 0 && Integer.parseInt(String.valueOf(txt_numero_criancas.getValue())) <= 0){
                            JOptionPane.showMessageDialog(null, "Informe o número de hóspedes no quarto!");
                        }else{
                            // Joins the chosen date and the HH:mm of the hour spinner into one
                            // timestamp, so a date plus 12:00 becomes that date at 12:00 with zero
                            // seconds.
                            Timestamp checkout = new Timestamp(timestamp.parse(date.format(txt_check_out_data.getDate()) + " " + time.format(txt_check_out_hora.getValue())).getTime());
                            // Now, passed through the same pattern so its seconds and milliseconds
                            // become zero and both sides compare at minute precision.
                            Timestamp data = new Timestamp(timestamp.parse(timestamp.format(new Date())).getTime());
                            
                            // Strictly after: a check-out in the current minute or earlier is
                            // refused.
                            if(checkout.after(data)){
                                // Relies on label_numero_dias, which CalcularDias keeps in step
                                // with the date and hour fields; 0 means the span is too short by
                                // its rules.
                                if(Integer.parseInt(label_numero_dias.getText()) > 0){    
                                    // The overlap check runs before any insert. It shows its own
                                    // message on a conflict, so a false result needs no message
                                    // here.
                                    if(VerificaReservas()){
                                        // Returns the new stay id, or 0 when the insert failed or
                                        // returned no row.
                                        Integer reserva_id = SaveReserva();
                                        
                                        // A result of 0 leaves the dialog open with all entries
                                        // kept and skips the payment.
                                        if(reserva_id > 0){
                                            
                                            // Both values are positive only after the payment
                                            // branch above accepted an amount and a method.
                                            if(valor > 0 && forma_pag > 0){
                                                // Called after the stay exists, because the payment
                                                // is tied to the generated stay id and to the guest
                                                // id.
                                                Class_Pagamento_Antecipado.Pagamento_Antecipado(reserva_id, Integer.parseInt(txt_hospede_id.getText()), valor, forma_pag);
                                            }
                                            Class_Exibe_Quartos.RepaintLabels();
                                            JOptionPane.showMessageDialog(null, "Reserva confirmada com sucesso!");
                                            // The dialog is disposed only after full success;
                                            // every failure path above leaves it open for
                                            // correction.
                                            dispose();
                                        } else {
                                            JOptionPane.showMessageDialog(null, "Falha ao confirmar a reserva!");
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
                        JOptionPane.showMessageDialog(null, "Informe a data de check-in e a data de check-out!");
                    }
                } else {
                    JOptionPane.showMessageDialog(null, "Informe um hóspede!");
                }
            }
            
        }catch(Exception e){
            JOptionPane.showMessageDialog(null, e.toString());
        }
    }//GEN-LAST:event_btn_salvarActionPerformed

    /**
     * Opens the guest search with FIELD 0 and the typed name as FILTRO. Both statics are set
     * before the search dialog is constructed, so they already hold these values when it is built.
     */
    private void btn_hospedeActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btn_hospedeActionPerformed
        Interface_Busca_Hospede.FIELD = 0;
        Interface_Busca_Hospede.FILTRO = txt_hospede_nome.getText().trim();
        // The dialog is modal, so setVisible blocks until the search dialog closes.
        Interface_Busca_Hospede view = new Interface_Busca_Hospede(null, true);
        view.setVisible(true);
    }//GEN-LAST:event_btn_hospedeActionPerformed

    /**
     * Every kind of date-chooser property event arrives here; a cleared date is ignored instead of
     * resetting the count.
     */
    private void txt_check_out_dataPropertyChange(java.beans.PropertyChangeEvent evt) {//GEN-FIRST:event_txt_check_out_dataPropertyChange
        if(txt_check_out_data.getDate() != null){
            CalcularDias();
        }
    }//GEN-LAST:event_txt_check_out_dataPropertyChange

    /**
     * Same as the check-out handler, for the check-in date.
     */
    private void txt_check_in_dataPropertyChange(java.beans.PropertyChangeEvent evt) {//GEN-FIRST:event_txt_check_in_dataPropertyChange
        if(txt_check_in_data.getDate() != null){
            CalcularDias();
        }
    }//GEN-LAST:event_txt_check_in_dataPropertyChange

    /**
     * Runs once the window is displayed and moves focus to the room-number label, after the
     * constructor's focus request for the guest name.
     */
    private void formWindowOpened(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_formWindowOpened
        label_quarto_numero.grabFocus();
    }//GEN-LAST:event_formWindowOpened

    /**
     * Passes null as the event; the button handler never reads it.
     */
    private void txt_hospede_nomeKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txt_hospede_nomeKeyPressed
        if(evt.getKeyCode() == KeyEvent.VK_ENTER){
            btn_hospedeActionPerformed(null);
        }
    }//GEN-LAST:event_txt_hospede_nomeKeyPressed

    /**
     * Keeps CalcularDias from formatting a null hour.
     */
    private void txt_check_in_horaPropertyChange(java.beans.PropertyChangeEvent evt) {//GEN-FIRST:event_txt_check_in_horaPropertyChange
        if(txt_check_in_hora.getValue() != null){
            CalcularDias();
        }
    }//GEN-LAST:event_txt_check_in_horaPropertyChange

    private void txt_check_out_horaPropertyChange(java.beans.PropertyChangeEvent evt) {//GEN-FIRST:event_txt_check_out_horaPropertyChange
        if(txt_check_out_hora.getValue() != null){
            CalcularDias();
        }
    }//GEN-LAST:event_txt_check_out_horaPropertyChange

    /**
     * Same lookup as btn_hospedeActionPerformed, but with FIELD 1 and the responsible-guest name
     * as FILTRO.
     */
    private void btn_hospede_respActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btn_hospede_respActionPerformed
        Interface_Busca_Hospede.FIELD = 1;
        Interface_Busca_Hospede.FILTRO = txt_hosp_resp_nome.getText().trim();
        Interface_Busca_Hospede view = new Interface_Busca_Hospede(null, true);
        view.setVisible(true);
    }//GEN-LAST:event_btn_hospede_respActionPerformed

    /**
     * Enter starts the responsible-guest lookup; the null event is never read.
     */
    private void txt_hosp_resp_nomeKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txt_hosp_resp_nomeKeyPressed
        if(evt.getKeyCode() == KeyEvent.VK_ENTER){
            btn_hospede_respActionPerformed(null);
        }
    }//GEN-LAST:event_txt_hosp_resp_nomeKeyPressed

    /**
     * Selecting all lets a new rate replace the old one as it is typed.
     */
    private void txt_valor_diariaFocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txt_valor_diariaFocusGained
        txt_valor_diaria.selectAll();
    }//GEN-LAST:event_txt_valor_diariaFocusGained

    /**
     * Leaving the rate field recomputes the total with the edited rate; date and hour changes
     * recompute it through their own listeners.
     */
    private void txt_valor_diariaFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txt_valor_diariaFocusLost
        CalcularDias();
    }//GEN-LAST:event_txt_valor_diariaFocusLost

    /**
     * Selects the amount so that typing replaces it.
     */
    private void txt_valor_antecipadoFocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txt_valor_antecipadoFocusGained
        txt_valor_antecipado.selectAll();
    }//GEN-LAST:event_txt_valor_antecipadoFocusGained

    /**
     * Derives the number of days from the two dates and the total from the daily rate, and writes
     * both to the static widgets. It reads only widget state, so repeated calls from the many
     * listeners just produce the same result again. Parse failures are shown as a message; other
     * exceptions, such as a non-numeric rate, propagate to the calling listener.
     */
    private static void CalcularDias(){
        try{
            // Without both dates nothing can be counted, so the count and the total fall back to
            // 0.
            if(txt_check_in_data.getDate() != null && txt_check_out_data.getDate() != null){
                SimpleDateFormat df = new SimpleDateFormat("dd.MM.yyyy");
                SimpleDateFormat time = new SimpleDateFormat("HH:mm");
                
                // Formatting to dd.MM.yyyy and parsing back removes the time of day and leaves
                // local midnight of each chosen date.
                Date in = df.parse(df.format(txt_check_in_data.getDate()));
                Date out = df.parse(df.format(txt_check_out_data.getDate()));
                // Parsing only HH:mm puts both hours on the same base day, so their difference is
                // only the clock difference.
                Time hora_check_in = new Time(time.parse(time.format(txt_check_in_hora.getValue())).getTime());
                Time hora_check_out = new Time(time.parse(time.format(txt_check_out_hora.getValue())).getTime());
                
                long milisecondBegin = hora_check_in.getTime(); //pegando o tempo em milisegundos
                long milisecondEnd = hora_check_out.getTime(); //pegando o tempo em milisegundos
                // Whole hours, truncated: 12:00 to 14:30 gives 2, 12:00 to 12:30 gives 0, and a
                // check-out a full hour or more earlier than check-in gives a negative value.
                long diferencaHoras = (milisecondEnd - milisecondBegin)/ (1000 * 60 * 60); //aqui estaremos pegando a diferenca
                // Prints the hour difference to standard output on every recount.
                System.out.println("diferencaHoras " + diferencaHoras);
                
                // One hour is added before dividing, so a day shortened to 23 hours by a
                // daylight-saving change still counts: (23 h + 1 h) / 24 h = 1. A normal three-day
                // span gives (72 h + 1 h) / 24 h = 3.
                long dt = (out.getTime() - in.getTime()) + (1000 * 60 * 60);
                long dias = dt / (1000 * 60 * 60 * 24);
                
                // A positive date difference takes priority. A stay on a single date counts as 1
                // only when check-out is at least a full hour after check-in: 12:00 to 14:00 gives
                // 1, and 12:00 to 12:30 falls to the zero branch, as does a check-out date before
                // the check-in date, whatever the hours.
                if(dias > 0){
                    label_numero_dias.setText(String.valueOf(dias));
                    // A fresh money document is installed before each write. The value written is
                    // digits only: a rate of 150,00 over 3 days gives 450.00, which is formatted
                    // with the locale's separator and reduced to 45000 once non-digits are
                    // removed.
                    txt_total_reserva.setDocument(new Class_Dinheiro_Document());
                    // The rate is read in Brazilian notation with the same dot-and-comma swap used
                    // for the advance payment.
                    txt_total_reserva.setText(String.format( "%.02f", Double.parseDouble(txt_valor_diaria.getText().replace(".", "").replace(",", ".")) * dias).replaceAll("[^0-9]", ""));
                }else if(diferencaHoras > 0 && !out.before(in)){
                    label_numero_dias.setText("1");
                    txt_total_reserva.setDocument(new Class_Dinheiro_Document());
                    txt_total_reserva.setText(String.format( "%.02f", Double.parseDouble(txt_valor_diaria.getText().replace(".", "").replace(",", ".")) * 1).replaceAll("[^0-9]", ""));
                }else{
                    // The zero branches write 0,00 into whatever document the field currently
                    // holds, without installing a new one.
                    label_numero_dias.setText("0");
                    txt_total_reserva.setText("0,00");
                }
            }else{
                label_numero_dias.setText("0");
                txt_total_reserva.setText("0,00");
            }
            // Each successful recount ends by moving focus to the room-number label.
            label_quarto_numero.grabFocus();
        }catch(ParseException e){
            JOptionPane.showMessageDialog(null, e.toString());
        }
    }
    
    /**
     * Loads the room identified by QUARTO_ID and fills the room panel. Only the first matching row
     * is used; when none matches, the panel keeps its 0 defaults.
     */
    private static void GetInfoQuarto() {
        try {
            // The try-with-resources blocks close the connection, the statement and the result
            // set. SQL errors are shown as a message and leave the defaults in place.
            try (Connection conn = Class_Conexao.GetConnection();
                PreparedStatement Pstmt = conn.prepareStatement("select HOTEL_QUARTO_NUMERO, HOTEL_QUARTO_DESCRICAO, HOTEL_QUARTO_CAMA_CASAL, HOTEL_QUARTO_CAMA_SOLTEIRO, HOTEL_QUARTO_VALOR_DIARIA from HOTEIS_QUARTOS where HOTEL_QUARTO_ID='" + QUARTO_ID + "'")){
                try (ResultSet rs = Pstmt.executeQuery()) {
                    if (rs.next()) {
                        // Numbers longer than four characters get the smaller size-60 font;
                        // otherwise the size 70 set in initComponents stays.
                        if(rs.getString(1).length() > 4){
                            label_quarto_numero.setFont(new java.awt.Font("Verdana", 0, 60)); // NOI18N
                        }
                        label_quarto_numero.setText(rs.getString(1));                                                
                        txt_adicionais.setText(rs.getString(2));
                        label_camas_casal.setText(rs.getString(3));
                        label_camas_solteiro.setText(rs.getString(4));
                        // A fresh money document is installed before the rate is written, as
                        // CalcularDias does for the total.
                        txt_valor_diaria.setDocument(new Class_Dinheiro_Document());
                        // The rate is formatted with two decimals and reduced to digits, so 180.0
                        // becomes 18000 before the document receives it.
                        txt_valor_diaria.setText(String.format("%.02f", rs.getDouble(5)).replaceAll("[^0-9]", ""));
                    }
                }
            }

        } catch (SQLException e) {
            JOptionPane.showMessageDialog(null, e.toString());
        }
    }
    
    /**
     * Shows the user held in Class_Variaveis_Hoteis.USER_ID as "ID - NAME" in label_usuario; when
     * no row matches, the text stays empty.
     */
    private static void GetInfoUser() {
        try {
            try (Connection conn = Class_Conexao.GetConnection();
                PreparedStatement Pstmt = conn.prepareStatement("select USER_ID, USER_NAME from USERS where USER_ID='" + Class_Variaveis_Hoteis.USER_ID + "'")){                
                try (ResultSet rs = Pstmt.executeQuery()) {
                    if (rs.next()) {
                        label_usuario.setText(rs.getString(1) + " - " + rs.getString(2));
                    }
                }
            }

        } catch (SQLException e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(null, e.toString());
        }
    }
    
    /**
     * Inserts the stay and its first service row, then may update the room status. Returns the
     * generated stay id, or 0 on any handled failure. It expects the save handler to have already
     * checked the guest id, the dates and the counts.
     */
    private static Integer SaveReserva(){
        Integer reserva_id = 0;
        try{
            SimpleDateFormat date = new SimpleDateFormat("dd.MM.yyyy");
            SimpleDateFormat time = new SimpleDateFormat("HH:mm");
            SimpleDateFormat timestamp = new SimpleDateFormat("dd.MM.yyyy HH:mm");
            
            // The RETURNING clause makes the insert produce a result row, so the statement runs
            // through executeQuery and the new id is read from column 1.
            try (Connection conn = Class_Conexao.GetConnection();
                PreparedStatement Pstmt = conn.prepareStatement("insert into HOTEIS_HOSPEDAGENS(HOTEL_HOSP_HOSPEDE,HOTEL_HOSP_QUARTO,HOTEL_HOSP_CHECKIN,HOTEL_HOSP_CHECKOUT,HOTEL_HOSP_ADULTOS,HOTEL_HOSP_CRIANCAS,HOTEL_HOSP_HOSP_RESP,HOTEL_HOSP_USER,HOTEL_HOSP_VAL_DIARIA,HOTEL_HOSP_INF_ADD) values(?,?,?,?,?,?,?,?,?,?) returning HOTEL_HOSP_ID")){                
                    // The guest id must be numeric; otherwise a NumberFormatException is caught
                    // below and reported, and the method returns 0.
                    Pstmt.setInt(1,Integer.parseInt(txt_hospede_id.getText().trim()));
                    Pstmt.setInt(2, QUARTO_ID);
                    // Check-in and check-out are built from date plus HH:mm exactly as in the save
                    // handler and VerificaReservas, so the stored values match the values that
                    // were checked.
                    Pstmt.setTimestamp(3, new Timestamp(timestamp.parse(date.format(txt_check_in_data.getDate()) + " " + time.format(txt_check_in_hora.getValue())).getTime()));
                    Pstmt.setTimestamp(4, new Timestamp(timestamp.parse(date.format(txt_check_out_data.getDate()) + " " + time.format(txt_check_out_hora.getValue())).getTime()));
                    Pstmt.setInt(5, Integer.parseInt(String.valueOf(txt_numero_adultos.getValue())));
                    Pstmt.setInt(6, Integer.parseInt(String.valueOf(txt_numero_criancas.getValue())));
                    // The responsible guest is optional; an empty id becomes SQL NULL.
                    if(!txt_hosp_resp_id.getText().trim().isEmpty()){
                        Pstmt.setInt(7,Integer.parseInt(txt_hosp_resp_id.getText().trim()));
                    }else{
                        Pstmt.setNull(7, Types.INTEGER);
                    }                    
                    // Stores Class_Variaveis_Hoteis.USER_ID, the same user shown in label_usuario.
                    Pstmt.setInt(8,Class_Variaveis_Hoteis.USER_ID);                    
                    // Column 9 receives the parsed reservation total from txt_total_reserva, the
                    // same amount written to the service row below.
                    Pstmt.setDouble(9,Double.parseDouble(txt_total_reserva.getText().replace( ".", "").replace(",", ".")));
                    Pstmt.setString(10, txt_inf_add.getText().trim());
                    
                    // The result set is not in its own resource block; under JDBC, closing the
                    // statement at the end of the block closes it too.
                    ResultSet rs = Pstmt.executeQuery();

                    if(rs.next()){
                        reserva_id = rs.getInt(1);
                    }                    
            }
            
            // The service row needs the generated id, so it is skipped when no id came back.
            if(reserva_id > 0){
                // Runs on a separate connection from the stay insert, so the stay row is already
                // written when this insert starts. A failure here is caught below, and the method
                // returns 0.
                try (Connection conn = Class_Conexao.GetConnection();
                 PreparedStatement Pstmt = conn.prepareStatement("insert into HOTEIS_SERVICO(HOTEL_SERVICO_HOSPEDAGEM,HOTEL_SERVICO_USER,HOTEL_SERVICO_SERVICE,HOTEL_SERVICO_VALOR) values(?,?,?,?)")){
                    Pstmt.setInt(1, reserva_id);
                    Pstmt.setInt(2, Class_Variaveis_Hoteis.USER_ID);
                    // The service type is the constant 1, with the reservation total as its value.
                    Pstmt.setInt(3, 1);
                    Pstmt.setDouble(4, Double.parseDouble(txt_total_reserva.getText().replace( ".", "").replace(",", ".")));
                    Pstmt.execute();
                }
                
                // Its boolean result is ignored; it shows its own errors.
                UpdateStatusQuarto();
                
            }
            return reserva_id;
                
        }catch(NumberFormatException | SQLException | ParseException e){
            // Every handled failure is shown and turned into 0, which the save handler answers
            // with Falha ao confirmar a reserva.
            JOptionPane.showMessageDialog(null, e.toString());
            return 0;
        }
    }
    
    /**
     * Sets HOTEL_QUARTO_STATUS to 2 only when the check-in moment already lies in the past, so a
     * reservation for a later time leaves the room status unchanged. Returns false only when the
     * parse or the update fails.
     */
    private static boolean UpdateStatusQuarto(){
        boolean info = true;
        try{
            SimpleDateFormat date = new SimpleDateFormat("dd.MM.yyyy");
            SimpleDateFormat time = new SimpleDateFormat("HH:mm");
            SimpleDateFormat timestamp = new SimpleDateFormat("dd.MM.yyyy HH:mm");            
            // Check-in is rebuilt from the widgets at minute precision, as in the other save
            // steps.
            Timestamp checkin = new Timestamp(timestamp.parse(date.format(txt_check_in_data.getDate()) + " " + time.format(txt_check_in_hora.getValue())).getTime());
            // Current time cut to the minute, as in the save handler.
            Timestamp data = new Timestamp(timestamp.parse(timestamp.format(new Date())).getTime());
            
            // Strictly after: a check-in in the current minute leaves the status unchanged.
            if(data.after(checkin)){
                try (Connection conn = Class_Conexao.GetConnection();
                     PreparedStatement Pstmt = conn.prepareStatement("update HOTEIS_QUARTOS set HOTEL_QUARTO_STATUS=? where HOTEL_QUARTO_ID='" + QUARTO_ID + "'")){
                    Pstmt.setInt(1, 2);
                    Pstmt.executeUpdate();
                }
            }
            
        }catch(SQLException | ParseException e){
            info = false;
            JOptionPane.showMessageDialog(null, e.toString());
        }

        return info;
    }
    
    /**
     * Scans every stay of this room whose HOTEL_HOSP_STATUS is AUT. At the first stay the
     * requested period collides with, it shows a message and returns false; it returns true when
     * none collide or none exist. Query and parse errors also return false.
     */
    private static boolean VerificaReservas(){
        boolean info = true;
        
        try{
            SimpleDateFormat date = new SimpleDateFormat("dd.MM.yyyy");
            SimpleDateFormat time = new SimpleDateFormat("HH:mm");
            SimpleDateFormat timestamp = new SimpleDateFormat("dd.MM.yyyy HH:mm");
            
            // The requested period, rebuilt at minute precision from the four date and hour
            // widgets.
            Timestamp checkin = new Timestamp(timestamp.parse(date.format(txt_check_in_data.getDate()) + " " + time.format(txt_check_in_hora.getValue())).getTime());
            Timestamp checkout = new Timestamp(timestamp.parse(date.format(txt_check_out_data.getDate()) + " " + time.format(txt_check_out_hora.getValue())).getTime());

            // Only stays with status AUT take part; stays of this room with any other status never
            // block a booking.
            try (Connection conn = Class_Conexao.GetConnection();
                 PreparedStatement Pstmt = conn.prepareStatement("select HOTEL_HOSP_CHECKIN, HOTEL_HOSP_CHECKOUT from HOTEIS_HOSPEDAGENS where HOTEL_HOSP_QUARTO='" + QUARTO_ID + "' and HOTEL_HOSP_STATUS='AUT'")){
                
                try (ResultSet rs = Pstmt.executeQuery()) {
                    while (rs.next()) {
                        // Existing timestamps are cut to the minute by the format-and-parse round
                        // trip. A row passes when the new stay ends before that stay starts, or
                        // when both new moments fall after its check-out; anything else conflicts.
                        // For an existing stay from day 10 12:00 to day 12 12:00, day 5 to day 8
                        // passes, day 12 13:00 onward passes, and day 12 12:00 onward conflicts
                        // because the times are equal.
                        if (checkin.before(timestamp.parse(timestamp.format(rs.getTimestamp(1))))
                                && checkout.before(timestamp.parse(timestamp.format(rs.getTimestamp(1))))) {
                            // A true here never undoes an earlier false, because every false
                            // breaks out of the loop at once.
                            info = true;
                        } else if (!checkin.after(timestamp.parse(timestamp.format(rs.getTimestamp(2))))
                                || !checkout.after(timestamp.parse(timestamp.format(rs.getTimestamp(2))))) {
                            // Back-to-back stays also conflict: a new check-out equal to the
                            // existing check-in is not before it, so it reaches this test with a
                            // check-in that is not after the existing check-out.
                            info = false;
                            JOptionPane.showMessageDialog(null, "Já existe uma reserva para esse quarto no período de datas informado!");
                            // Stops at the first conflict, so only one message is shown.
                            break;
                        } else {
                            info = true;
                        }
                        
                    }  
                }
            }
        }catch(HeadlessException | SQLException | ParseException e){
            // A failed check counts as a conflict, so the save handler does not go on to insert.
            info = false;
            JOptionPane.showMessageDialog(null, e.toString());
        }

        return info;
    }
    
    /**
     * Fills the payment combo. Index 0 is always Sem Pagamento, followed by one "ID - DESC" entry
     * per row. btn_salvarActionPerformed depends on that first entry and on the " - " separator to
     * read the method id.
     */
    private static void GetFormasPag() {
        try {
            try (Connection conn = Class_Conexao.GetConnection();
                 PreparedStatement Pstmt = conn.prepareStatement("select FORMA_PAG_ID, FORMA_PAG_DESC from FORMAS_PAGAMENTO")){                
                try (ResultSet rs = Pstmt.executeQuery()) {
                    // Clearing first means a repeated call doesn't duplicate entries.
                    txt_forma_pgto.removeAllItems();
                    txt_forma_pgto.addItem("Sem Pagamento");
                    while(rs.next()){
                        txt_forma_pgto.addItem(rs.getString(1) + " - " + rs.getString(2));
                    }
                    // Starts on Sem Pagamento, which matches the default amount 0 and passes both
                    // payment checks.
                    txt_forma_pgto.setSelectedIndex(0);
                }
            }
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, e.toString());
        }
    }

    /**
     * Standalone launcher: it uses the Windows look and feel when one is installed and the default
     * otherwise, and it opens the dialog with QUARTO_ID left null.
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
            java.util.logging.Logger.getLogger(Interface_Reserva.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }

        // Builds and shows the dialog on the event dispatch thread, where Swing components are
        // meant to be created.
        java.awt.EventQueue.invokeLater(() -> {
            Interface_Reserva dialog = new Interface_Reserva(new javax.swing.JFrame(), true);
            dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                @Override
                public void windowClosing(java.awt.event.WindowEvent e) {
                    // Closing the window in this launcher ends the whole JVM.
                    System.exit(0);
                }
            });
            dialog.setVisible(true);
        });
    }

    /**
     * Widgets used only for layout are instance fields; the data widgets further down are static.
     */
    private javax.swing.JButton btn_hospede;
    private javax.swing.JButton btn_hospede_resp;
    private javax.swing.JButton btn_salvar;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel12;
    private javax.swing.JLabel jLabel13;
    private javax.swing.JLabel jLabel14;
    private javax.swing.JLabel jLabel15;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel25;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel10;
    private javax.swing.JPanel jPanel11;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JPanel jPanel6;
    private javax.swing.JPanel jPanel7;
    private javax.swing.JPanel jPanel8;
    private javax.swing.JPanel jPanel9;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JScrollPane jScrollPane5;
    private javax.swing.JTabbedPane jTabbedPane1;
    private javax.swing.JToolBar jToolBar1;
    private javax.swing.JToolBar jToolBar2;
    /**
     * Static so the static helpers can reach them without an instance; each new dialog reassigns
     * them in initComponents.
     */
    private static javax.swing.JLabel label_camas_casal;
    private static javax.swing.JLabel label_camas_solteiro;
    private static javax.swing.JLabel label_numero_dias;
    private static javax.swing.JLabel label_quarto_numero;
    private static javax.swing.JTextArea label_usuario;
    private static javax.swing.JTextArea txt_adicionais;
    private static com.toedter.calendar.JDateChooser txt_check_in_data;
    private static javax.swing.JSpinner txt_check_in_hora;
    private static com.toedter.calendar.JDateChooser txt_check_out_data;
    private static javax.swing.JSpinner txt_check_out_hora;
    private static javax.swing.JComboBox<String> txt_forma_pgto;
    /**
     * Protected static, so other classes in package hoteis can read or fill the guest fields, the
     * responsible-guest fields and the advance amount directly.
     */
    protected static javax.swing.JTextField txt_hosp_resp_id;
    protected static javax.swing.JTextField txt_hosp_resp_nome;
    protected static javax.swing.JTextField txt_hospede_id;
    protected static javax.swing.JTextField txt_hospede_nome;
    private static javax.swing.JTextArea txt_inf_add;
    private static javax.swing.JSpinner txt_numero_adultos;
    private static javax.swing.JSpinner txt_numero_criancas;
    private static javax.swing.JTextField txt_total_reserva;
    protected static javax.swing.JTextField txt_valor_antecipado;
    private static javax.swing.JTextField txt_valor_diaria;
}
